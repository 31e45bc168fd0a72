package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the tab pager of the main screen; the tab bar is found by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewPager;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

}
