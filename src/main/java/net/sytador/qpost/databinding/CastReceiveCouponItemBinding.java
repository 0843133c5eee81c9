/*
 * Declares the public view fields and the factory methods for the cast_receive_coupon_item layout.
 * inflate and bind create the layout's binding through the data binding library and return it as
 * this type, with five views exposed as final fields for callers to fill. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class CastReceiveCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alreadyGetLayout;

  @NonNull
  public final TextView couponDesText;

  @NonNull
  public final LinearLayout couponDetailLayout;

  @NonNull
  public final TextView couponPriceText;

  @NonNull
  public final TextView couponTitleText;

  /**
   * The views arrive already looked up by the subclass constructor; _localFieldCount is the number
   * of observable slots the subclass uses.
   */
  protected CastReceiveCouponItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout alreadyGetLayout, TextView couponDesText,
      LinearLayout couponDetailLayout, TextView couponPriceText, TextView couponTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyGetLayout = alreadyGetLayout;
    this.couponDesText = couponDesText;
    this.couponDetailLayout = couponDetailLayout;
    this.couponPriceText = couponPriceText;
    this.couponTitleText = couponTitleText;
  }

  @NonNull
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding; attachToRoot decides whether
    // the inflated view is also added to root.
    return ViewDataBinding.<CastReceiveCouponItemBinding>inflateInternal(inflater, R.layout.cast_receive_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached, and the layout parameters of the layout's
    // root element are not applied.
    return ViewDataBinding.<CastReceiveCouponItemBinding>inflateInternal(inflater, R.layout.cast_receive_coupon_item, null, false, component);
  }

  @NonNull
  public static CastReceiveCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastReceiveCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view that is already inflated from this layout, rather than inflating
    // a new one.
    return (CastReceiveCouponItemBinding)bind(component, view, R.layout.cast_receive_coupon_item);
  }
}
