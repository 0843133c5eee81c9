/*
 * Typed access to a layout with a single TextView exposed as a public final field, set once by the
 * protected constructor from a subclass. The inflate overloads build the view from this layout's
 * resource id, and the bind overloads wrap a view already built from it. The versions without a
 * component argument use DataBindingUtil's default component and defer to the deprecated versions,
 * which make the call into ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QrcodeScanHistoryCannotReadDialogBinding extends ViewDataBinding {

    /**
     * Comes from the subclass's id-based mapping at index 1, not from the root.
     */
    @NonNull
    public final android.widget.TextView qrcodeScanHistoryCannotDialogOkBtn;

    protected QrcodeScanHistoryCannotReadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView qrcodeScanHistoryCannotDialogOkBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcodeScanHistoryCannotDialogOkBtn = qrcodeScanHistoryCannotDialogOkBtn;
    }

    @NonNull
    public static QrcodeScanHistoryCannotReadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QrcodeScanHistoryCannotReadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QrcodeScanHistoryCannotReadDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qrcode_scan_history_cannot_read_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static QrcodeScanHistoryCannotReadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent (null, false), so the caller decides where the returned root is
     * attached.
     */
    @NonNull
    @Deprecated
    public static QrcodeScanHistoryCannotReadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QrcodeScanHistoryCannotReadDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qrcode_scan_history_cannot_read_dialog, null, false, component);
    }

    public static QrcodeScanHistoryCannotReadDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Reuses the given view tree instead of inflating a new one; the result is cast to this
     * binding type.
     */
    @Deprecated
    public static QrcodeScanHistoryCannotReadDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (QrcodeScanHistoryCannotReadDialogBinding)bind(component, view, net.sytador.qpost.R.layout.qrcode_scan_history_cannot_read_dialog);
    }
}
