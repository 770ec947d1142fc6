/*
 * Exposes a welcome fragment's guide drawables through a call operator, read fresh on each call.
 */
package app.home

import com.torrerix.and.wq.app.WelcomeFragment

class GuideFragmentProvider(
        private val fragment: WelcomeFragment
) {
    operator fun invoke() = fragment.guideDrawables
}
