/*
 * Gives typed access to the four views of the call_fail_dialog_white layout, which are two buttons
 * and two text views, and provides the static entry points that create that access. The inflate
 * overloads build the views from the layout through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that was already inflated from that layout. Each returns a concrete
 * subclass that fills these fields, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CallFailDialogWhiteBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button closeBtn;

    @NonNull
    public final android.widget.Button confirmBtn;

    @NonNull
    public final android.widget.TextView dialogMsg;

    @NonNull
    public final android.widget.TextView stateTextView;

    /**
     * Subclasses pass in the views they found in the inflated tree. The base class keeps the
     * binding component, the root view and the count of observed local fields.
     */
    protected CallFailDialogWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button closeBtn
        , android.widget.Button confirmBtn
        , android.widget.TextView dialogMsg
        , android.widget.TextView stateTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.dialogMsg = dialogMsg;
        this.stateTextView = stateTextView;
    }

    @NonNull
    public static CallFailDialogWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers never choose one themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallFailDialogWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CallFailDialogWhiteBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_fail_dialog_white, root, attachToRoot, component);
    }

    @NonNull
    public static CallFailDialogWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallFailDialogWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // view hierarchy itself.
        return ViewDataBinding.<CallFailDialogWhiteBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_fail_dialog_white, null, false, component);
    }

    public static CallFailDialogWhiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CallFailDialogWhiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from call_fail_dialog_white, because the lookup
        // is made with that layout id.
        return (CallFailDialogWhiteBinding)bind(component, view, net.sytador.qpost.R.layout.call_fail_dialog_white);
    }
}
