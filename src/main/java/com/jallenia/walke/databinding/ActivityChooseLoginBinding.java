/*
 * Declares the three views of the login-choice screen that its code reaches directly, as final
 * fields set once from views the subclass finds by id.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the agreement tick, its text and the title of activity_choose_login.
 */
public abstract class ActivityChooseLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references; the subclass supplies views already cast to these types.
     */
    protected ActivityChooseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAgreement
        , TextView tvAgreement
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAgreement = ivAgreement;
        this.tvAgreement = tvAgreement;
        this.tvTitle = tvTitle;
    }

}
