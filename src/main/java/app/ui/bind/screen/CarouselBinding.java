/*
 * Wraps a FrameLayout-rooted screen that holds a ViewPager2, a CircleIndicator3, an image and a
 * button. The static bind method looks up each child by id under the given root and passes them to
 * the constructor. getRoot then returns that same root view.
 */
package app.ui.bind.screen;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.R;

import me.relex.circleindicator.CircleIndicator3;

public final class CarouselBinding implements ViewBinding {

    public final FrameLayout root;
    public final Button bottomNextBtn;
    public final ViewPager2 introDrawingVp2;
    public final ImageView logoAndNameIv;
    public final CircleIndicator3 vp2Indicator;

    public CarouselBinding(
            FrameLayout root,
            Button bottomNextBtn,
            ViewPager2 introDrawingVp2,
            ImageView logoAndNameIv,
            CircleIndicator3 vp2Indicator
    ) {
        this.root = root;
        this.bottomNextBtn = bottomNextBtn;
        this.introDrawingVp2 = introDrawingVp2;
        this.logoAndNameIv = logoAndNameIv;
        this.vp2Indicator = vp2Indicator;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CarouselBinding bind(View view) {
        // The cast throws ClassCastException unless view is a FrameLayout. findViewById returns
        // null for any id missing from the hierarchy, and that null is stored in the field without
        // a check.
        return new CarouselBinding((FrameLayout) view, view.findViewById(R.id.bottom_next_btn),
                view.findViewById(R.id.intro_drawing_vp2), view.findViewById(R.id.logo_and_name_iv),
                view.findViewById(R.id.vp2_indicator));
    }
}
