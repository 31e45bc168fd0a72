/*
 * The data-binding class for the earn-gold layout. The static table maps view ids to slots of the
 * bindings array. The public constructor has mapBindings fill that array from the view tree, and
 * the private constructor casts each slot to the view type the base class expects, in the base
 * constructor's parameter order. The only state is mDirtyFlags: invalidateAll sets it under the
 * instance lock and asks for a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set. Because nothing is observed, onFieldChange never asks for a rebind.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csch.chargeprofit.R;

/**
 * Binds the welfare tab layout, which has no variables: the views are found once, and a rebind only
 * clears the dirty flag.
 */
public class FragmentEarnGoldBindingImpl extends FragmentEarnGoldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must equal the bindings index the private constructor reads for that
        // view. For example, iv_withdraw goes to slot 3, which becomes the first view argument.
        sViewsWithIds.put(R.id.tv_total_gold, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.iv_withdraw, 3);
        sViewsWithIds.put(R.id.ll_sign, 4);
        sViewsWithIds.put(R.id.tv_total_sign_day, 5);
        sViewsWithIds.put(R.id.sign_item1, 6);
        sViewsWithIds.put(R.id.sign_item2, 7);
        sViewsWithIds.put(R.id.sign_item3, 8);
        sViewsWithIds.put(R.id.sign_item4, 9);
        sViewsWithIds.put(R.id.sign_item5, 10);
        sViewsWithIds.put(R.id.sign_item6, 11);
        sViewsWithIds.put(R.id.sign_item7, 12);
        sViewsWithIds.put(R.id.ll_new_task_frame, 13);
        sViewsWithIds.put(R.id.task_recycler, 14);
        // This id comes from the base module's R rather than this app's R. Its slot 15 becomes the
        // second view argument, the LinearLayout.
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 15);
        sViewsWithIds.put(R.id.tv_sport_task, 16);
        sViewsWithIds.put(R.id.sport_task_recycler, 17);
    }

    public FragmentEarnGoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the array size: slot 0 for the root plus the 17 mapped ids. A smaller
        // count would leave the highest slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentEarnGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. The casts must follow the base constructor's order, because several arguments
        // share the View or TextView type and a swap would still compile.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // This clears the root's layout tag before setRootTag records this binding on the root
        // view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // The flag is set at construction so the first frame runs executeBindings once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since the layout binds no variables.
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
            // This clears the flag under the same lock that invalidateAll and hasPendingBindings
            // use. After the first pass, hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
