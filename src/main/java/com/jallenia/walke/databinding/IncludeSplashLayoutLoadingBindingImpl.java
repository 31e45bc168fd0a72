/*
 * Binds a layout rooted at a LinearLayout with one mapped view: pb_loading lands in slot 1 of a
 * two-slot array and becomes the superclass's progressBar. The dirty-flag methods follow the same
 * cycle of setting, reporting and clearing the flag, with no view writes.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.base.R;

public class IncludeSplashLayoutLoadingBindingImpl extends IncludeSplashLayoutLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R here is com.jallenia.base.R, so pb_loading resolves in the base module.
        sViewsWithIds.put(R.id.pb_loading, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public IncludeSplashLayoutLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 2 covers slot 0 for the root and slot 1 for pb_loading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeSplashLayoutLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast requires the view with id pb_loading to be a ProgressBar, or it throws
        // ClassCastException; if that id is not found, null is passed.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        // Slot 0 is the root, which must be a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Final step: marks the binding dirty and schedules a rebind.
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

    /**
     * Clears the flag only, so hasPendingBindings returns false afterwards until the next
     * invalidateAll.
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
