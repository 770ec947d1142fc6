/*
 * Stores the fragment's guide version in private preferences, then navigates past the intro; a
 * failed write is only logged, so navigation still happens.
 */
package app.home

import android.content.Context
import androidx.core.content.edit
import app.log.Logger
import com.torrerix.and.wq.app.WelcomeFragment

class GuideSaveCoroutine(
        private val fragment: WelcomeFragment
) {
    suspend operator fun invoke() {
        fragment.apply {
            try {
                requireContext().getSharedPreferences("dangerous", Context.MODE_PRIVATE).edit { putInt("newestGuideVersionCode", guideVersion) }
            } catch (t: Throwable) {
                Logger.logThrowable(t)
            }
        }
        WelcomeFragment.navigateAfterIntro(fragment)
    }

}
