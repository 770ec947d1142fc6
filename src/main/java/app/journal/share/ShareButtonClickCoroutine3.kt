/*
 * Forwards a button click to the static JournalFragment.share, passing the held fragment along.
 */
package app.journal.share

import android.widget.Button
import com.torrerix.and.wq.app.share.JournalFragment

internal class ShareButtonClickCoroutine3(private val fragment: JournalFragment) {
    fun onClick(v: Button) = JournalFragment.share(fragment, v)
}
