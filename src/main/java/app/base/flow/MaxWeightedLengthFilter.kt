package app.base.flow

import android.text.InputFilter
import android.text.Spanned

/** Keeps the text within [max] weight units: a character outside ASCII (a CJK one, say) weighs 2, others 1. */
class MaxWeightedLengthFilter(private val max: Int) : InputFilter {
    private fun weight(c: Char) = if (c.code > 0x7F) 2 else 1

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var room = max - (dest.subSequence(0, dstart).sumOf(::weight) + dest.subSequence(dend, dest.length).sumOf(::weight))
        for (i in start until end) {
            room -= weight(source[i])
            if (room < 0) return source.subSequence(start, i)
        }
        return null
    }
}
