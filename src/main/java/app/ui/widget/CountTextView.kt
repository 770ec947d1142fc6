/*
 * Shows a count compactly with a trailing space, and falls back to the given text when the count
 * is zero or negative.
 */
package app.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class CountTextView  @JvmOverloads constructor (
        context: Context, attrs: AttributeSet?
):AppCompatTextView(context, attrs){
    init{
        setMaxLines(1)
        setEllipsize(TextUtils.TruncateAt.END)
    }

    fun setCountText(count:Int, text:String){
        val strToSet = when(count){
            in 1..999 ->{
                "$count "
            }
            in 1000..99999 ->{
                // Example: 1234 gives "1.2k ", while 99999 rounds to "100.0k ". The format uses
                // the default locale, so the decimal separator can differ.
                String.format("%.1fk ", count / 1000f)
            }
            100000 ->{
                "100k "
            }
            in 100001..Int.MAX_VALUE ->{
                "100k+ "
            }
            else -> text
        }
        setText(strToSet)
    }
}
