/*
 * Declares the views that the clock-in screen's code drives directly: the header, the date and
 * name lines, the time icons, the two alternative sections, the time-range and points lines, the
 * button row and the ad image. The subclass finds each of them by id and passes them up through
 * the constructor. The constructor stores them in public final fields, so callers can read them
 * but never swap them.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The clock-in card of activity_clock_in: its morning / night themed parts, the reward or
 * countdown line and the claim button.
 */
public abstract class ActivityClockInBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, like the other View-typed fields here, so only View methods such as
     * setVisibility can be used without a cast.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final View viewCenterBg;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvYearMonth;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final ImageView ivTimeIcon;

    @NonNull
    public final ImageView ivGreeting;

    @NonNull
    public final View layoutSleep;

    @NonNull
    public final View layoutGetUp;

    @NonNull
    public final TextView tvTimeRange;

    @NonNull
    public final RelativeLayout rlButton;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final View ivDoublePoint;

    /**
     * The parameters come in field order, and the subclass passes its array slots 1 to 17 in that
     * same order, so reordering only one side puts a view in the wrong field or fails its cast.
     */
    protected ActivityClockInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, TextView tvTitle, View contentView, View viewCenterBg, TextView tvDay
        , TextView tvYearMonth, TextView tvName, TextView tvSlogan, ImageView ivTimeIcon, ImageView ivGreeting
        , View layoutSleep, View layoutGetUp, TextView tvTimeRange, RelativeLayout rlButton, ImageView ivAd
        , TextView tvPoints, View ivDoublePoint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.contentView = contentView;
        this.viewCenterBg = viewCenterBg;
        this.tvDay = tvDay;
        this.tvYearMonth = tvYearMonth;
        this.tvName = tvName;
        this.tvSlogan = tvSlogan;
        this.ivTimeIcon = ivTimeIcon;
        this.ivGreeting = ivGreeting;
        this.layoutSleep = layoutSleep;
        this.layoutGetUp = layoutGetUp;
        this.tvTimeRange = tvTimeRange;
        this.rlButton = rlButton;
        this.ivAd = ivAd;
        this.tvPoints = tvPoints;
        this.ivDoublePoint = ivDoublePoint;
    }

}
