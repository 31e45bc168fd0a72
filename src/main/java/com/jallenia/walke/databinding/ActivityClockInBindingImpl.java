/*
 * Binds the clock-in screen by collecting the LinearLayout root and seventeen views by id, then
 * handing those seventeen to the parent's fields. The constructor runs mapBindings, then the typed
 * casts, then setRootTag and invalidateAll. executeBindings only clears the dirty flag, because no
 * variable is declared and no field is observed.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csch.chargeprofit.R;

/**
 * Binds the LinearLayout root and the clock-in card's views found by id, and observes nothing.
 */
public class ActivityClockInBindingImpl extends ActivityClockInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Two of these ids come from the base module's R class; mapBindings matches on the id
        // value, so the layout must carry those same ids for slots 1 and 15 to be filled.
        sViewsWithIds.put(com.jallenia.base.R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.view_center_bg, 4);
        sViewsWithIds.put(R.id.tv_day, 5);
        sViewsWithIds.put(R.id.tv_year_month, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_slogan, 8);
        sViewsWithIds.put(R.id.iv_time_icon, 9);
        sViewsWithIds.put(R.id.iv_greeting, 10);
        sViewsWithIds.put(R.id.layout_sleep, 11);
        sViewsWithIds.put(R.id.layout_get_up, 12);
        sViewsWithIds.put(R.id.tv_time_range, 13);
        sViewsWithIds.put(R.id.rl_button, 14);
        sViewsWithIds.put(com.jallenia.base.R.id.iv_ad, 15);
        sViewsWithIds.put(R.id.tv_points, 16);
        sViewsWithIds.put(R.id.iv_double_point, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityClockInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: index 0 for the root plus indices 1 to 17 from the id table, so the count must
        // stay one above the highest index in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityClockInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects, so a layout view of another class under
        // one of these ids throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (View) bindings[17]
            );
        // The root stays private here; outside code reaches the same view through getRoot.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings read and clear the same flag under
        // the same monitor.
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
