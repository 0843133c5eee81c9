/*
 * Exposes the five child views of the cast_coupon_item layout: an image, a nested LinearLayout,
 * two text views and a BasicSwitchView. Every inflate and bind overload ends in ViewDataBinding
 * with that layout id. The overloads without a component argument pass DataBindingUtil's default
 * component. The constructor just stores the views it receives, so the subclass decides which view
 * fills which field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastCouponItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView couponImg;

    @NonNull
    public final android.widget.LinearLayout couponLayout;

    @NonNull
    public final android.widget.TextView couponPrice;

    /**
     * The subclass casts the view at this slot to BasicSwitchView, so the layout must declare that
     * same type there.
     */
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView couponSwitch;

    @NonNull
    public final android.widget.TextView couponTitleText;

    protected CastCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView couponImg
        , android.widget.LinearLayout couponLayout
        , android.widget.TextView couponPrice
        , net.sytador.qpost.ui.component.BasicSwitchView couponSwitch
        , android.widget.TextView couponTitleText
    ) {
        // The base constructor receives the root view and the count of observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponImg = couponImg;
        this.couponLayout = couponLayout;
        this.couponPrice = couponPrice;
        this.couponSwitch = couponSwitch;
        this.couponTitleText = couponTitleText;
    }

    @NonNull
    public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to the base inflater with cast_coupon_item and returns the binding tied to the
        // new view tree.
        return ViewDataBinding.<CastCouponItemBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_coupon_item, root, attachToRoot, component);
    }

    @NonNull
    public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CastCouponItemBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_coupon_item, null, false, component);
    }

    /**
     * For a view already inflated from cast_coupon_item; the base result is cast to this type.
     */
    public static CastCouponItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CastCouponItemBinding)bind(component, view, net.sytador.qpost.R.layout.cast_coupon_item);
    }
}
