/*
 * Maps the inflated main fragment layout into the 52 view fields of its parent class and keeps the
 * root FrameLayout privately. The static table assigns ids to slots 2 to 52, mapBindings walks the
 * root and fills a 53-entry array, and the private constructor casts each slot positionally into
 * the parent constructor. After that the dirty-flag methods run the usual invalidate, rebind and
 * execute cycle, yet executeBindings writes nothing to any view.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csch.chargeprofit.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot in the bindings array. Ids come from three R classes: this
        // app, com.jallenia.ad and com.jallenia.base. If a listed id is missing from the layout, its slot
        // stays empty and the matching @NonNull field receives null.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 feed seizeGoldItem1 to seizeGoldItem7 in order; for example
        // seize_gold_item4 goes to slot 5 and ends up in seizeGoldItem4.
        sViewsWithIds.put(R.id.seize_gold_item1, 2);
        sViewsWithIds.put(R.id.seize_gold_item2, 3);
        sViewsWithIds.put(R.id.seize_gold_item3, 4);
        sViewsWithIds.put(R.id.seize_gold_item4, 5);
        sViewsWithIds.put(R.id.seize_gold_item5, 6);
        sViewsWithIds.put(R.id.seize_gold_item6, 7);
        sViewsWithIds.put(R.id.seize_gold_item7, 8);
        // This entry and the base module entries below compile only while those modules still
        // define these ids.
        sViewsWithIds.put(com.jallenia.ad.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.cl_charge, 10);
        sViewsWithIds.put(R.id.pb_charge_status, 11);
        sViewsWithIds.put(R.id.tv_now, 12);
        sViewsWithIds.put(R.id.fl_h5, 13);
        sViewsWithIds.put(R.id.fl_top_1, 14);
        sViewsWithIds.put(R.id.tv_top_gold1, 15);
        sViewsWithIds.put(R.id.iv_top_turntable, 16);
        // Slot 17 is handed to sleepClockFrame, so the view with this id must be a FrameLayout.
        sViewsWithIds.put(R.id.sleep_clock, 17);
        sViewsWithIds.put(R.id.iv_top_turntable_video, 18);
        sViewsWithIds.put(R.id.tv_top_gold3, 19);
        sViewsWithIds.put(R.id.fl_top_2, 20);
        sViewsWithIds.put(R.id.tv_top_gold2, 21);
        sViewsWithIds.put(R.id.fl_top_3, 22);
        sViewsWithIds.put(R.id.fl_top_4, 23);
        sViewsWithIds.put(R.id.ll_top_double_gold, 24);
        sViewsWithIds.put(R.id.lav_double_gold, 25);
        sViewsWithIds.put(R.id.lav_double_gold_video, 26);
        sViewsWithIds.put(R.id.tv_download, 27);
        sViewsWithIds.put(R.id.tv_start_double, 28);
        sViewsWithIds.put(R.id.iv_phone_lottery, 29);
        sViewsWithIds.put(R.id.fl_carve_species, 30);
        sViewsWithIds.put(R.id.tv_getgold, 31);
        sViewsWithIds.put(R.id.ll_charge, 32);
        // The three charge rows are icon, shape and text triples in slots 33 to 35, 36 to 38 and
        // 39 to 41, feeding chargeIconA, shapeA, textA and so on.
        sViewsWithIds.put(R.id.iv_charge_a, 33);
        sViewsWithIds.put(R.id.shape_a, 34);
        sViewsWithIds.put(R.id.tv_a, 35);
        sViewsWithIds.put(R.id.iv_charge_b, 36);
        sViewsWithIds.put(R.id.shape_b, 37);
        sViewsWithIds.put(R.id.tv_b, 38);
        sViewsWithIds.put(R.id.iv_charge_c, 39);
        sViewsWithIds.put(R.id.shape_c, 40);
        sViewsWithIds.put(R.id.tv_c, 41);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_collect, 42);
        sViewsWithIds.put(R.id.rl_sign_in, 43);
        sViewsWithIds.put(R.id.iv_sign_in, 44);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 45);
        sViewsWithIds.put(R.id.ll_storm_check, 46);
        sViewsWithIds.put(R.id.cl_temperature, 47);
        sViewsWithIds.put(com.jallenia.base.R.id.fl, 48);
        sViewsWithIds.put(R.id.cl_chi, 49);
        sViewsWithIds.put(R.id.iv_battery_protect, 50);
        sViewsWithIds.put(R.id.rl_timer, 51);
        sViewsWithIds.put(R.id.tv_timer, 52);
    }
    /**
     * Slot 0, the layout root, for which the parent class has no field; this class uses it only to
     * clear its tag.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 gives slots 0 through 52: the root in 0, mainLayout in 1 with no id entry, and the 51
        // table entries in 2 to 52.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bindings[10] from
        // cl_charge comes first as chargeLayout, bindings[49] from cl_chi second as chiLayout. A
        // view whose class does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[1]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[11]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ScrollView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            );
        // mainLayout in slot 1 and the root in slot 0 are the only views mapped without an id
        // entry, and their tags are cleared once mapping is done.
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be recovered from that view later.
        setRootTag(root);
        // Drops the all-ones initial flags to 1 and requests the first rebind.
        invalidateAll();
    }

    /**
     * The lock guards only the flag write; requestRebind is called after leaving it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Answers from the flag alone: true after construction or invalidateAll, false once
     * executeBindings has cleared it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports success, yet keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent received 0 local fields, so no observable reports here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is pushed into views; resetting the flag is the entire rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
