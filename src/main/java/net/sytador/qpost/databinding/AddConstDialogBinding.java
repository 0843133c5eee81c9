/*
 * Declares non-null references to six views of the add_const_dialog layout, five LinearLayouts and
 * one ImageView, and offers static factories that either inflate that layout or bind an already
 * inflated view. Each factory without a component argument forwards to its deprecated counterpart,
 * passing DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class AddConstDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dialogLayout;
    @NonNull
    public final LinearLayout fabBuddy;
    @NonNull
    public final LinearLayout fabFriends;
    @NonNull
    public final LinearLayout fabRequest;
    @NonNull
    public final ImageView newIcon;
    @NonNull
    public final LinearLayout rootView;

    /**
     * The views are assigned once here by the concrete subclass, which passes the ones it found
     * while mapping the layout.
     */
    protected AddConstDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogLayout, LinearLayout fabBuddy, LinearLayout fabFriends, LinearLayout fabRequest, ImageView newIcon, LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogLayout = dialogLayout;
        this.fabBuddy = fabBuddy;
        this.fabFriends = fabFriends;
        this.fabRequest = fabRequest;
        this.newIcon = newIcon;
        this.rootView = rootView;
    }

    @NonNull
    public static AddConstDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddConstDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated tree is not added to root, which then only
        // supplies layout parameters.
        return ViewDataBinding.<AddConstDialogBinding>inflateInternal(inflater, R.layout.add_const_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static AddConstDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddConstDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<AddConstDialogBinding>inflateInternal(inflater, R.layout.add_const_dialog, null, false, component);
    }

    public static AddConstDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddConstDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call builds the binding registered for add_const_dialog, and the cast
        // returns it as this type.
        return (AddConstDialogBinding)bind(component, view, R.layout.add_const_dialog);
    }
}
