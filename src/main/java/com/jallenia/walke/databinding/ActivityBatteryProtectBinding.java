package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the back button of activity_battery_protect; its battery rows are bound by the subclass.
 */
public abstract class ActivityBatteryProtectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    /**
     * back arrives from the subclass, which finds it by its id.
     */
    protected ActivityBatteryProtectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
    }

}
