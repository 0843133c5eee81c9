/*
 * Typed access to a layout that exposes two TextViews, qrcodeScanHistoryClearAllCancleBtn and
 * qrcodeScanHistoryClearAllOkBtn, as public final fields. The protected constructor fills them in
 * declaration order. Instances are obtained by inflating the layout resource or by binding a view
 * already inflated from it. The overloads that omit the component use DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one, which call ViewDataBinding
 * with this layout's id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QrcodeScanHistoryClearAllDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView qrcodeScanHistoryClearAllCancleBtn;

    @NonNull
    public final android.widget.TextView qrcodeScanHistoryClearAllOkBtn;

    /**
     * Argument order matters: the subclass passes bindings[1] and then bindings[2], which its id
     * table maps to the first and second field respectively.
     */
    protected QrcodeScanHistoryClearAllDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView qrcodeScanHistoryClearAllCancleBtn
        , android.widget.TextView qrcodeScanHistoryClearAllOkBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcodeScanHistoryClearAllCancleBtn = qrcodeScanHistoryClearAllCancleBtn;
        this.qrcodeScanHistoryClearAllOkBtn = qrcodeScanHistoryClearAllOkBtn;
    }

    /**
     * With attachToRoot false and a non-null root, the view is returned detached but takes its
     * layout parameters from root.
     */
    @NonNull
    public static QrcodeScanHistoryClearAllDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QrcodeScanHistoryClearAllDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QrcodeScanHistoryClearAllDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qrcode_scan_history_clear_all_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static QrcodeScanHistoryClearAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QrcodeScanHistoryClearAllDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QrcodeScanHistoryClearAllDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qrcode_scan_history_clear_all_dialog, null, false, component);
    }

    public static QrcodeScanHistoryClearAllDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QrcodeScanHistoryClearAllDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (QrcodeScanHistoryClearAllDialogBinding)bind(component, view, net.sytador.qpost.R.layout.qrcode_scan_history_clear_all_dialog);
    }
}
