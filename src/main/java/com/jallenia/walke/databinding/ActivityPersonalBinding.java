package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout with no views of its own.
 */
public abstract class ActivityPersonalBinding extends ViewDataBinding {

    protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
