package app.ui.widget.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)

/** Shows the items that [data] hands out, each in a holder made by [factory] and filled by [binder]. */
class SimpleAdapter<T, V : View>(
    private val data: () -> List<T>,
    private val factory: (ViewGroup, Int) -> SimpleViewHolder<V>,
    private val binder: (SimpleViewHolder<V>, T, Int) -> Unit
) : RecyclerView.Adapter<SimpleViewHolder<V>>() {
    override fun getItemCount() = data().size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory(parent, viewType)
    override fun onBindViewHolder(holder: SimpleViewHolder<V>, position: Int) = binder(holder, data()[position], position)
}
