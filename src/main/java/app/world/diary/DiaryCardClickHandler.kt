package app.world.diary

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.torrerix.and.wq.app.base.defaultNavOptions
import com.torrerix.and.wq.mod.diary.Diary

class DiaryCardClickHandler(private val fragment: DiariesFragment) : (Diary) -> Unit {
    override fun invoke(diary: Diary) {
        NavHostFragment.findNavController(fragment).navigate(
            Uri.parse(buildString {
                append("weiq://app.diary/read?")
                append("id")
                append('=')
                append(diary.diaryCode)
            }), defaultNavOptions
        )
    }
}
