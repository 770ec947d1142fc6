package app.base.flow

import android.net.Uri
import androidx.navigation.NavController

/** Opens the reader on the diary [diaryId], by the diary graph's deep link. */
fun NavController.navigateToRead(diaryId: String) = navigate(Uri.parse("weiq://app.diary/read?id=$diaryId"))
