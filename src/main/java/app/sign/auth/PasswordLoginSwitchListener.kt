/*
 * Click listener that switches the given fragment to password login through
 * MainFragment.showPasswordLogin.
 */
package app.sign.auth

import android.view.View
import com.torrerix.and.wq.app.sign.MainFragment

class PasswordLoginSwitchListener(
    private val fragment: MainFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        MainFragment.showPasswordLogin(fragment)
    }
}
