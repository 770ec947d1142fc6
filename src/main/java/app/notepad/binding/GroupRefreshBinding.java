package app.notepad.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.z.a_2;

/**
 * contentGroup and emptyGroup are ConstraintLayout Groups. Setting a Group's visibility applies it
 * to every view that Group references.
 */
public final class GroupRefreshBinding implements a_2 {
    public final ConstraintLayout root;

    public final Group contentGroup;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Group emptyGroup;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final Button seventhButton;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView footerText;

    /**
     * Sixteen arguments; buttonDivider and footerDivider are discarded. The seven Button arguments
     * share one type, so their order alone decides which field each one fills.
     */
    public GroupRefreshBinding(ConstraintLayout root, Group contentGroup, TextView titleText, Button firstButton, Button secondButton, Button thirdButton, View buttonDivider, Group emptyGroup, Button fourthButton, Button fifthButton, Button sixthButton, Button seventhButton, RecyclerView listView, SmartRefreshLayout refreshLayout, TextView footerText, View footerDivider) {
        this.root = root;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.emptyGroup = emptyGroup;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
    }

    @Override
    public View b() { return root; }
}
