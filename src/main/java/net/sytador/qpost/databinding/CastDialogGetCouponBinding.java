/*
 * Holds typed references to four named views of the cast_dialog_get_coupon layout: three TextViews
 * and a LinearLayout. It also provides static ways to create or attach them. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with the cast_dialog_get_coupon id. Each bind overload
 * reaches the library's bind lookup for an existing view. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. The views arrive once through the
 * protected constructor from a concrete subclass and are kept in public final fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastDialogGetCouponBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView couponDesText;

    @NonNull
    public final android.widget.LinearLayout couponDetailLayout;

    @NonNull
    public final android.widget.TextView couponText;

    @NonNull
    public final android.widget.TextView couponTitleText;

    /**
     * The views are taken in alphabetical order of their field names, and _localFieldCount tells
     * the superclass how many observable fields to track.
     */
    protected CastDialogGetCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView couponDesText
        , android.widget.LinearLayout couponDetailLayout
        , android.widget.TextView couponText
        , android.widget.TextView couponTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponDesText = couponDesText;
        this.couponDetailLayout = couponDetailLayout;
        this.couponText = couponText;
        this.couponTitleText = couponTitleText;
    }

    @NonNull
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component, which is null unless one was registered through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CastDialogGetCouponBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_get_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view whose XML root layout
        // params are not applied; the caller attaches it later.
        return ViewDataBinding.<CastDialogGetCouponBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_get_coupon, null, false, component);
    }

    public static CastDialogGetCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogGetCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup being keyed to cast_dialog_get_coupon, so the view must be
        // the root of that layout.
        return (CastDialogGetCouponBinding)bind(component, view, net.sytador.qpost.R.layout.cast_dialog_get_coupon);
    }
}
