/*
 * A runnable that smoothly scrolls a RecyclerView to one fixed adapter position whenever it runs.
 */
package app.ui.widget

import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionTask(private val recyclerView: RecyclerView, private val position: Int) : Runnable {
    override fun run() {
        recyclerView.smoothScrollToPosition(position)
    }
}
