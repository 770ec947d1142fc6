/*
 * A ConstraintLayout that turns its MaterialButton children into toggles and keeps their checked
 * states in step, with single-selection and selection-required modes. Every added button is
 * configured and given one shared check listener. A user's check then flows through
 * ButtonCheckListener into enforceSelection, which may uncheck other buttons, and then to the
 * registered listeners. checkedId tracks the current choice. updatingChecked mutes the shared
 * listener while the group changes a button itself. The styled checked button is read at
 * construction and applied in onFinishInflate, after the children exist.
 */
package app.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger
import com.google.android.material.button.MaterialButton
import com.torrerix.and.wq.com.base.R

open class ButtonToggleConsGroup @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    var singleSelection = false
        set(value){
            if(field != value)
                field = value
        }
    /**
     * -1 means no tracked button; getCheckedButtonId reports this value only in single-selection
     * mode.
     */
    private var checkedId = -1
    var selectionRequired = false
    // the names the pickers set these by
    @set:JvmName("setIsSelectionRequired") var isSelectionRequired by this::selectionRequired
    @set:JvmName("setIsSingleSelection") var isSingleSelection by this::singleSelection

    init{
        // Defaults are false, false and -1. If reading fails, the error is logged and those
        // defaults stay. The array is recycled in finally in every case.
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ButtonToggleConsGroup, defStyleAttr, defStyleRes
        )
        try{
            singleSelection = array.getBoolean(
                R.styleable.ButtonToggleConsGroup_singleSelection,
                false
            )
            checkedId = array.getResourceId(R.styleable.ButtonToggleConsGroup_checkedButton, -1)
            selectionRequired = array.getBoolean(
                R.styleable.ButtonToggleConsGroup_selectionRequired, false
            )
        }catch (e: Exception){
            Logger.logThrowable(e)
        }finally {
            array.recycle()
        }
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private val buttonListener   = ButtonCheckListener()
    /**
     * True only inside setButtonCheckedSilently, so the shared listener returns early instead of
     * re-entering the selection logic and notifying twice.
     */
    private var updatingChecked = false
    /**
     * Counts MaterialButton children that are not GONE; INVISIBLE buttons still count toward the
     * accessibility collection size.
     */
    private fun getVisibleButtonCount(): Int {
        var count = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            if(getChildAt(i) is MaterialButton && getChildAt(i).visibility != GONE){
                count++
            }
        }
        return count
    }

    /**
     * Each button becomes a single-line, ellipsized, checkable button with no padding and its icon
     * at the text start, and it reports checks to the shared listener.
     */
    private fun setupButtonChild(buttonChild:MaterialButton){
        buttonChild.maxLines = 1
        buttonChild.ellipsize = TextUtils.TruncateAt.END
        buttonChild.isCheckable = true
        buttonChild.setPadding(0,0,0,0)
        buttonChild.iconPadding = 0
        buttonChild.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        buttonChild.addOnCheckedChangeListener(buttonListener)
    }

    interface ToggleGroupListener {
        fun onGroupCheckedChanged(
            group: ButtonToggleConsGroup, checkedId: Int, isChecked: Boolean
        )
    }

    /**
     * A LinkedHashSet calls listeners in the order they were added and ignores a listener added
     * twice.
     */
    protected val listeners = LinkedHashSet<ToggleGroupListener>()

    /**
     * Every addView overload ends in this one. A button that arrives already checked goes through
     * the same steps as check, so in single mode it unchecks the others.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        when(child){
            is MaterialButton ->{
                setGeneratedIdIfNeeded(child)
                setupButtonChild(child)
                if(child.isChecked){
                    enforceSelection(child.id, true)
                    setCheckedId(child.id)
                }
            }
        }
    }

    /**
     * Ids are required because checkedId, listener reports and findViewById all work by id.
     */
    private fun setGeneratedIdIfNeeded(buttonChild: MaterialButton){
        if(buttonChild.id == View.NO_ID){
            buttonChild.id = View.generateViewId()
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ButtonToggleConsGroup::class.java.name
    }

    /**
     * In multiple-selection mode this is -1 even when buttons are checked; getCheckedButtonIds
     * lists them instead.
     */
    fun getCheckedButtonId():Int{
        return if(singleSelection){
            checkedId
        }else{
            -1
        }
    }

    fun getCheckedButtonIds():List<Int>{
        val checkedIds = ArrayList<Int>()
        val childCount = childCount
        for(i in 0 until childCount){
            val child = getChildAt(i)
            when(child){
                is MaterialButton ->{
                    if(child.isChecked){
                        checkedIds.add(child.id)
                    }
                }else ->{}
            }
        }
        return checkedIds
    }

    /**
     * Example in single mode with A checked, calling check(B): B is checked silently, A is
     * unchecked and reported as (A, false), then B is reported as (B, true). Calling it again with
     * the same id does nothing.
     */
    fun check(id:Int){
        if(id != checkedId){
            setButtonCheckedSilently(id, true)
            enforceSelection(id, true)
            setCheckedId(id)
        }
    }

    fun notifyListeners(id:Int, checked:Boolean){
        for(listener in listeners){
            listener.onGroupCheckedChanged(this, id, checked)
        }
    }

    /**
     * Does nothing when the id does not find a MaterialButton among this view and its descendants.
     */
    fun setButtonCheckedSilently(id: Int, checked:Boolean){
        val button = findViewById<View>(id)
        when(button){
            is MaterialButton ->{
                updatingChecked = true
                button.setChecked(checked)
                updatingChecked = false
            }else ->{
                //ignore
            }
        }
    }

    /**
     * Returns false when selection is required and no button is left checked. In that case the
     * given button is checked again silently, becomes the tracked id, and the caller skips
     * notifying. Example: with A the only checked button, unchecking A restores it and reports
     * nothing. Otherwise, checking in single mode unchecks every other checked button and reports
     * each one as unchecked.
     */
    fun enforceSelection(id:Int, checked:Boolean):Boolean{
        val buttonIds = getCheckedButtonIds().toMutableList()
        if(selectionRequired && buttonIds.isEmpty()){
            setButtonCheckedSilently(id, true)
            checkedId = id
            return false
        }
        if(checked && singleSelection){
            buttonIds.remove(id)
            for(buttonId in buttonIds){
                setButtonCheckedSilently(buttonId, false)
                notifyListeners(buttonId, false)
            }
        }
        return true
    }

    /**
     * Applies the checkedButton attribute once the inflated children exist, using the same steps
     * as check.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if(checkedId != -1){
            setButtonCheckedSilently(checkedId, true)
            enforceSelection(checkedId, true)
            setCheckedId(checkedId)
        }
    }

    /**
     * The buttons are reported as one row with one column per counted button, in single or
     * multiple selection mode to match singleSelection.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val buttonCount = getVisibleButtonCount()
        val collection = AccessibilityNodeInfo.CollectionInfo.obtain(
            1, buttonCount, false, if (singleSelection) AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE else AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_MULTIPLE
        )
        info.setCollectionInfo(collection)
    }

    private fun setCheckedId(id:Int){
        checkedId = id
        notifyListeners(id, true)
    }

    /**
     * Detaching the shared listener stops a removed button from driving the group's selection.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        when(child){
            is MaterialButton ->{
                child.removeOnCheckedChangeListener(buttonListener)
            }else -> {

            }
        }
    }

    inner class ButtonCheckListener : MaterialButton.OnCheckedChangeListener {
        /**
         * In single mode checkedId follows the button: its id when checked, -1 when unchecked. In
         * multiple mode it is cleared only when the tracked button is unchecked. Listeners hear
         * about the change only if enforceSelection kept it.
         */
        override fun onCheckedChanged(button: MaterialButton, isChecked: Boolean) {
            if(updatingChecked)
                return
            if(singleSelection || (!isChecked && button.id == checkedId)){
                checkedId = if(isChecked)  button.id else -1
            }
            if(enforceSelection(button.id, isChecked)){
                notifyListeners(button.id, button.isChecked)
            }
            invalidate()
        }
    }
}
