/*
 * Gives typed access to a layout whose root LinearLayout is exposed as a public final field. The
 * view tree comes either from inflating the layout resource or from binding to a view that was
 * already inflated from it. The overloads without a component argument fill in DataBindingUtil's
 * default component. They then delegate to the deprecated overloads, which pass this layout's
 * resource id to ViewDataBinding's inflateInternal or bind. The class is abstract, so a subclass
 * builds the view array and passes the root into the protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QfriendQrcodeClipboardCopyToastLayoutBinding extends ViewDataBinding {

    /**
     * Set once by the constructor. In the subclass shown it is bindings[0], which is the binding's
     * root view itself, not a child found by id.
     */
    @NonNull
    public final android.widget.LinearLayout qfriendQrcodeClipboardCopyToastLayoutRoot;

    protected QfriendQrcodeClipboardCopyToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout qfriendQrcodeClipboardCopyToastLayoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qfriendQrcodeClipboardCopyToastLayoutRoot = qfriendQrcodeClipboardCopyToastLayoutRoot;
    }

    /**
     * root and attachToRoot keep their LayoutInflater meaning. With true, the new view is added to
     * root; with false, a non-null root only supplies layout parameters.
     */
    @NonNull
    public static QfriendQrcodeClipboardCopyToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QfriendQrcodeClipboardCopyToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QfriendQrcodeClipboardCopyToastLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qfriend_qrcode_clipboard_copy_toast_layout, root, attachToRoot, component);
    }

    @NonNull
    public static QfriendQrcodeClipboardCopyToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QfriendQrcodeClipboardCopyToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QfriendQrcodeClipboardCopyToastLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qfriend_qrcode_clipboard_copy_toast_layout, null, false, component);
    }

    public static QfriendQrcodeClipboardCopyToastLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QfriendQrcodeClipboardCopyToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (QfriendQrcodeClipboardCopyToastLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.qfriend_qrcode_clipboard_copy_toast_layout);
    }
}
