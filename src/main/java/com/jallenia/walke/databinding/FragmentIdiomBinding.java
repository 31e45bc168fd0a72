/*
 * A base binding for the idiom quiz screen that exposes each view as a public final field, so
 * screen code reads views directly from the binding. A subclass finds the views, and the protected
 * constructor stores them once after passing the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The idiom quiz of fragment_idiom: reward progress, the grid, the four options and the feed-ad slot.
 */
public abstract class FragmentIdiomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivReward;

    @NonNull
    public final LinearLayout llFeedAd;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final RecyclerView rvIdiom;

    @NonNull
    public final TextView tvCorrectCount;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRewardHint;

    @NonNull
    public final TextView tvWordA;

    @NonNull
    public final TextView tvWordB;

    @NonNull
    public final TextView tvWordC;

    @NonNull
    public final TextView tvWordD;

    /**
     * A subclass must pass the views in exactly this order. Ten parameters are TextViews, so two
     * of them swapped would compile yet bind the wrong views, for example tvWordA showing where
     * tvWordB should.
     */
    protected FragmentIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ImageView ivReward
        , LinearLayout llFeedAd
        , ProgressBar pbProgress
        , RecyclerView rvIdiom
        , TextView tvCorrectCount
        , TextView tvCountdown
        , TextView tvPoints
        , TextView tvProgress
        , TextView tvRewardHint
        , TextView tvWordA
        , TextView tvWordB
        , TextView tvWordC
        , TextView tvWordD
        ) {
        // The superclass call comes first. _localFieldCount sizes the table of observed fields,
        // and the subclass passes 0 for it.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivReward = ivReward;
        this.llFeedAd = llFeedAd;
        this.pbProgress = pbProgress;
        this.rvIdiom = rvIdiom;
        this.tvCorrectCount = tvCorrectCount;
        this.tvCountdown = tvCountdown;
        this.tvPoints = tvPoints;
        this.tvProgress = tvProgress;
        this.tvRewardHint = tvRewardHint;
        this.tvWordA = tvWordA;
        this.tvWordB = tvWordB;
        this.tvWordC = tvWordC;
        this.tvWordD = tvWordD;
    }

}
