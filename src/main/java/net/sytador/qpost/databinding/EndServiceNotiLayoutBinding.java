/*
 * Holds typed references to four views of the end_service_noti_layout layout and offers static
 * ways to create them. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout resource, and both bind overloads end in ViewDataBinding.bind. The forms without a
 * component argument supply DataBindingUtil.getDefaultComponent(), and a concrete subclass hands
 * the located views to the protected constructor.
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

public abstract class EndServiceNotiLayoutBinding extends ViewDataBinding {

    public final View emptySpace;
    public final TextView serviceBtn;
    public final TextView serviceNotiDetail;
    public final TextView serviceNotiTitle;

    /**
     * The views arrive already resolved, so each final field is set once here and never
     * reassigned, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected EndServiceNotiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View emptySpace, TextView serviceBtn, TextView serviceNotiDetail, TextView serviceNotiTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptySpace = emptySpace;
        this.serviceBtn = serviceBtn;
        this.serviceNotiDetail = serviceNotiDetail;
        this.serviceNotiTitle = serviceNotiTitle;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With false, root only shapes the
     * layout parameters of the new view.
     */
    public static EndServiceNotiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static EndServiceNotiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EndServiceNotiLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.end_service_noti_layout, root, attachToRoot, component);
    }

    @NonNull
    public static EndServiceNotiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the caller must add the returned root view to a container
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static EndServiceNotiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EndServiceNotiLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.end_service_noti_layout, null, false, component);
    }

    /**
     * The view is expected to be the root of an end_service_noti_layout tree that is already
     * inflated.
     */
    public static EndServiceNotiLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static EndServiceNotiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // If the binding found for the view is of another type, this cast throws
        // ClassCastException.
        return (EndServiceNotiLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.end_service_noti_layout);
    }
}
