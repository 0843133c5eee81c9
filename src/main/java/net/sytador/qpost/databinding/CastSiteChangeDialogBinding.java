/*
 * Holds typed references to the two views of the cast_site_change_dialog layout, a TextView and a
 * BasicButtonView, and offers static factories that either inflate that layout or attach to a view
 * tree that already exists. The overloads without a component pass DataBindingUtil's default
 * component to their component-taking counterparts. Those counterparts hand the layout id to
 * ViewDataBinding's inflate or bind routine and cast the result back to this type. A subclass
 * constructor sets the view fields once, and they are final after that.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.component.BasicButtonView;

public abstract class CastSiteChangeDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView changeMsg;
    @NonNull
    public final BasicButtonView changeSite;

    /**
     * Subclasses pass in the views they found in the inflated hierarchy; _localFieldCount is the
     * number of observable slots the base class reserves for change tracking.
     */
    protected CastSiteChangeDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView changeMsg, BasicButtonView changeSite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeMsg = changeMsg;
        this.changeSite = changeSite;
    }

    @NonNull
    public static CastSiteChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CastSiteChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the layout resource produces a binding of this class; root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return (CastSiteChangeDialogBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.cast_site_change_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static CastSiteChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CastSiteChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false for attaching mean the returned root is detached, and the caller
        // must add it to a parent itself.
        return (CastSiteChangeDialogBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.cast_site_change_dialog, null, false, component);
    }

    public static CastSiteChangeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CastSiteChangeDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Unlike inflate, this wraps a view that is already inflated, so the view must come from
        // cast_site_change_dialog.
        return (CastSiteChangeDialogBinding)bind(component, view, net.sytador.qpost.R.layout.cast_site_change_dialog);
    }
}
