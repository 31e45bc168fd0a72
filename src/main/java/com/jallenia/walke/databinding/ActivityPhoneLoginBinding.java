package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the welcome line of activity_phone_login (the form is found by id).
 */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvWelcome;

    protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvWelcome
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWelcome = tvWelcome;
    }

}
