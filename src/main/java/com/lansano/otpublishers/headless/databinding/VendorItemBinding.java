/*
 * Groups the views of one vendor row into a binding: root, title, description, switch, icon,
 * label, divider and container. Its two constructors take different concrete view types for icon
 * and label. This works because those fields are declared as the supertypes View and TextView.
 * Each constructor assigns all eight fields directly and performs no view lookup.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import binding.LayoutBinding;

public final class VendorItemBinding implements LayoutBinding {
    public final RelativeLayout root;

    public final SwitchCompat switchButton;

    /**
     * Declared as View so that it can hold either the TextView or the ImageView, depending on
     * which constructor built the binding.
     */
    public final View icon;

    public final TextView label;

    public final View divider;
    public final RelativeLayout container;

    public final TextView description;

    public final TextView title;
    public VendorItemBinding(RelativeLayout rootView,
                             TextView title,
                             RelativeLayout container,
                             TextView description,
                             TextView icon,
                             SwitchCompat switchButton,
                             View divider,
                             TextView label) {
        this.root = rootView;
        this.title = title;
        this.container = container;
        this.description = description;
        this.icon = icon;
        this.switchButton = switchButton;
        this.divider = divider;
        this.label = label;
    }

    /**
     * The parameter order differs from the first constructor, so arguments must follow this
     * signature. label is a SwitchCompat here, which is a TextView subtype.
     */
    public VendorItemBinding(RelativeLayout rootView,
                             SwitchCompat switchButton,
                             ImageView icon,
                             SwitchCompat label,
                             TextView title,
                             View divider,
                             TextView description,
                             RelativeLayout container) {
        this.root = rootView;
        this.switchButton = switchButton;
        this.icon = icon;
        this.label = label;
        this.title = title;
        this.divider = divider;
        this.description = description;
        this.container = container;
    }
}
