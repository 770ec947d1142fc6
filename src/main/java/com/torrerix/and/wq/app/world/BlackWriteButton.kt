/*
 * Wraps the inflated write-button layout in a full-width FrameLayout and gives it a
 * black-and-white look. It tints the background view black and the rectangle view white, and makes
 * the inner MaterialButton's icon and text white with an empty label. That MaterialButton is
 * exposed as realButton so callers can attach click handling.
 */
package com.torrerix.and.wq.app.world

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.torrerix.and.wq.app.base.ext.dp
import app.diary.card.databinding.DiaButtonColorfulWriteBinding
import com.torrerix.and.wq.app.world.R

/**
 * 黑色风格[MaterialButton]
 */
class BlackWriteButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: DiaButtonColorfulWriteBinding
    /**
     * Set only in init, and only this class can assign it.
     */
    var realButton: MaterialButton?
        private set

    init {
        binding = DiaButtonColorfulWriteBinding.inflate(LayoutInflater.from(context), this)
        // The width fills the parent and the height wraps the content, so the button spans a list
        // row.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same 18.dp inset is applied to all four sides.
        val padding = 18.dp
        setPadding(padding, padding, padding, padding)
        // Lets the child views draw into the padding area instead of being clipped at it.
        clipToPadding = false
        // 黑色背景
        binding.colorsBgView.backgroundTintList =
            ResourcesCompat.getColorStateList(resources, R.color.brand_black, null)
        // 色块染成白色
        val whiteColorStateListId = R.color.brand_white
        binding.transRectView.backgroundTintList =
            ResourcesCompat.getColorStateList(resources, whiteColorStateListId, null)
        val button = binding.foreRealBtn
        // 初始图标白色
        button.iconTint =
            ResourcesCompat.getColorStateList(button.resources, whiteColorStateListId, null)
        // 初始文字白色
        button.setTextColor(
            ResourcesCompat.getColor(
                button.resources,
                whiteColorStateListId,
                null
            )
        )
        // The text is empty, so only the icon is shown.
        button.text = ""
        realButton = button
    }
}
