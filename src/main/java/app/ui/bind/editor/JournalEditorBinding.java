package app.ui.bind.editor;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torrerix.and.wq.app.diary.widget.MoodPickerView;
import com.torrerix.and.wq.app.diary.widget.WeatherPickerView;
import com.torrerix.and.wq.com.base.DividerView;
import com.torrerix.and.wq.com.diary.MoodImageView;
import com.torrerix.and.wq.com.diary.WeatherImageView;
import com.torrerix.libs.peacock.RichTextEditor;

/**
 * getRoot returns the FrameLayout root, not contentLayout or toolbarLayout. Fields are final and
 * are never reassigned after construction.
 */
public final class JournalEditorBinding implements ViewBinding {

    public final FrameLayout root;
    public final ConstraintLayout contentLayout;
    public final Button backButton;
    public final Button saveButton;
    public final MoodPickerView moodPicker;
    public final Button addImageButton;
    public final RichTextEditor editor;
    /**
     * These four formatting buttons are MaterialButton, unlike the plain Button fields, so
     * MaterialButton-specific calls work only on them.
     */
    public final MaterialButton boldButton;
    public final MaterialButton italicButton;
    public final MaterialButton underlineButton;
    public final MaterialButton strikeButton;
    public final Button clearButton;
    public final MoodImageView moodImage;
    public final WeatherImageView weatherImage;
    public final TextView dateText;
    public final View dividerView;
    public final Button publishButton;
    public final ConstraintLayout toolbarLayout;
    public final WeatherPickerView weatherPicker;

    /**
     * Twenty-one positional arguments with repeated types: several Buttons, four MaterialButtons
     * and several ConstraintLayouts. A shifted argument still compiles and attaches a formatting
     * or save action to the wrong control.
     */
    public JournalEditorBinding(
            FrameLayout root,
            ConstraintLayout contentLayout,
            DividerView spareDivider,
            Button backButton,
            Button saveButton,
            MoodPickerView moodPicker,
            Button addImageButton,
            RichTextEditor editor,
            MaterialButton boldButton,
            MaterialButton italicButton,
            MaterialButton underlineButton,
            MaterialButton strikeButton,
            Button clearButton,
            MoodImageView moodImage,
            WeatherImageView weatherImage,
            TextView dateText,
            View dividerView,
            ConstraintLayout spareLayout,
            Button publishButton,
            ConstraintLayout toolbarLayout,
            WeatherPickerView weatherPicker
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.moodPicker = moodPicker;
        this.addImageButton = addImageButton;
        this.editor = editor;
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
        this.strikeButton = strikeButton;
        this.clearButton = clearButton;
        this.moodImage = moodImage;
        this.weatherImage = weatherImage;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.publishButton = publishButton;
        this.toolbarLayout = toolbarLayout;
        this.weatherPicker = weatherPicker;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
