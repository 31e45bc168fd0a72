/*
 * Binds the views of one inflated layout to typed fields and never pushes data into them. The
 * static table gives each looked-up view id a slot in an 11-entry array that mapBindings fills
 * from the root, and the private constructor casts each slot to the type the parent constructor
 * expects. The dirty-flag methods then follow the data binding cycle of invalidate, rebind request
 * and executeBindings, but executeBindings only clears the flag.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csch.chargeprofit.R;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 2 through 10; slots 0 and 1 have no entry here. Slots 6, 7 and 10 come
        // from the ad and base modules' R classes rather than this app's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.il_luck_view, 2);
        sViewsWithIds.put(R.id.iv_rule, 3);
        sViewsWithIds.put(R.id.rl_notice, 4);
        sViewsWithIds.put(R.id.tv_luck_people, 5);
        sViewsWithIds.put(com.jallenia.ad.R.id.iv, 6);
        sViewsWithIds.put(com.jallenia.ad.R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.pb_motion_process, 8);
        sViewsWithIds.put(R.id.tv_duihuan, 9);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 10);
    }

    public FragmentLuckyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLuckyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the slots positionally, so slot 6, from the ad module's
        // iv id, is cast to ImageView; a view of another class there throws ClassCastException at
        // this point.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.jallenia.walke.view.weight.MyTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // These are the views in slots 1 and 0, the two without an id entry, and their tags are
        // cleared once mapBindings has located them.
        this.constraintRoot.setTag(null);
        this.svContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings runs, because only
     * executeBindings sets the flag back to zero.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no view updates to run; clearing the flag is the whole effect, after which
     * hasPendingBindings returns false.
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
