/*
 * Wraps a layout whose root LinearLayout is the only view exposed, through a public final field
 * set by the protected constructor. The view tree is obtained either by inflating its resource or
 * by binding a view that already came from it. Overloads without a component argument take
 * DataBindingUtil's default. They forward to the deprecated overloads, which pass this layout's
 * resource id to ViewDataBinding's inflateInternal or bind. A subclass supplies the actual view
 * mapping.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QrcodeHistoryClearAllSuccessToastLayoutBinding extends ViewDataBinding {

    /**
     * Refers to the binding's root view; the subclass shown passes bindings[0], the root, for it.
     */
    @NonNull
    public final android.widget.LinearLayout qrcodeHistoryClearAllSuccessToastLayoutRoot;

    protected QrcodeHistoryClearAllSuccessToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout qrcodeHistoryClearAllSuccessToastLayoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcodeHistoryClearAllSuccessToastLayoutRoot = qrcodeHistoryClearAllSuccessToastLayoutRoot;
    }

    /**
     * root and attachToRoot keep their LayoutInflater meaning: true adds the new view to root,
     * while false only uses a non-null root for layout parameters.
     */
    @NonNull
    public static QrcodeHistoryClearAllSuccessToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QrcodeHistoryClearAllSuccessToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QrcodeHistoryClearAllSuccessToastLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qrcode_history_clear_all_success_toast_layout, root, attachToRoot, component);
    }

    @NonNull
    public static QrcodeHistoryClearAllSuccessToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QrcodeHistoryClearAllSuccessToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QrcodeHistoryClearAllSuccessToastLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qrcode_history_clear_all_success_toast_layout, null, false, component);
    }

    public static QrcodeHistoryClearAllSuccessToastLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QrcodeHistoryClearAllSuccessToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (QrcodeHistoryClearAllSuccessToastLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.qrcode_history_clear_all_success_toast_layout);
    }
}
