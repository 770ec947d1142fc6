/*
 * Holds the views of one diary list card under a ConstraintLayout root and hands them out as
 * public final fields, each set once in the constructor. getRoot returns that root, so callers
 * attach or reuse the whole card through it. Several fields use shorter names than their
 * constructor parameters: commentView takes diaryCommentCountTv, likeView diaryLikedCountTv,
 * moodView diaryMoodIv, stateView diarySOrRcTv and weatherView diaryWeatherIv.
 */
package app.diary.card.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.com.diary.CardComtCountTextView;
import com.torrerix.and.wq.com.diary.CardLikeCountTextView;
import com.torrerix.and.wq.com.diary.MoodImageView;
import com.torrerix.and.wq.com.diary.StateOrReadCountTextView;
import com.torrerix.and.wq.com.diary.WeatherImageView;

/** One diary card of a list; the card background view is looked up but not kept. */
public final class DiaViewDiaryListCardBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    private final ConstraintLayout root;
    public final TextView diaryAbstractTv;
    public final CardComtCountTextView commentView;
    public final TextView diaryDateStrTv;
    public final TextView diaryExtraInfo0Tv;
    public final TextView diaryExtraInfo1Tv;
    public final CardLikeCountTextView likeView;
    public final MoodImageView moodView;
    public final StateOrReadCountTextView stateView;
    public final WeatherImageView weatherView;
    public final ImageView likingDiaryAnimIv;

    /**
     * Arguments bind by position. diaryAbstractTv, diaryDateStrTv and both extra info views are
     * all TextView, so swapping two of them still compiles.
     */
    public DiaViewDiaryListCardBinding(ConstraintLayout root, TextView diaryAbstractTv, View diaryCardBgView,
            CardComtCountTextView diaryCommentCountTv, TextView diaryDateStrTv, TextView diaryExtraInfo0Tv,
            TextView diaryExtraInfo1Tv, CardLikeCountTextView diaryLikedCountTv, MoodImageView diaryMoodIv,
            StateOrReadCountTextView diarySOrRcTv, WeatherImageView diaryWeatherIv, ImageView likingDiaryAnimIv) {
        this.root = root;
        this.diaryAbstractTv = diaryAbstractTv;
        this.commentView = diaryCommentCountTv;
        this.diaryDateStrTv = diaryDateStrTv;
        this.diaryExtraInfo0Tv = diaryExtraInfo0Tv;
        this.diaryExtraInfo1Tv = diaryExtraInfo1Tv;
        this.likeView = diaryLikedCountTv;
        this.moodView = diaryMoodIv;
        this.stateView = diarySOrRcTv;
        this.weatherView = diaryWeatherIv;
        this.likingDiaryAnimIv = likingDiaryAnimIv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
