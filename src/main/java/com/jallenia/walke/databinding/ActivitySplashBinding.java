/*
 * Abstract base for the splash binding. Its protected constructor receives the ad container and
 * the loading include's binding and keeps both as public final fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the splash ad container and the included loading progress of the splash screens.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout splashAdContainer;

    /**
     * Typed as the include's own binding rather than a View, so callers reach its views through
     * it.
     */
    @NonNull
    public final IncludeSplashLayoutLoadingBinding includeProgress;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout splashAdContainer
        , IncludeSplashLayoutLoadingBinding includeProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashAdContainer = splashAdContainer;
        this.includeProgress = includeProgress;
    }

}
