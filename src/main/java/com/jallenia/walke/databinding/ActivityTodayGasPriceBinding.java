/*
 * Abstract base whose protected constructor stores the price list and the top view in public final
 * fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the included title bar ({@code top}) and the price list of activity_today_gas_price.
 */
public abstract class ActivityTodayGasPriceBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Held as a plain View, so callers get no typed access to the included layout's children
     * through it.
     */
    @NonNull
    public final View top;

    protected ActivityTodayGasPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View top
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.top = top;
    }

}
