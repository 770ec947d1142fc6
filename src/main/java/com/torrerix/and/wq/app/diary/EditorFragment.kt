/*
 * Edits one diary entry in a rich-text editor. The view model's diary LiveData fills the editor,
 * the date and the weather and mood pickers on its first emission, and later emissions only
 * refresh the two header icons. Weather and mood picks are written back as diary copies into the
 * view model's saved state. Toolbar buttons call the editor's style toggles or run script through
 * evaluateWhenReady. Images picked through the "selection" fragment result go to the view model,
 * whose insert, update and error streams drive the editor and a snackbar. One ObjectAnimator
 * slides the picker panel in and out, and leaving goes through a save dialog.
 */
package com.torrerix.and.wq.app.diary

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.torrerix.and.wq.app.base.ext.dp
import com.torrerix.and.wq.app.base.flow.launchOnClick
import app.base.flow.BaseFragment
import com.torrerix.and.wq.app.base.popBackStack
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.diary.databinding.DiaDialogEditorImgActionBinding
import com.torrerix.and.wq.app.diary.databinding.DiaFragmentEditorBinding
import com.torrerix.and.wq.com.diary.WeatherMood
import app.data.diary.Diary
import app.data.image.ImageData
import app.diary.reading.EditorViewModel
import app.diary.reading.hideKeyboardJob
import app.log.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Diary editor.
 */
class EditorFragment : BaseFragment(R.layout.dia_fragment_editor) {
    /**
     * Fragment-scoped view model holding the diary state, the publish flag, the image map and the
     * upload-failure URL read below.
     */
    val viewModel: EditorViewModel by viewModels()
    val binding: DiaFragmentEditorBinding by viewBinding(DiaFragmentEditorBinding::bind)
    /**
     * Set by the first diaryLiveData emission, so editor content, date, pickers and the publish
     * label are filled once; every later emission only updates the header icons.
     */
    private var initialized = false

    //region Animator

    private val hiddenOffset: Float by lazy { -binding.weatherMoodPickerCl.height.toFloat() - 4f.dp }
    /**
     * Full travel distance of the picker, used to scale durations by how far is left to go.
     * Example: a 200px picker with 4dp = 8px gives hiddenOffset -208 and travelDistance 208.
     */
    private val travelDistance: Float by lazy { 0f - hiddenOffset }
    /**
     * Time for a full slide across travelDistance; partial slides get a proportional share of it.
     */
    private val animDurationMs: Long = 300L
    /**
     * Direction of the last started slide: 0 for showing or shown, 1 for hiding or hidden, and -1
     * before any slide, which the header toggle treats like hidden.
     */
    private var pickerState: Int = -1

    /**
     * One shared animator moves the picker's translationY, so showPicker and hidePicker can
     * reverse a slide mid-way from the current position; auto-cancel ends other animators on the
     * same target and property when this one starts.
     */
    private val animator: ObjectAnimator by lazy {
        ObjectAnimator().apply {
            target = binding.weatherMoodPickerCl
            setProperty(View.TRANSLATION_Y)
            setAutoCancel(true)
        }
    }

    //endregion

    /**
     * Formats the time inserted into the editor.
     */
    private val timeFormat: DateFormat by lazy { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjust-resize shrinks the window for the soft keyboard instead of letting it cover the
        // content, and the visible state requests the keyboard when this screen opens.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //region back controller
        binding.topCancelBackBtn.launchOnClick(viewLifecycleScope) {
            showExitDialog()
        }
        // Registered with viewLifecycleOwner, so it is removed with the view; system back goes
        // through the same dialog as the top cancel button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
        //endregion
        //region public controller
        binding.topPublicSaveBtn.launchOnClick(viewLifecycleScope) {
            saveAndSetPublic(true)
        }
        //endregion
        // store the picked weather and mood into the diary
        binding.weatherPicker.liveWeatherId.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(id: Int) {
                if (id !in WeatherMood.weatherIds) {
                    return
                }
                val diary = viewModel.diaryLiveData.value ?: return
                if (id == diary.weatherId) {
                    return
                }
                viewModel.savedState.set("diary", diary.copy(weatherId = id))
            }
        })
        // Same guard as for weather: unknown ids and unchanged values write nothing.
        binding.moodPicker.liveMoodId.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(id: Int) {
                if (id !in WeatherMood.moodIds) {
                    return
                }
                val diary = viewModel.diaryLiveData.value ?: return
                if (id == diary.moodId) {
                    return
                }
                viewModel.savedState.set("diary", diary.copy(moodId = id))
            }
        })
        // Any pickerState other than 0, including the initial -1, opens the picker, so the first
        // tap shows it.
        binding.topDateWmBgView.launchOnClick(viewLifecycleScope, 150L) {
            // toggle picker visibility
            if (pickerState != 0) {
                showPicker()
            } else {
                hidePicker()
            }
        }
        with(binding.richTextEditor) {
            setPlaceholder("某君昆仲，今隐其名...")
            /**
             * bind to styles state of [RichTextEditor]
             */
            stylesFlow().debounce(300L).onEach {
                // Null style strings are skipped. Otherwise each button is checked by a
                // case-insensitive substring match, e.g. a string holding "Bold" and "underline"
                // checks those two and unchecks italic and strikethrough.
                it ?: return@onEach
                binding.styleBoldBtn.isChecked = it.contains("bold", ignoreCase = true)
                binding.styleItalicBtn.isChecked = it.contains("italic", ignoreCase = true)
                binding.styleUnderlineBtn.isChecked = it.contains("underline", ignoreCase = true)
                binding.styleStrikethroughBtn.isChecked = it.contains("strikeThrough", ignoreCase = true)
            }.launchIn(viewLifecycleScope)
            /**
             * bind image click listener.
             */
            launchDebounced(viewLifecycleScope) {
                it ?: return@launchDebounced
                Logger.info("clicked image id=$it")
                // The clicked image stays highlighted while its action sheet is open; the sheet's
                // dismiss listener removes the highlight.
                highlightImage(it)
                showImageActionDialog(it)
            }
        }
        // On finger-up the picker slides away. Returning false leaves the event to the editor, so
        // cursor placement and typing still work.
        binding.richTextEditor.setOnTouchListener { v, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                hidePicker()
                v.performClick()
            }
            false
        }

        //region tools
        binding.styleBoldBtn.launchOnClick(viewLifecycleScope) {
            // The button takes its checked state from the toggle's return value, keeping it in
            // step with the editor rather than with its own click.
            val result = binding.richTextEditor.toggleBold()
            it.isChecked = result
        }
        binding.styleItalicBtn.launchOnClick(viewLifecycleScope) {
            val result = binding.richTextEditor.toggleItalic()
            it.isChecked = result
        }
        binding.styleUnderlineBtn.launchOnClick(viewLifecycleScope) {
            val result = binding.richTextEditor.toggleUnderline()
            it.isChecked = result
        }
        binding.styleStrikethroughBtn.launchOnClick(viewLifecycleScope) {
            val result = binding.richTextEditor.toggleStrikeThrough()
            it.isChecked = result
        }
        // trimMargin strips the margins and the regex removes all whitespace, so navigation gets a
        // one-line URI limited to a single image.
        binding.openToPickImageBtn.launchOnClick(viewLifecycleScope) {
            // open the media picker for a single image
            findNavController().navigate(
                Uri.parse(
                    """
                    |weiq://app.media/picker
                    |?maxCount=1&numbered=false
                    |&gifOption=true&gifEnable=true""".trimMargin().replace(Regex("\\s"), "")
                )
            )
        }
        binding.insertSplitLineBtn.launchOnClick(viewLifecycleScope) {
            //region Split line with hr element
            try {
                // Script failures are logged instead of being thrown into the click coroutine.
                binding.richTextEditor.evaluateWhenReady("Peacock.insertHrElement()")
            } catch (e: Throwable) {
                Logger.logThrowable(e)
            }
            //endregion
        }
        binding.insertCurrentTimeBtn.launchOnClick(viewLifecycleScope) {
            //region insert current time
            val text = timeFormat.format(Date()).let { "[$it]" }
            try {
                binding.richTextEditor.evaluateWhenReady("Peacock.insertText('$text')")
            } catch (e: Throwable) {
                Logger.logThrowable(e)
            }
            //endregion
        }
        //endregion
        viewModel.diaryLiveData.observe(viewLifecycleOwner) { diary ->
            if (!initialized) {
                initialized = true
                // Blank content is not sent to the editor, which leaves its placeholder showing.
                if (diary.content.isNotBlank()) {
                    viewLifecycleScope.launch {
                        binding.richTextEditor.setRichTextHtmlStr(diary.content)
                    }
                }
                binding.topDateStringTv.text = diary.dateStr
                applyWeatherMood(diary)
                // Ids 2 to 12 select the matching button, and any other id, 1 included, falls back
                // to the first, so a weatherId of 0 checks pick_weather1_btn.
                binding.weatherPicker.check(
                    when (diary.weatherId) {
                        2 -> R.id.pick_weather2_btn
                        3 -> R.id.pick_weather3_btn
                        4 -> R.id.pick_weather4_btn
                        5 -> R.id.pick_weather5_btn
                        6 -> R.id.pick_weather6_btn
                        7 -> R.id.pick_weather7_btn
                        8 -> R.id.pick_weather8_btn
                        9 -> R.id.pick_weather9_btn
                        10 -> R.id.pick_weather10_btn
                        11 -> R.id.pick_weather11_btn
                        12 -> R.id.pick_weather12_btn
                        else -> R.id.pick_weather1_btn
                    }
                )
                // Same mapping as weather: moods 2 to 12 map directly, and everything else maps to
                // the first button.
                binding.moodPicker.check(
                    when (diary.moodId) {
                        2 -> R.id.pick_mood2_btn
                        3 -> R.id.pick_mood3_btn
                        4 -> R.id.pick_mood4_btn
                        5 -> R.id.pick_mood5_btn
                        6 -> R.id.pick_mood6_btn
                        7 -> R.id.pick_mood7_btn
                        8 -> R.id.pick_mood8_btn
                        9 -> R.id.pick_mood9_btn
                        10 -> R.id.pick_mood10_btn
                        11 -> R.id.pick_mood11_btn
                        12 -> R.id.pick_mood12_btn
                        else -> R.id.pick_mood1_btn
                    }
                )
                // With canPublish the top button is relabelled, and the exit dialog then saves as
                // public.
                if (viewModel.canPublish) {
                    binding.topPublicSaveBtn.text = "保存"
                }
                // A diary with a blank id opens the picker right after the fields are filled.
                if (diary.id.isBlank()) {
                    showPicker()
                }
            } else {
                applyWeatherMood(diary)
            }
        }
        //region check from [EditorViewModel] events
        /**
         * Image insert event.
         */
        viewModel.imageInsertFlow.observe(viewLifecycleOwner) { image ->
            viewLifecycleScope.launch {
                binding.richTextEditor.insertImage(image)
            }
        }
        /**
         * Image upload event.
         */
        viewModel.imageUpdateFlow.observe(viewLifecycleOwner) { image ->
            viewLifecycleScope.launch {
                binding.richTextEditor.updateImage(image)
            }
        }
        /**
         * error event callback.
         */
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // A null event, or a consumed message that is null or blank, shows no snackbar.
            val error = it?.consume()
            if (!error.isNullOrBlank()) {
                Snackbar.make(binding.bottomToolBarCl, error, Snackbar.LENGTH_SHORT).show()
            }
        }
        //endregion
        //region check picker result
        setFragmentResultListener("selection") { requestKey, result ->
            when (requestKey) {
                "selection" -> {
                    // A missing or empty "result" list is ignored; otherwise the images are passed
                    // to the view model together with this fragment.
                    result.getParcelableArrayList<ImageData>("result")?.let { localImages ->
                        Logger.info(localImages.toString())
                        if (localImages.isNotEmpty()) {
                            viewLifecycleScope.launch {
                                viewModel.addLocalImages(this@EditorFragment, localImages)
                            }
                        }
                    }
                }
            }
        }
        //endregion

        viewLifecycleScope.launch {
            // Started after every observer and listener is attached; a false result closes the
            // editor.
            val pulled = viewModel.pullDiaryFromServer()
            if (!pulled) {
                popBackStack()
            }
        }
    }

    private fun exitWithoutSaving() {
        // Runs popBackStack on the main dispatcher from the dialog's button callback.
        viewLifecycleScope.launch(Dispatchers.Main) {
            popBackStack()
        }
    }

    /**
     * Both branches offer discard or save. With canPublish the save is public; otherwise it stores
     * the diary as not public.
     */
    private fun showExitDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        if (viewModel.canPublish) {
            dialogBuilder.setTitle("是否保存？")
            dialogBuilder.setMessage("不保存则所有已编辑的内容将会丢失！")
            dialogBuilder.setNegativeButton("不保存") { _, _ ->
                exitWithoutSaving()
            }
            dialogBuilder.setPositiveButton("保存") { _, _ ->
                saveAndSetPublic(true)
            }
        } else {
            dialogBuilder.setTitle("是否先保存为非公开状态？")
            dialogBuilder.setMessage("非公开状态下的日记仅自己可见，后续可随时变更为公开。")
            dialogBuilder.setNegativeButton("不保存") { _, _ ->
                exitWithoutSaving()
            }
            dialogBuilder.setPositiveButton("保存") { _, _ ->
                saveAndSetPublic(false)
            }
        }
        dialogBuilder.show()
    }

    private fun saveAndSetPublic(isPublic: Boolean) {
        viewLifecycleScope.launch {
            viewModel.pushDiary(this@EditorFragment, isPublic)
        }
    }

    private fun applyWeatherMood(diary: Diary) {
        binding.topCurWeatherIv.setByWeatherId(diary.weatherId)
        binding.topCurMoodIv.setByMoodId(diary.moodId)
    }

    /**
     * Returns early when the picker is fully shown or a show slide is already running. A running
     * hide is cancelled, and the show starts from wherever the panel currently is.
     */
    private fun showPicker() {
        val translationY = binding.weatherMoodPickerCl.translationY
        if (translationY == 0f) return
        if (animator.isRunning) {
            /**
             * Ignore repeated calls while the same animation is running.
             */
            if (pickerState == 0) {
                return
            }
            animator.cancel()
        }
        animator.setFloatValues(translationY, 0f)
        // Duration scales with the distance left. Example: from -104 with travelDistance 208 it runs
        // 300 * 104 / 208 = 150ms, so a half-open picker finishes at the same speed as a full
        // slide.
        animator.duration = ((animDurationMs * (0f - translationY)) / travelDistance).toLong()
        animator.start()
        pickerState = 0
    }

    /**
     * Mirror of showPicker. From fully shown (0) with hiddenOffset -208, the duration is 300 * (0
     * - (-208)) / 208 = 300ms.
     */
    private fun hidePicker() {
        val translationY = binding.weatherMoodPickerCl.translationY
        if (translationY == hiddenOffset) return
        if (animator.isRunning) {
            /**
             * Ignore repeated calls while the same animation is running.
             */
            if (pickerState == 1) {
                return
            }
            animator.cancel()
        }
        animator.setFloatValues(translationY, hiddenOffset)
        animator.duration = ((animDurationMs * (translationY - hiddenOffset)) / travelDistance).toLong()
        animator.start()
        pickerState = 1
    }

    /**
     * Show image click action menu.
     */
    private fun showImageActionDialog(id: String) {
        // Theme id 0 makes the dialog use its default bottom sheet theme.
        val dialog = BottomSheetDialog(requireActivity(), 0)
        val actionLayout = DiaDialogEditorImgActionBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        ).apply {
            // Retry appears only when the view model's last failed upload URL equals this image's
            // URL; the dialog is handed to retryUploadImage and then dismissed.
            if (viewModel.uploadFailedImageUrl == viewModel.imageMap[id]?.url) {
                retryBtn.visibility = View.VISIBLE
                retryBtn.launchOnClick(viewLifecycleScope) {
                    viewModel.retryUploadImage(this@EditorFragment, id, dialog)
                    dialog.dismiss()
                }
            }
            deleteBtn.launchOnClick(viewLifecycleScope) {
                binding.richTextEditor.removeImage(id)
                dialog.dismiss()
            }
            cancelBtn.launchOnClick(viewLifecycleScope) {
                dialog.dismiss()
            }
        }
        dialog.setContentView(actionLayout.root)
        // Every way of closing, each of the three buttons included, clears the highlight set
        // before the sheet opened.
        dialog.setOnDismissListener {
            binding.richTextEditor.unhighlightImage(id)
        }
        dialog.show()
    }

    /** After a save: the keyboard goes and the editor closes ([hideKeyboardJob]). */
    suspend fun finishEditing() = hideKeyboardJob()
}
