/*
 * Inflates the vendor list item layout and gathers its root and six child views into one binding
 * whose fields never change. The static inflate method looks up each child by resource ID in a
 * fixed order. It builds the binding only when every lookup returns a view; otherwise it throws
 * with the resource name of the first ID it could not find.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import at.penny.app.R;

import views.ViewFinder;

import binding.LayoutBinding;

public final class OtGoogleVendorListItemBinding implements LayoutBinding {

    public final RelativeLayout items;

    public final ImageView showMore;

    public final RelativeLayout root;

    public final TextView poweredByLogo;

    public final SwitchCompat switchButton;

    public final View separator;

    public final TextView vendorName;
    /**
     * Stores the views exactly as passed. The parameter order differs from the order in which the
     * fields are declared, so callers must follow this signature, not the field list.
     */
    public OtGoogleVendorListItemBinding(RelativeLayout rootView,
                                         ImageView showMore,
                                         SwitchCompat switchButton,
                                         TextView vendorName,
                                         View separator,
                                         TextView poweredByLogo,
                                         RelativeLayout items) {
        this.root = rootView;
        this.showMore = showMore;
        this.switchButton = switchButton;
        this.vendorName = vendorName;
        this.separator = separator;
        this.poweredByLogo = poweredByLogo;
        this.items = items;
    }

    public static OtGoogleVendorListItemBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent) {
        // Inflating with attachToRoot false returns the item's own root view rather than the
        // parent and leaves attaching it to the caller.
        View root =
                inflater.inflate(R.layout.ot_google_vendor_list_item, parent, false);
        // id is reassigned before each lookup so that, once a lookup returns null, it still holds
        // that view's ID for the error message below.
        int id;
        id = R.id.gv_show_more;
        ImageView showMore = (ImageView) ViewFinder.findChildViewById(root, id);
        if (showMore != null) {
            id = R.id.switchButton;
            SwitchCompat switchButton = (SwitchCompat) ViewFinder.findChildViewById(root, id);
            if (switchButton != null) {
                id = R.id.vendor_name;
                TextView vendorName = (TextView) ViewFinder.findChildViewById(root, id);
                if (vendorName != null) {
                    id = R.id.view3;
                    View separator = ViewFinder.findChildViewById(root, id);
                    if (separator != null) {
                        id = R.id.view_powered_by_logo;
                        TextView poweredByLogo = (TextView) ViewFinder.findChildViewById(root, id);
                        if (poweredByLogo != null) {
                            id = R.id.vl_items;
                            RelativeLayout items = (RelativeLayout) ViewFinder.findChildViewById(root, id);
                            if (items != null) {
                                // The cast of root assumes that the top element of the layout is a
                                // RelativeLayout.
                                return new OtGoogleVendorListItemBinding((RelativeLayout) root, showMore, switchButton, vendorName, separator, poweredByLogo, items);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. For example, if vendor_name is
        // absent, id still equals R.id.vendor_name and the message names that resource.
        String name = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }
}
