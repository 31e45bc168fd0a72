package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the withdrawal rule button of activity_withdraw; WithDrawActivity finds its other views by id.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final View butWithdrawalRule;

    /**
     * The button is a plain View taken from slot 1. The layout's other views get no field here.
     */
    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View butWithdrawalRule
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.butWithdrawalRule = butWithdrawalRule;
    }

}
