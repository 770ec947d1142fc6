/*
 * Reads the limit-reached string resource from the application each time it is invoked.
 */
package app.media.picker.option

import android.app.Application
import com.torrerix.and.wq.app.media.R

class MaxCountMessageProvider(
    private val application: Application,
) : () -> String {
    override fun invoke(): String = application.getString(R.string.med_can_not_choose_more)
}
