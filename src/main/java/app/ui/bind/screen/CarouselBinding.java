package app.ui.bind.screen;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Unlike most sibling bindings, the root here is a FrameLayout rather than a ConstraintLayout.
 */
public final class CarouselBinding implements ViewBinding {

    public final FrameLayout root;
    public final Button nextButton;
    public final ViewPager2 pager;
    public final ImageView logoImage;
    public final CircleIndicator3 pageIndicator;

    public CarouselBinding(
            FrameLayout root,
            Button nextButton,
            ViewPager2 pager,
            ImageView logoImage,
            CircleIndicator3 pageIndicator
    ) {
        this.root = root;
        this.nextButton = nextButton;
        this.pager = pager;
        this.logoImage = logoImage;
        this.pageIndicator = pageIndicator;
    }

    /**
     * getRoot widens the root to View. Read the root field instead when FrameLayout methods are
     * needed.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public Button getBottomNextBtn() {
        return nextButton;
    }

    public ViewPager2 getIntroDrawingVp2() {
        return pager;
    }

    public ImageView getLogoAndNameIv() {
        return logoImage;
    }

    public CircleIndicator3 getVp2Indicator() {
        return pageIndicator;
    }

    public static CarouselBinding bind(View view) {
        return new CarouselBinding((FrameLayout) view, view.findViewById(R.id.bottom_next_btn),
                view.findViewById(R.id.intro_drawing_vp2), view.findViewById(R.id.logo_and_name_iv),
                view.findViewById(R.id.vp2_indicator));
    }
}
