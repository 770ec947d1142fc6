package app.notepad.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import m.z.a_2;

/**
 * pageGroup is a ConstraintLayout Group, so changing its visibility changes all the views it
 * references together.
 */
public final class PagerGroupBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ImageView coverImage;
    public final Group pageGroup;
    public final ViewPager2 pager;

    /**
     * headerDivider is dropped and the other ten arguments are stored. Three Buttons and three
     * TextViews come one after another, so a transposed argument still compiles.
     */
    public PagerGroupBinding(ConstraintLayout root, Button firstButton, Button secondButton, Button thirdButton, View headerDivider, TextView titleText, TextView subtitleText, TextView countText, ImageView coverImage, Group pageGroup, ViewPager2 pager) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.coverImage = coverImage;
        this.pageGroup = pageGroup;
        this.pager = pager;
    }

    @Override
    public View b() { return root; }
}
