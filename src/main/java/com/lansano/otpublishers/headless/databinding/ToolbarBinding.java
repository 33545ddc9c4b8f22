/*
 * Binds an already inflated app bar view to its required toolbar child and keeps both as untyped
 * Object references. bind casts the given view to AppBarLayout and passes it as both the unused
 * layout argument and root, with the toolbar as content; it throws with the toolbar's resource
 * name when no such child is found.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.penny.app.R;

import com.google.android.material.appbar.AppBarLayout;

import views.ViewFinder;

import binding.LayoutBinding;

public final class ToolbarBinding implements LayoutBinding {
    public final Object root;
    public final Object content;

    /**
     * The layout parameter is not stored; only root and content are kept.
     */
    public ToolbarBinding(LinearLayout layout, Object root, View content) {
        this.root = root;
        this.content = content;
    }

    public ToolbarBinding(CoordinatorLayout layout, IncludedContentBinding content, CoordinatorLayout root) {
        this.content = content;
        this.root = root;
    }

    public static ToolbarBinding bind(View view) {
        // Throws ClassCastException if the view passed in is not an AppBarLayout.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
            return new ToolbarBinding(appBarLayout, appBarLayout, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }
}
