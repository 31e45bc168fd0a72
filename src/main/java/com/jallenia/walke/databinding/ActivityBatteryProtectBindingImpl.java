/*
 * Shows a snapshot of the readings held in BatteryBroadCastReceiver.batteryInfo in five text rows,
 * and hands the back button to the parent. The constructor gathers the root, the five tagged rows
 * and the back button into one array, then marks itself dirty. Once requestRebind fires,
 * executeBindings takes and clears the flags under the lock and writes every row only when bit 1
 * was set. No field is observed, so later changes to the receiver's data reach the screen only
 * after invalidateAll is called again and a rebind runs.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csch.chargeprofit.R;
import com.jallenia.walke.config.BatteryBroadCastReceiver;

/**
 * Binds the battery rows (tags binding_1..5) to what BatteryBroadCastReceiver last read:
 * charge, state, temperature, voltage and health, read when the screen binds.
 */
public class ActivityBatteryProtectBindingImpl extends ActivityBatteryProtectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button has an id rather than a binding tag, so it gets the slot after the five
        // tagged rows; mapBindings is asked for 7 slots so that indices 0 to 6 all fit.
        sViewsWithIds.put(R.id.back, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ActivityBatteryProtectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryProtectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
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
        // The flags are copied and cleared inside the lock, so an invalidateAll that arrives while
        // the rows are being written sets the bit again instead of being wiped by this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BatteryBroadCastReceiver.BatteryInfoModel info = BatteryBroadCastReceiver.batteryInfo;
            // the state codes 1..5 index R.array.battery_status; -1 (none read yet) shows 未知
            String[] states = getRoot().getResources().getStringArray(R.array.battery_status);
            // With a percentage of 80 this row reads 当前电量：80%.
            this.mboundView1.setText("当前电量：" + info.getBatteryPercentage() + "%");
            // Negative states clamp to index 0, while a status of 2 reads states[2] after the
            // 电池状态： label.
            this.mboundView2.setText("电池状态：" + states[Math.max(info.getBatteryStatus(), 0)]);
            this.mboundView3.setText("电池温度：" + info.getBatteryTemp() + "℃");
            this.mboundView4.setText("电池电压：" + info.getBatteryVoltage() + "mV");
            this.mboundView5.setText("电池健康：" + info.getBatteryStyle());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
