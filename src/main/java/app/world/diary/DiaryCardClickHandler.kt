/*
 * Click callback for a diary card. It builds a read deep link that carries the diary's id as the
 * id query parameter. It then navigates there through the fragment's NavController with the
 * horizontal slide options.
 */
package app.world.diary

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.data.diary.Diary
import com.torrerix.and.wq.app.base.horSlideOptions
import com.torrerix.and.wq.app.world.DiariesFragment

class DiaryCardClickHandler(private val fragment: DiariesFragment) : (Diary) -> Unit {
    override fun invoke(diary: Diary) {
        NavHostFragment.findNavController(fragment).navigate(
            Uri.parse(buildString {
                append("weiq://app.diary/read?")
                append("id")
                append('=')
                append(diary.id)
            }), horSlideOptions.value
        )
    }
}
