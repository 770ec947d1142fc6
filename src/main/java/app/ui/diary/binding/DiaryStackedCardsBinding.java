package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;
import com.torrerix.and.wq.app.self.DiaryStackedCard;

import m.z.a_2;

/**
 * Fields follow the constructor's argument order, leaving out the views that are not kept.
 */
public final class DiaryStackedCardsBinding implements a_2 {
    public final ConstraintLayout root;

    public final CloseableInputView inputView;
    public final Button cancelButton;
    public final Button saveButton;
    public final TextView titleText;
    public final DiaryStackedCard firstCard;
    public final TextView countText;
    public final DiaryStackedCard secondCard;
    public final TextView dateText;
    public final Button moreButton;

    /**
     * Of the fourteen arguments, buttonsBar, countLabel, dateLabel and dateArrow are discarded.
     * firstCard and secondCard share one type, so swapping their positions compiles and silently
     * swaps the fields.
     */
    public DiaryStackedCardsBinding(ConstraintLayout root, CloseableInputView inputView, View buttonsBar, Button cancelButton, Button saveButton, TextView titleText, DiaryStackedCard firstCard, TextView countText, DiaryStackedCard secondCard, TextView dateText, Button moreButton, TextView countLabel, TextView dateLabel, View dateArrow) {
        this.root = root;
        this.inputView = inputView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.countText = countText;
        this.secondCard = secondCard;
        this.dateText = dateText;
        this.moreButton = moreButton;
    }

    @Override
    public View b() { return root; }
}
