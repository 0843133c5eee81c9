/*
 * Gives typed access to the cast_dialog_present_coupon layout: two RelativeLayout and
 * ConstraintLayout groups, a text view and a plain RecyclerView. The static inflate overloads
 * inflate that layout, with or without a parent, and the bind overloads attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the variant that takes one. That variant delegates to inflateInternal or bind, which return a
 * subclass with the four final fields set from the inflated tree.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * The four view fields are final and are fixed when the subclass constructor passes them in.
 */
public abstract class CastDialogPresentCouponBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout couponEmpty;
    @NonNull
    public final TextView couponEmptyText;
    @NonNull
    public final ConstraintLayout couponExistLayout;
    /**
     * A plain androidx RecyclerView. Its adapter and layout manager are not set here, so the
     * caller must supply them before items can appear.
     */
    @NonNull
    public final RecyclerView couponList;
    /**
     * Stores the views in parameter order: couponEmpty, couponEmptyText, couponExistLayout,
     * couponList. The count of observable fields goes to ViewDataBinding.
     */
    protected CastDialogPresentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             RelativeLayout couponEmpty, TextView couponEmptyText,
                                             ConstraintLayout couponExistLayout, RecyclerView couponList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponEmpty = couponEmpty;
        this.couponEmptyText = couponEmptyText;
        this.couponExistLayout = couponExistLayout;
        this.couponList = couponList;
    }
    @NonNull
    public static CastDialogPresentCouponBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                         boolean attachToRoot) {
        // If no default component has been set, null is forwarded as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogPresentCouponBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                         boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<CastDialogPresentCouponBinding>inflateInternal(inflater, R.layout.cast_dialog_present_coupon, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogPresentCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogPresentCouponBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and does not attach, so getRoot() still has to be added to a
        // hierarchy.
        return ViewDataBinding.<CastDialogPresentCouponBinding>inflateInternal(inflater, R.layout.cast_dialog_present_coupon, null, false, component);
    }
    public static CastDialogPresentCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogPresentCouponBinding bind(@NonNull View view, Object component) {
        // The view must come from cast_dialog_present_coupon. The cast assumes that the binding
        // for that layout ID is this type.
        return (CastDialogPresentCouponBinding)bind(component, view, R.layout.cast_dialog_present_coupon);
    }
}
