package app.diary

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.base.flow.NavOptionsHolder
import com.torrerix.and.wq.app.self.MyWritingsFragment
import com.torrerix.and.wq.mod.diary.Diary

// 点击日记条目 Lambda 表达式
class DiaryCardClickFunction(private val fragment: MyWritingsFragment) : (Diary) -> Unit {
    /**
     * Opens the reader by deep link; the diary id goes in the query, e.g. id 42 gives read?id=42.
     */
    override fun invoke(diary: Diary) {
        NavHostFragment.findNavController(fragment)
            .navigate(
                Uri.parse("diaryapp://app.diary.example/read?id=${diary.id}"),
                NavOptionsHolder.navOptions
            )
    }

}
