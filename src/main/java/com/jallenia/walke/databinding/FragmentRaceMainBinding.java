/*
 * Declares the view references for a binding as 29 public final fields: image, Lottie animation,
 * linear layout, relative layout and text views. A subclass supplies the views positionally
 * through the protected constructor. That constructor forwards the binding component, the root and
 * the observable-field count to ViewDataBinding, then stores each view once.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentRaceMainBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView freeEnrollIcon;
    @NonNull
    public final ImageView raceRuleIcon;
    @NonNull
    public final ImageView ruleIcon;
    /**
     * Typed as LottieAnimationView rather than ImageView, so callers get the Lottie animation API
     * without a cast.
     */
    @NonNull
    public final LottieAnimationView runAnimation;
    @NonNull
    public final LinearLayout baseLayout;
    @NonNull
    public final LinearLayout adContent;
    @NonNull
    public final LinearLayout goldLayout;
    @NonNull
    public final RelativeLayout freeEnrollLayout;
    @NonNull
    public final RelativeLayout todayLayout;
    @NonNull
    public final RelativeLayout yesterdayLayout;
    @NonNull
    public final TextView text1000;
    @NonNull
    public final TextView text3000;
    @NonNull
    public final TextView text8000;
    @NonNull
    public final TextView beforeJoinNum;
    @NonNull
    public final TextView beforeTotalIncome;
    @NonNull
    public final TextView freeEnrollGold;
    @NonNull
    public final TextView getRewardText;
    @NonNull
    public final TextView hourText;
    @NonNull
    public final TextView millText;
    @NonNull
    public final TextView minText;
    @NonNull
    public final TextView ongoingIncome;
    @NonNull
    public final TextView ongoingTotalRedWall;
    @NonNull
    public final TextView raceAfterDay;
    @NonNull
    public final TextView raceAfterDayDes;
    @NonNull
    public final TextView raceBeforeDay;
    @NonNull
    public final TextView raceCurrentDay;
    @NonNull
    public final TextView raceGoingCompleteNum;
    @NonNull
    public final TextView raceGoingJoinNum;
    @NonNull
    public final TextView raceStep;

    /**
     * The parameter order is the contract a subclass must follow exactly. Many neighbouring
     * parameters share a type, such as the nineteen TextViews, so a swapped pair would still
     * compile but bind the wrong views.
     */
    protected FragmentRaceMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView freeEnrollIcon
        , ImageView raceRuleIcon
        , ImageView ruleIcon
        , LottieAnimationView runAnimation
        , LinearLayout baseLayout
        , LinearLayout adContent
        , LinearLayout goldLayout
        , RelativeLayout freeEnrollLayout
        , RelativeLayout todayLayout
        , RelativeLayout yesterdayLayout
        , TextView text1000
        , TextView text3000
        , TextView text8000
        , TextView beforeJoinNum
        , TextView beforeTotalIncome
        , TextView freeEnrollGold
        , TextView getRewardText
        , TextView hourText
        , TextView millText
        , TextView minText
        , TextView ongoingIncome
        , TextView ongoingTotalRedWall
        , TextView raceAfterDay
        , TextView raceAfterDayDes
        , TextView raceBeforeDay
        , TextView raceCurrentDay
        , TextView raceGoingCompleteNum
        , TextView raceGoingJoinNum
        , TextView raceStep
        ) {
        // ViewDataBinding sizes its storage for observed fields from _localFieldCount. The shown
        // subclass passes 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameters one to one. Adding a view therefore needs a new
        // field, a new parameter and a new line here, and the subclass's call must change to
        // match.
        this.freeEnrollIcon = freeEnrollIcon;
        this.raceRuleIcon = raceRuleIcon;
        this.ruleIcon = ruleIcon;
        this.runAnimation = runAnimation;
        this.baseLayout = baseLayout;
        this.adContent = adContent;
        this.goldLayout = goldLayout;
        this.freeEnrollLayout = freeEnrollLayout;
        this.todayLayout = todayLayout;
        this.yesterdayLayout = yesterdayLayout;
        this.text1000 = text1000;
        this.text3000 = text3000;
        this.text8000 = text8000;
        this.beforeJoinNum = beforeJoinNum;
        this.beforeTotalIncome = beforeTotalIncome;
        this.freeEnrollGold = freeEnrollGold;
        this.getRewardText = getRewardText;
        this.hourText = hourText;
        this.millText = millText;
        this.minText = minText;
        this.ongoingIncome = ongoingIncome;
        this.ongoingTotalRedWall = ongoingTotalRedWall;
        this.raceAfterDay = raceAfterDay;
        this.raceAfterDayDes = raceAfterDayDes;
        this.raceBeforeDay = raceBeforeDay;
        this.raceCurrentDay = raceCurrentDay;
        this.raceGoingCompleteNum = raceGoingCompleteNum;
        this.raceGoingJoinNum = raceGoingJoinNum;
        this.raceStep = raceStep;
    }

}
