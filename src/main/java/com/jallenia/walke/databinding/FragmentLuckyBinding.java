/*
 * The final fields are set once by the protected constructor, in its parameter order, after
 * ViewDataBinding receives the component, root and observed-field count. Screen code then reaches
 * each view through the binding instead of a lookup. ilLuckView is held only as a plain View, so
 * the cells inside it are not fields here. tvLuckPeople is typed as MyTextView, not a plain
 * TextView.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.MyTextView;

/**
 * Holds the views of the lucky wheel layout as public fields; FragmentLuckyBindingImpl finds them
 * and passes them in.
 */
public abstract class FragmentLuckyBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * The included wheel: prize cells rl_item0..rl_item7 and the draw button rl_item8.
     */
    @NonNull
    public final View ilLuckView;
    /**
     * Used by the name iv as it stands.
     */
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivRule;
    @NonNull
    public final LinearLayout llAdContainer;
    @NonNull
    public final ProgressBar pbMotionProcess;
    @NonNull
    public final RelativeLayout rlNotice;
    /**
     * The root of the layout.
     */
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvDuihuan;
    @NonNull
    public final MyTextView tvLuckPeople;
    @NonNull
    public final TextView tvProgress;

    /**
     * A subclass must pass the views in this order. Three are TextView-typed, and two are
     * ImageViews, so a swap among them would compile but bind the wrong views.
     */
    protected FragmentLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintRoot
        , View ilLuckView
        , ImageView iv
        , ImageView ivRule
        , LinearLayout llAdContainer
        , ProgressBar pbMotionProcess
        , RelativeLayout rlNotice
        , ScrollView svContent
        , TextView tvDuihuan
        , MyTextView tvLuckPeople
        , TextView tvProgress
    ) {
        // The superclass call must come before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.ilLuckView = ilLuckView;
        this.iv = iv;
        this.ivRule = ivRule;
        this.llAdContainer = llAdContainer;
        this.pbMotionProcess = pbMotionProcess;
        this.rlNotice = rlNotice;
        this.svContent = svContent;
        this.tvDuihuan = tvDuihuan;
        this.tvLuckPeople = tvLuckPeople;
        this.tvProgress = tvProgress;
    }
}
