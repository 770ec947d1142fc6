/*
 * A padded FrameLayout card that inflates DiaButtonColorfulWriteBinding and offers two preset
 * looks that recolor its background layers and the MaterialButton inside. setColorfulStyle and
 * setInOneDayStyle call the same four private setters with different colors, so the style called
 * last decides the look. Layer colors go through colorFilterFor as SRC_IN filters on each layer's
 * background drawable.
 */
package app.diary.card

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.diary.card.databinding.DiaButtonColorfulWriteBinding
import app.mod.common.formatDateStr
import common.util.dpToPx
import com.google.android.material.button.MaterialButton
import com.torrerix.and.wq.com.diary.R

class DiaryCardView(context: Context) : FrameLayout(context, null, 0, 0) { val binding = DiaButtonColorfulWriteBinding.inflate(LayoutInflater.from(context), this)
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Uses 18dp padding on all sides and turns clipping off, so children may draw into the
        // padding area.
        dpToPx(18).let { padding -> setPadding(padding, padding, padding, padding) }; clipToPadding = false; clipChildren = false }

    val realButton: MaterialButton get() = binding.foreRealBtn
    /**
     * The colorful look tints only the background with the given color; the translucent rect, icon
     * and text turn white and the label is emptied.
     */
    fun setColorfulStyle(@ColorRes resId: Int) { setRealBackgroundColor(resId); set3TranslucentRectColor(R.color.brand_white); setIconAndTextColor(R.color.brand_white); setButtonText("") }
    /**
     * The label is the date after formatDateStr, drawn in black on a white background with a
     * medium-gray rect.
     */
    fun setInOneDayStyle(dateStr: String) { setButtonText(formatDateStr(dateStr))
        setIconAndTextColor(R.color.brand_black); set3TranslucentRectColor(R.color.brand_gray_med); setRealBackgroundColor(R.color.brand_white) }

    /**
     * On API 29 and above this builds a BlendModeColorFilter, and below that a
     * PorterDuffColorFilter; both use SRC_IN, so the drawable keeps its alpha shape but takes the
     * resolved color.
     */
    fun colorFilterFor(@ColorRes res: Int): ColorFilter = ContextCompat.getColor(context, res).let { color ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeColorFilter(color, BlendMode.SRC_IN) else PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }

    private fun setRealBackgroundColor(@ColorRes resId: Int): Unit = binding.colorsBgView.background.run { colorFilter = colorFilterFor(resId) }
    private fun set3TranslucentRectColor(@ColorRes resId: Int): Unit = binding.transRectView.background.run { colorFilter = colorFilterFor(resId) }
    /**
     * The icon tint reads the resource as a color state list, and the text color reads it as a
     * single color.
     */
    private fun setIconAndTextColor(@ColorRes resId: Int) { realButton.run { iconTint = ResourcesCompat.getColorStateList(resources, resId, null); setTextColor(ResourcesCompat.getColor(resources, resId, null)) } }
    private fun setButtonText(text: String) { realButton.text = text }
}
