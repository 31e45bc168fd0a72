package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout whose views its activity finds by id.
 */
public abstract class ActivityRaceBinding extends ViewDataBinding {

    protected ActivityRaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
