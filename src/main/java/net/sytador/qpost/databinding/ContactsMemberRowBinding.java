/*
 * Exposes the views of the contacts member row layout as public final fields and provides static
 * factories that inflate that layout or attach to an existing view of it. Each inflate and bind
 * variant without a component argument forwards to the matching variant with DataBindingUtil's
 * default component. Those variants call ViewDataBinding.inflateInternal or bind with the
 * contacts_member_row layout id and cast the result to this type. No bindable variables are
 * declared, so callers fill the views directly.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactsMemberRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView checkBox;
    @NonNull
    public final android.widget.TextView explain;
    @NonNull
    public final net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView imageProfile;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.LinearLayout rowLayout;

    /**
     * The local field count is passed through to ViewDataBinding, which sizes its observer slots
     * from it; the view references are stored once and never change.
     */
    protected ContactsMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkBox
        , android.widget.TextView explain
        , net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView imageProfile
        , android.widget.TextView name
        , android.widget.LinearLayout rowLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.explain = explain;
        this.imageProfile = imageProfile;
        this.name = name;
        this.rowLayout = rowLayout;
    }

    @NonNull
    public static ContactsMemberRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactsMemberRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the library creating this binding type for the layout id; when
        // attachToRoot is true, the inflated row is added to root.
        return (ContactsMemberRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.contacts_member_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactsMemberRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactsMemberRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached, so no parent layout parameters are applied to
        // the row's root.
        return (ContactsMemberRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.contacts_member_row, null, false, bindingComponent);
    }
    public static ContactsMemberRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactsMemberRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for a view that was already
        // inflated, instead of inflating a new one.
        return (ContactsMemberRowBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.contacts_member_row);
    }
}
