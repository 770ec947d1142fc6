/*
 * Runnable that, when run, casts its adapter to OthersDiaryListAdapter and shows its footer for
 * index 0 or hides it for index 1.
 */
package com.torrerix.and.wq.app.notepad

class FootUpdateTask(
    private val index: Int,
    private val adapter: Any,
) : Runnable {

    override fun run() {
        when (index) {
            0 -> (adapter as OthersDiariesFragment.OthersDiaryListAdapter).run { showFooter(footType) }
            1 -> (adapter as OthersDiariesFragment.OthersDiaryListAdapter).run { hideFooter(footType) }
            else -> throw NullPointerException()
        }
    }

}
