/*
 * Binds the qfriend_add_toast_layout layout, exposing its root LinearLayout and one TextView as
 * final fields. The inflate overloads create the tree from that resource, and bind wraps a tree
 * already inflated from it. Both go through ViewDataBinding, and a subclass supplies the two
 * views.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QfriendAddToastLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout qfriendAddToastLayoutRoot;

    @NonNull
    public final android.widget.TextView qfriendAddToastTitleTv;

    /**
     * qfriendAddToastLayoutRoot receives the layout's root view. Both fields are assigned once
     * after the base class is set up.
     */
    protected QfriendAddToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout qfriendAddToastLayoutRoot
        , android.widget.TextView qfriendAddToastTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qfriendAddToastLayoutRoot = qfriendAddToastLayoutRoot;
        this.qfriendAddToastTitleTv = qfriendAddToastTitleTv;
    }

    @NonNull
    public static QfriendAddToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QfriendAddToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QfriendAddToastLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qfriend_add_toast_layout, root, attachToRoot, component);
    }

    @NonNull
    public static QfriendAddToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QfriendAddToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QfriendAddToastLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qfriend_add_toast_layout, null, false, component);
    }

    /**
     * The result is cast to this class, so the view must come from this layout.
     */
    public static QfriendAddToastLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QfriendAddToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component and this layout's id to the inherited bind.
        return (QfriendAddToastLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.qfriend_add_toast_layout);
    }
}
