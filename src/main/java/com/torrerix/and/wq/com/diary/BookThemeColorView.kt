package com.torrerix.and.wq.com.diary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.widget.SymbolColors

/** A round mark in the colour of a book's theme, or a bar in the colours of the journal a diary was written into. */
class BookThemeColorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

    fun setColors(color: Int, colorDark: Int) {
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, colorDark))
    }

    /** [bookType] 3 is a notepad, whose themes have colours of their own; other books take the journal ones. */
    fun setTheme(bookType: Int, themeId: Int) {
        paint.color = ContextCompat.getColor(context,
            if (bookType == 3) SymbolColors.notepadSymbolColor(themeId) else SymbolColors.journalSymbolColor(themeId))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) = canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
}
