/*
 * Abstract typed binding for a layout that exposes one TextView as a public final field, assigned
 * by the protected constructor. Instances come from the inflate overloads, which build the view
 * tree from the layout resource, or from bind, which wraps an existing view from that layout. The
 * short overloads supply DataBindingUtil's default component and forward to the deprecated ones
 * that call ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QphoneNumberChangedDialogBinding extends ViewDataBinding {

    /**
     * Supplied by the subclass from the mapped view array; the subclass shown passes the view it
     * located by resource id, not the root.
     */
    @NonNull
    public final android.widget.TextView qphoneNumberChangedTextNumber;

    protected QphoneNumberChangedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView qphoneNumberChangedTextNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qphoneNumberChangedTextNumber = qphoneNumberChangedTextNumber;
    }

    /**
     * Delegates with the default component; root and attachToRoot keep LayoutInflater's meaning.
     */
    @NonNull
    public static QphoneNumberChangedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QphoneNumberChangedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QphoneNumberChangedDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qphone_number_changed_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static QphoneNumberChangedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QphoneNumberChangedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QphoneNumberChangedDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qphone_number_changed_dialog, null, false, component);
    }

    public static QphoneNumberChangedDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QphoneNumberChangedDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (QphoneNumberChangedDialogBinding)bind(component, view, net.sytador.qpost.R.layout.qphone_number_changed_dialog);
    }
}
