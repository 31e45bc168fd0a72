/*
 * Wires the splash layout. mapBindings fills a three-slot array with the root, the ad container
 * and the binding made for the included loading layout, and the constructor registers that child
 * with setContainedBinding. Each lifecycle call is forwarded to the child: invalidateAll and
 * setLifecycleOwner pass through, hasPendingBindings asks the child when this binding is clean,
 * and executeBindings runs it after clearing its own flags.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds the RelativeLayout root, the ad container found by id and the included loading layout,
 * whose binding it contains; observes nothing else.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the count given to mapBindings; slot 1 comes from the id map set
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // the include sits under the root (index 0) and fills slot 2
        sIncludes.setIncludes(0,
            new String[] {"include_splash_layout_loading"},
            new int[] {2},
            new int[] {com.csch.chargeprofit.R.layout.include_splash_layout_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.csch.chargeprofit.R.id.splashAdContainer, 1);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared for the watched child; the cast of slot 2 relies on
        // mapBindings having placed a binding there, not a View.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (IncludeSplashLayoutLoadingBinding) bindings[2]
            );
        // Makes this binding the child's container, so a rebind the child asks for is passed up to
        // this binding.
        setContainedBinding(this.includeProgress);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding's own pending pass; bit 0x1 is left for changes
                // reported on field 0.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both layouts rebind together.
        includeProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own flags set, work can still be pending in the child, so its answer is
        // returned.
        return includeProgress.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 with fieldId 0 is handled: it sets bit 0x1 and returns true so a rebind
        // follows; any other pair returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(includeProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
