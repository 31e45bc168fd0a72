/*
 * Declares the typed view references of the main fragment layout as public final fields that a
 * binding subclass fills once, through the protected constructor, and that callers read directly.
 * No binding variables or observable fields are declared here; the class only carries views
 * forward from the mapped array. Because many parameters share a type, the argument order in the
 * subclass is the only thing tying each view to its field.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;

/**
 * All 52 view fields are set only in the constructor and never reassigned, so each keeps pointing
 * at the same view for the life of the binding.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * Filled from slot 10, mapped from the app id cl_charge, and cast to FrameLayout, so that view
     * must be a FrameLayout or the subclass constructor throws ClassCastException.
     */
    @NonNull
    public final FrameLayout chargeLayout;
    @NonNull
    public final ConstraintLayout chiLayout;
    @NonNull
    public final ConstraintLayout temperatureLayout;
    /**
     * Filled from the com.jallenia.base id "fl", not from an id in this app's R class.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final FrameLayout carveSpeciesFrame;
    @NonNull
    public final FrameLayout h5Frame;
    @NonNull
    public final FrameLayout topFrame1;
    @NonNull
    public final FrameLayout topFrame2;
    @NonNull
    public final FrameLayout topFrame3;
    @NonNull
    public final FrameLayout topFrame4;
    @NonNull
    public final ImageView batteryProtectIcon;
    @NonNull
    public final ImageView chargeIconA;
    @NonNull
    public final ImageView chargeIconB;
    @NonNull
    public final ImageView chargeIconC;
    @NonNull
    public final ImageView phoneLotteryIcon;
    @NonNull
    public final ImageView signInIcon;
    /**
     * Typed TextView although the implementation fills it from iv_top_turntable in slot 16; code
     * that treats it as an ImageView will not compile.
     */
    @NonNull
    public final TextView topTurntableIcon;
    @NonNull
    public final ImageView topTurntableVideoIcon;
    @NonNull
    public final LottieAnimationView doubleGoldAnimation;
    /**
     * An ImageView filled from lav_double_gold_video in slot 26, unlike doubleGoldAnimation, which
     * is a LottieAnimationView from lav_double_gold in slot 25.
     */
    @NonNull
    public final ImageView doubleGoldVideoAnimation;
    /**
     * Comes from the base module's ll_ad_content id, just as collectLayout comes from that
     * module's ll_collect.
     */
    @NonNull
    public final LinearLayout adContentLayout;
    @NonNull
    public final LinearLayout chargeButtonsLayout;
    @NonNull
    public final LinearLayout collectLayout;
    /**
     * The only field whose slot, 1, has no id entry in the implementation's table; its tag is
     * cleared after mapping.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final ShapeLinearLayout stormCheckLayout;
    @NonNull
    public final RelativeLayout topDoubleGoldLayout;
    @NonNull
    public final ProgressBar chargeStatusProgress;
    @NonNull
    public final ShapeRelativeLayout signInLayout;
    /**
     * A LinearLayout filled from rl_timer in slot 51; timerText comes from tv_timer in slot 52.
     */
    @NonNull
    public final LinearLayout timerLayout;
    /**
     * Filled from the ad module's scrollView id in slot 9, not from this app's R class.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * The seven seizeGoldItem fields are plain Views filled from slots 2 to 8 in order, so any
     * widget type in the layout is accepted for them.
     */
    @NonNull
    public final View seizeGoldItem1;
    @NonNull
    public final View seizeGoldItem2;
    @NonNull
    public final View seizeGoldItem3;
    @NonNull
    public final View seizeGoldItem4;
    @NonNull
    public final View seizeGoldItem5;
    @NonNull
    public final View seizeGoldItem6;
    @NonNull
    public final View seizeGoldItem7;
    @NonNull
    public final ImageView shapeA;
    @NonNull
    public final ImageView shapeB;
    @NonNull
    public final ImageView shapeC;
    @NonNull
    public final FrameLayout sleepClockFrame;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final TextView getGoldText;
    @NonNull
    public final TextView nowText;
    @NonNull
    public final TextView startDoubleText;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView topGold1Text;
    @NonNull
    public final TextView topGold2Text;
    @NonNull
    public final TextView topGold3Text;
    /**
     * Parameter order is the contract with the subclass, which passes array slots positionally;
     * since runs of parameters share a type (nine FrameLayouts, eleven ImageViews, twelve
     * TextViews, seven Views), swapping two of them still compiles and quietly binds the wrong
     * view.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout chargeLayout
        , ConstraintLayout chiLayout
        , ConstraintLayout temperatureLayout
        , FrameLayout frameLayout
        , FrameLayout carveSpeciesFrame
        , FrameLayout h5Frame
        , FrameLayout topFrame1
        , FrameLayout topFrame2
        , FrameLayout topFrame3
        , FrameLayout topFrame4
        , ImageView batteryProtectIcon
        , ImageView chargeIconA
        , ImageView chargeIconB
        , ImageView chargeIconC
        , ImageView phoneLotteryIcon
        , ImageView signInIcon
        , TextView topTurntableIcon
        , ImageView topTurntableVideoIcon
        , LottieAnimationView doubleGoldAnimation
        , ImageView doubleGoldVideoAnimation
        , LinearLayout adContentLayout
        , LinearLayout chargeButtonsLayout
        , LinearLayout collectLayout
        , LinearLayout mainLayout
        , ShapeLinearLayout stormCheckLayout
        , RelativeLayout topDoubleGoldLayout
        , ProgressBar chargeStatusProgress
        , ShapeRelativeLayout signInLayout
        , LinearLayout timerLayout
        , ScrollView scrollView
        , View seizeGoldItem1
        , View seizeGoldItem2
        , View seizeGoldItem3
        , View seizeGoldItem4
        , View seizeGoldItem5
        , View seizeGoldItem6
        , View seizeGoldItem7
        , ImageView shapeA
        , ImageView shapeB
        , ImageView shapeC
        , FrameLayout sleepClockFrame
        , TextView textA
        , TextView textB
        , TextView textC
        , TextView downloadText
        , TextView getGoldText
        , TextView nowText
        , TextView startDoubleText
        , TextView timerText
        , TextView topGold1Text
        , TextView topGold2Text
        , TextView topGold3Text
    ) {
        // _localFieldCount is the number of observable fields ViewDataBinding tracks for change
        // callbacks; the implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments copy references without checks, so a null passed in, as happens when a
        // mapped id is absent from the layout, lands in the @NonNull field unnoticed.
        this.chargeLayout = chargeLayout;
        this.chiLayout = chiLayout;
        this.temperatureLayout = temperatureLayout;
        this.frameLayout = frameLayout;
        this.carveSpeciesFrame = carveSpeciesFrame;
        this.h5Frame = h5Frame;
        this.topFrame1 = topFrame1;
        this.topFrame2 = topFrame2;
        this.topFrame3 = topFrame3;
        this.topFrame4 = topFrame4;
        this.batteryProtectIcon = batteryProtectIcon;
        this.chargeIconA = chargeIconA;
        this.chargeIconB = chargeIconB;
        this.chargeIconC = chargeIconC;
        this.phoneLotteryIcon = phoneLotteryIcon;
        this.signInIcon = signInIcon;
        this.topTurntableIcon = topTurntableIcon;
        this.topTurntableVideoIcon = topTurntableVideoIcon;
        this.doubleGoldAnimation = doubleGoldAnimation;
        this.doubleGoldVideoAnimation = doubleGoldVideoAnimation;
        this.adContentLayout = adContentLayout;
        this.chargeButtonsLayout = chargeButtonsLayout;
        this.collectLayout = collectLayout;
        this.mainLayout = mainLayout;
        this.stormCheckLayout = stormCheckLayout;
        this.topDoubleGoldLayout = topDoubleGoldLayout;
        this.chargeStatusProgress = chargeStatusProgress;
        this.signInLayout = signInLayout;
        this.timerLayout = timerLayout;
        this.scrollView = scrollView;
        this.seizeGoldItem1 = seizeGoldItem1;
        this.seizeGoldItem2 = seizeGoldItem2;
        this.seizeGoldItem3 = seizeGoldItem3;
        this.seizeGoldItem4 = seizeGoldItem4;
        this.seizeGoldItem5 = seizeGoldItem5;
        this.seizeGoldItem6 = seizeGoldItem6;
        this.seizeGoldItem7 = seizeGoldItem7;
        this.shapeA = shapeA;
        this.shapeB = shapeB;
        this.shapeC = shapeC;
        this.sleepClockFrame = sleepClockFrame;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.downloadText = downloadText;
        this.getGoldText = getGoldText;
        this.nowText = nowText;
        this.startDoubleText = startDoubleText;
        this.timerText = timerText;
        this.topGold1Text = topGold1Text;
        this.topGold2Text = topGold2Text;
        this.topGold3Text = topGold3Text;
    }
}
