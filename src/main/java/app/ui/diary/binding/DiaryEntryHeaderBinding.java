/*
 * Holds the root View plus a TextView, a MoodImageView, a StateOrReadCountTextView, a
 * WeatherImageView and a plain divider View, each assigned once in the constructor and exposed as
 * a final field.
 */
package app.ui.diary.binding;

import android.view.View;
import android.widget.TextView;

import com.torrerix.and.wq.com.diary.MoodImageView;
import com.torrerix.and.wq.com.diary.StateOrReadCountTextView;
import com.torrerix.and.wq.com.diary.WeatherImageView;

import androidx.viewbinding.ViewBinding;

public final class DiaryEntryHeaderBinding implements ViewBinding {
    public final View root;

    public final TextView nameText;
    public final MoodImageView moodImage;
    public final StateOrReadCountTextView stateText;
    public final WeatherImageView weatherImage;
    public final View divider;

    /**
     * Root comes first, then the five children in field order; root and divider share the plain
     * View type, so exchanging those two still compiles.
     */
    public DiaryEntryHeaderBinding(View root, TextView nameText, MoodImageView moodImage, StateOrReadCountTextView stateText, WeatherImageView weatherImage, View divider) {
        this.root = root;
        this.nameText = nameText;
        this.moodImage = moodImage;
        this.stateText = stateText;
        this.weatherImage = weatherImage;
        this.divider = divider;
    }

    @Override
    public View getRoot() { return root; }
}
