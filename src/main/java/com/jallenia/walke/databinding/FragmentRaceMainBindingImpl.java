/*
 * Concrete binding for a layout rooted at a ScrollView. The static table maps 29 view ids to slots
 * 1 through 29, mapBindings fills a 30-slot array from the inflated tree, and the private
 * constructor casts each slot and passes it to FragmentRaceMainBinding. No variables or observable
 * fields exist, so the dirty flag is the only state: set at construction, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.csch.chargeprofit.R;

public class FragmentRaceMainBindingImpl extends FragmentRaceMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id takes a distinct slot, and slot 0 stays free for the root. The highest slot, 29,
        // fixes the array length used in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rule, 1);
        sViewsWithIds.put(R.id.tv_race_step, 2);
        sViewsWithIds.put(R.id.lav_run, 3);
        sViewsWithIds.put(R.id.iv_race_rule, 4);
        sViewsWithIds.put(R.id.tv_1000, 5);
        sViewsWithIds.put(R.id.tv_3000, 6);
        sViewsWithIds.put(R.id.tv_8000, 7);
        sViewsWithIds.put(R.id.tv_race_after_day, 8);
        sViewsWithIds.put(R.id.tv_race_after_day_des, 9);
        sViewsWithIds.put(R.id.tv_hour, 10);
        sViewsWithIds.put(R.id.tv_min, 11);
        sViewsWithIds.put(R.id.tv_mill, 12);
        sViewsWithIds.put(R.id.rl_free_enroll, 13);
        sViewsWithIds.put(R.id.iv_free_enroll, 14);
        sViewsWithIds.put(R.id.ll_gold, 15);
        sViewsWithIds.put(R.id.tv_free_enroll_gold, 16);
        // ll_ad_content and ll below come from the com.jallenia.base R class.
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 17);
        sViewsWithIds.put(R.id.rl_today, 18);
        sViewsWithIds.put(R.id.tv_race_current_day, 19);
        sViewsWithIds.put(R.id.tv_race_going_complete_num, 20);
        sViewsWithIds.put(R.id.tv_ongoing_income, 21);
        sViewsWithIds.put(R.id.tv_race_going_join_num, 22);
        sViewsWithIds.put(R.id.tv_ongoing_total_red_wall, 23);
        sViewsWithIds.put(R.id.rl_yesterday, 24);
        sViewsWithIds.put(R.id.tv_race_before_day, 25);
        sViewsWithIds.put(com.jallenia.base.R.id.ll, 26);
        sViewsWithIds.put(R.id.tv_before_total_income, 27);
        sViewsWithIds.put(R.id.tv_before_join_num, 28);
        sViewsWithIds.put(R.id.tv_get_reward, 29);
    }
    // views
    @NonNull
    private final ScrollView rootScrollView;

    public FragmentRaceMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length works out as 30 = 29 mapped slots + slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * For example, tv_race_step is in slot 2, so bindings[2] becomes the last argument and lands
     * in raceStep. lav_run is in slot 3 and becomes runAnimation, so that view must be a
     * LottieAnimationView or the cast throws ClassCastException.
     */
    private FragmentRaceMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (LottieAnimationView) bindings[3]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[16]
            , (TextView) bindings[29]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[25]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root, so the layout's root must be a ScrollView.
        this.rootScrollView = (ScrollView) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root view.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Leaves the flag non-zero and schedules a rebind once all views are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor keeps this write, the read in hasPendingBindings and the reset in
        // executeBindings from interleaving.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
