/*
 * Abstract binding base for a scrolling layout. Its one protected constructor takes eighteen views
 * after the usual binding arguments and copies each into a public final field of the same name.
 * Callers reach the layout's lists, text views, containers and seven sign items through these
 * fields. Nothing here finds views or binds data; the subclass supplies every reference.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the welfare tab layout as public fields; FragmentEarnGoldBindingImpl finds them
 * and passes them in.
 */
public abstract class FragmentEarnGoldBinding extends ViewDataBinding {

    /**
     * Declared as a plain View, so a caller needing image methods has to cast it.
     */
    @NonNull
    public final View ivWithdraw;
    @NonNull
    public final LinearLayout llAdContent;
    @NonNull
    public final LinearLayout llNewTaskFrame;
    @NonNull
    public final LinearLayout llSign;
    /**
     * The root of the layout.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * signItem1..7: the included sign days, one per day of the week's streak.
     */
    @NonNull
    public final View signItem1;
    @NonNull
    public final View signItem2;
    @NonNull
    public final View signItem3;
    @NonNull
    public final View signItem4;
    @NonNull
    public final View signItem5;
    @NonNull
    public final View signItem6;
    @NonNull
    public final View signItem7;
    /**
     * Like taskRecycler, this list shows no rows until the caller sets an adapter and a layout
     * manager.
     */
    @NonNull
    public final RecyclerView sportTaskRecycler;
    @NonNull
    public final RecyclerView taskRecycler;
    /**
     * The binding writes no text itself; callers fill these four TextViews.
     */
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvSportTask;
    @NonNull
    public final TextView tvTotalGold;
    @NonNull
    public final TextView tvTotalSignDay;

    /**
     * Arguments are matched by position. Two of the same type passed in the wrong order, such as
     * signItem3 and signItem4, would still compile but point the fields at the wrong views.
     */
    protected FragmentEarnGoldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivWithdraw
        , LinearLayout llAdContent
        , LinearLayout llNewTaskFrame
        , LinearLayout llSign
        , NestedScrollView scrollView
        , View signItem1
        , View signItem2
        , View signItem3
        , View signItem4
        , View signItem5
        , View signItem6
        , View signItem7
        , RecyclerView sportTaskRecycler
        , RecyclerView taskRecycler
        , TextView tvMoney
        , TextView tvSportTask
        , TextView tvTotalGold
        , TextView tvTotalSignDay
    ) {
        // Java requires the super call first; each field is then assigned exactly once, being
        // final.
        super(_bindingComponent, _root, _localFieldCount);
        // @NonNull is only an annotation: a null argument is stored as is, with no check here.
        this.ivWithdraw = ivWithdraw;
        this.llAdContent = llAdContent;
        this.llNewTaskFrame = llNewTaskFrame;
        this.llSign = llSign;
        this.scrollView = scrollView;
        this.signItem1 = signItem1;
        this.signItem2 = signItem2;
        this.signItem3 = signItem3;
        this.signItem4 = signItem4;
        this.signItem5 = signItem5;
        this.signItem6 = signItem6;
        this.signItem7 = signItem7;
        this.sportTaskRecycler = sportTaskRecycler;
        this.taskRecycler = taskRecycler;
        this.tvMoney = tvMoney;
        this.tvSportTask = tvSportTask;
        this.tvTotalGold = tvTotalGold;
        this.tvTotalSignDay = tvTotalSignDay;
    }
}
