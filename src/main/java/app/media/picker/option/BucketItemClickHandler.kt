/*
 * A bucket click stores the index in the view model, then plays the hide animation.
 */
package app.media.picker.option

class BucketItemClickHandler(private val fragment: OptionSelectFragment<*, *>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.viewModel.setBucketIndex(index)
        fragment.playHideAnimation()
    }
}
