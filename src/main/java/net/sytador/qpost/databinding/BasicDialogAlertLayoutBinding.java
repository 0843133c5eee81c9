/*
 * Declares the binding for the basic alert dialog layout, which exposes two final TextView fields,
 * basicBtn and basicTitleText. It also provides static factories that either inflate that layout
 * or attach to a view already inflated from it. The non-deprecated overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones. The deprecated overloads
 * pass an explicit component to inflateInternal or bind, and the result is cast to this type.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BasicDialogAlertLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView basicBtn;

    @NonNull
    public final android.widget.TextView basicTitleText;


    /**
     * A subclass passes in the views it located in the inflated tree; the references are final and
     * are never reassigned afterwards.
     */
    protected BasicDialogAlertLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView basicBtn
        , android.widget.TextView basicTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicBtn = basicBtn;
        this.basicTitleText = basicTitleText;
    }



    @NonNull
    public static BasicDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BasicDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root at once; with false, root
        // only supplies layout parameters.
        return (BasicDialogAlertLayoutBinding) ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.basic_dialog_alert_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BasicDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BasicDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return (BasicDialogAlertLayoutBinding) ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.basic_dialog_alert_layout, null, false, bindingComponent);
    }

    public static BasicDialogAlertLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BasicDialogAlertLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id to bind; the cast assumes the view was inflated from
        // basic_dialog_alert_layout.
        return (BasicDialogAlertLayoutBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.basic_dialog_alert_layout);
    }
}
