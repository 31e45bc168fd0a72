/*
 * Builds the view-reference binding for a layout whose root is a FrameLayout. The static table
 * maps 26 view ids to array slots, mapBindings fills an array from the inflated tree, and the
 * private constructor passes each slot, cast to its widget type, to the superclass. No variables
 * or observable fields are bound, so the dirty flag is the only state. The constructor sets the
 * flag, hasPendingBindings reports it and executeBindings clears it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csch.chargeprofit.R;
import com.jallenia.walke.view.weight.CircleImageView;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array mapBindings returns, and each id needs its own
        // slot. Slot 0 is kept for the root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_message, 1);
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.ll_not_login, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.ll_login, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.tv_invite_code, 9);
        sViewsWithIds.put(R.id.tv_copy, 10);
        // ll and ll_ad_content come from the com.jallenia.base R class, not from this app's R.
        sViewsWithIds.put(com.jallenia.base.R.id.ll, 11);
        sViewsWithIds.put(R.id.tv_before_total_income, 12);
        sViewsWithIds.put(R.id.ll_withdraw, 13);
        sViewsWithIds.put(R.id.ll_wi, 14);
        sViewsWithIds.put(R.id.tv_before_join_num, 15);
        sViewsWithIds.put(R.id.btn_withdraw, 16);
        sViewsWithIds.put(R.id.iv_banner, 17);
        sViewsWithIds.put(R.id.iv_laren, 18);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 19);
        sViewsWithIds.put(R.id.rl_fankui, 20);
        sViewsWithIds.put(R.id.rl_gas_price, 21);
        sViewsWithIds.put(R.id.rl_double_gold, 22);
        sViewsWithIds.put(R.id.switch_button, 23);
        sViewsWithIds.put(R.id.rl_youjia, 24);
        sViewsWithIds.put(R.id.rl_fangdai, 25);
        sViewsWithIds.put(R.id.online_earning_layout, 26);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 27 is the highest slot, 26, plus one for the root, and it must grow
        // with every new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are positional and must follow the superclass constructor's parameter order. A
     * cast throws ClassCastException if the view carrying that id has another type. For example,
     * tv_copy is in slot 10, so bindings[10] goes in as the twenty-first view argument. A slot
     * whose id was not found stays null and passes through its cast as null.
     */
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
            , (CircleImageView) bindings[3]
            , (ImageView) bindings[18]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[24]
            , (Switch) bindings[23]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[26]
            );
        // Slot 0 holds the inflated root itself, so this cast needs the layout's root to be a
        // FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view, where
        // DataBindingUtil.getBinding finds it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs as the last construction step, after every view is assigned. It marks the binding
        // dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags happens under this object's monitor, so this write cannot
        // interleave with the read in hasPendingBindings or the reset in executeBindings.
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
