package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the version text of the settings screen; its other views are found by id.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvVersion;

    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvVersion
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvVersion = tvVersion;
    }

}
