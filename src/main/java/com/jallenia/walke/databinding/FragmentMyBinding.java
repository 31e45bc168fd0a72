/*
 * Holds the typed view references of one fragment layout as public final fields, each set once
 * through the protected constructor and read directly by callers. No binding variables or
 * observables are declared, so the class carries views only, with a subclass supplying all 26
 * views in parameter order. Several parameters share a type, so that order is what ties each view
 * to its field.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.CircleImageView;

/**
 * The fields are never reassigned after construction, so each keeps the view it was given for the
 * life of the binding.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView headerIcon;

    /**
     * The only field typed as the app's own CircleImageView; a subclass must pass that class or
     * one derived from it.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LinearLayout itemLayout1;

    @NonNull
    public final LinearLayout itemLayout2;

    @NonNull
    public final LinearLayout itemLayout3;

    @NonNull
    public final LinearLayout itemLayout4;

    @NonNull
    public final LinearLayout itemLayout5;

    @NonNull
    public final RelativeLayout rowLayout1;

    @NonNull
    public final RelativeLayout rowLayout2;

    @NonNull
    public final RelativeLayout rowLayout3;

    @NonNull
    public final RelativeLayout rowLayout4;

    @NonNull
    public final RelativeLayout rowLayout5;

    @NonNull
    public final RelativeLayout rowLayout6;

    @NonNull
    public final Switch notifySwitch;

    @NonNull
    public final TextView rowText1;

    @NonNull
    public final TextView rowText2;

    @NonNull
    public final TextView rowText3;

    @NonNull
    public final TextView rowText4;

    @NonNull
    public final TextView rowText5;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView versionText;

    /**
     * The withdraw, double mode and sharing rows, hidden when online earning is off.
     */
    @NonNull
    public final View onlineEarningLayout;

    /**
     * With four ImageViews, five LinearLayouts, six RelativeLayouts and eight TextViews in fixed
     * order, two same-typed arguments can be swapped without a compile error and would bind the
     * wrong view.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ImageView headerIcon, CircleImageView avatarImage, ImageView settingsIcon,
        ImageView messageIcon, ImageView shareIcon, LinearLayout itemLayout1,
        LinearLayout itemLayout2, LinearLayout itemLayout3, LinearLayout itemLayout4,
        LinearLayout itemLayout5, RelativeLayout rowLayout1, RelativeLayout rowLayout2,
        RelativeLayout rowLayout3, RelativeLayout rowLayout4, RelativeLayout rowLayout5,
        RelativeLayout rowLayout6, Switch notifySwitch, TextView rowText1, TextView rowText2,
        TextView rowText3, TextView rowText4, TextView rowText5, TextView nameText,
        TextView versionText, View onlineEarningLayout) {
        // _localFieldCount sets how many observable fields ViewDataBinding tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference copies with no null check, so a null argument ends up in a @NonNull
        // field.
        this.titleText = titleText;
        this.headerIcon = headerIcon;
        this.avatarImage = avatarImage;
        this.settingsIcon = settingsIcon;
        this.messageIcon = messageIcon;
        this.shareIcon = shareIcon;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.notifySwitch = notifySwitch;
        this.rowText1 = rowText1;
        this.rowText2 = rowText2;
        this.rowText3 = rowText3;
        this.rowText4 = rowText4;
        this.rowText5 = rowText5;
        this.nameText = nameText;
        this.versionText = versionText;
        this.onlineEarningLayout = onlineEarningLayout;
    }
}
