/*
 * Connects FragmentIdiomBinding to its layout. A static id-to-slot table lets mapBindings fill a
 * 15-slot array from the view tree. The private constructor passes slots 1 to 14 into the base
 * fields and keeps slot 0, the root, for itself. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag under the instance lock: setting it schedules a rebind, and
 * the rebind only clears it.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.base.R;

/**
 * Binds a LinearLayout root with the quiz views found by id, and observes nothing.
 */
public class FragmentIdiomBindingImpl extends FragmentIdiomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers follow the base constructor's parameter order, from 1 for ivBack to 14
        // for tvWordD.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_reward, 2);
        sViewsWithIds.put(R.id.ll_feed_ad, 3);
        sViewsWithIds.put(R.id.pb_progress, 4);
        sViewsWithIds.put(R.id.rv_idiom, 5);
        sViewsWithIds.put(R.id.tv_correct_count, 6);
        sViewsWithIds.put(R.id.tv_countdown, 7);
        sViewsWithIds.put(R.id.tv_points, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.tv_reward_hint, 10);
        sViewsWithIds.put(R.id.tv_word_a, 11);
        sViewsWithIds.put(R.id.tv_word_b, 12);
        sViewsWithIds.put(R.id.tv_word_c, 13);
        sViewsWithIds.put(R.id.tv_word_d, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentIdiomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root's slot 0 plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentIdiomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The root is not in sViewsWithIds, so it is read from slot 0 and cast to LinearLayout. A
        // layout with a different root type would fail this cast.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is removed first, so setRootTag can then record this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag is set right away, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // Clearing the flag is the whole rebind, since no view takes a bound value. After
            // this, hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
