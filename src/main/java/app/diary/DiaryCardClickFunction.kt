/*
 * A function object for diary taps that calls navigateToRead on the fragment's nav controller with
 * the diary's id.
 */
package app.diary

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.base.flow.navigateToRead
import app.data.diary.Diary

// 点击日记条目 Lambda 表达式
class DiaryCardClickFunction(private val fragment: Fragment) : (Diary) -> Unit {
    override fun invoke(diary: Diary) {
        NavHostFragment.findNavController(fragment).navigateToRead(diary.id)
    }

}
