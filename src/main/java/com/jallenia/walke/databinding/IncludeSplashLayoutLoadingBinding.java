/*
 * Abstract binding that holds one ProgressBar reference, which a subclass passes to the
 * constructor and which is stored once in a final field.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeSplashLayoutLoadingBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    protected IncludeSplashLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

}
