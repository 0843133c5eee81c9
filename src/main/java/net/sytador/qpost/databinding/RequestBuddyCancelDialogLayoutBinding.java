/*
 * Typed binding for the request_buddy_cancel_dialog_layout layout, and it exposes one view,
 * cancelBtn. The inflate overloads build the views and the binding, while bind wraps a view that
 * is already inflated. Overloads without a component use DataBindingUtil's default component. Each
 * one routes through ViewDataBinding with the same layout id, which selects the concrete subclass
 * that fills cancelBtn.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RequestBuddyCancelDialogLayoutBinding extends ViewDataBinding {

    /**
     * This is the view with id cancel_btn, handed in by the subclass constructor from slot 1. It
     * is final, so the binding keeps the same view for its whole life.
     */
    @NonNull
    public final android.widget.TextView cancelBtn;

    protected RequestBuddyCancelDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelBtn
    ) {
        // The base class must be set up first, and then the final field gets its only assignment
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
    }

    @NonNull
    public static RequestBuddyCancelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RequestBuddyCancelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the view
        // itself.
        return ViewDataBinding.<RequestBuddyCancelDialogLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.request_buddy_cancel_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RequestBuddyCancelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RequestBuddyCancelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is built with no parent and no parent layout parameters.
        return ViewDataBinding.<RequestBuddyCancelDialogLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.request_buddy_cancel_dialog_layout, null, false, component);
    }

    public static RequestBuddyCancelDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RequestBuddyCancelDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view that was inflated from this layout id.
        return (RequestBuddyCancelDialogLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.request_buddy_cancel_dialog_layout);
    }
}
