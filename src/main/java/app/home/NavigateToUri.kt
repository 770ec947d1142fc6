/*
 * Lets a MessageFragment open a message's target by parsing its uriStr as a navigation deep link
 * with shared NavOptions.
 */
package app.home

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.base.flow.NavOptionsHolder
import com.torrerix.and.wq.app.MessageFragment

fun MessageFragment.navigateToUri(msg: Message) {
    findNavController()
        .navigate(Uri.parse(msg.uriStr), NavOptionsHolder.navOptions)
}
