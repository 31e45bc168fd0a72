/*
 * Declares the submit button, the text field and the back button of the feedback screen as public
 * final fields, filled once from views the subclass finds by id.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the back button, the text field and the submit button of activity_feedback.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText et;

    @NonNull
    public final ImageView ivBack;

    /**
     * The arguments arrive in field order; the subclass casts its slots 1 to 3 to these types.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnSubmit
        , EditText et
        , ImageView ivBack
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.et = et;
        this.ivBack = ivBack;
    }

}
