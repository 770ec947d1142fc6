/*
 * Full-size container that inflates the browse entrance layout as its single child and exposes the
 * binding for it.
 */
package app.world.diary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.and.wq.app.R
import com.torrerix.and.wq.app.world.databinding.WorEntranceViewBrowseBinding

class BrowseEntranceView(context: Context) : ConstraintLayout(context, null, 0, 0) {
    val binding: WorEntranceViewBrowseBinding

    init {
        // The view fills its parent both ways.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With attachToRoot false, the layout's own root is returned; it is then added here and
        // bound.
        val view = LayoutInflater.from(context).inflate(R.layout.wor_entrance_view_browse, this, false)
        addView(view)
        binding = WorEntranceViewBrowseBinding.bind(view)
    }
}
