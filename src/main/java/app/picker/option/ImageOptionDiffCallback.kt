package app.picker.option

import m.s.a.n_2

class ImageOptionDiffCallback : n_2.e<Any>() {

    // Whole options are compared for equality
    override fun a(oldItem: Any, newItem: Any): Boolean {
        // Data-class equality includes selectIndex and isSelectable; non-ImageOption items throw
        // ClassCastException.
        return oldItem as ImageOption == newItem as ImageOption
    }

    // Options are matched by the id of their image data
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ImageOption).data.id == (newItem as ImageOption).data.id
    }

}
