/*
 * Exposes a coupon list, a description text and a receive-all button as final fields. Static
 * factories either inflate R.layout.cast_dialog_receive_coupon or bind a view that already exists.
 * The shorter forms delegate to the deprecated ones with DataBindingUtil's default component, and
 * those return the binding that ViewDataBinding creates.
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
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public abstract class CastDialogReceiveCouponBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponList;
  @NonNull
  public final TextView getCouponDescTv;
  @NonNull
  public final net.sytador.qpost.ui.component.BasicButtonView receiveAllcouponBtn;

  /**
   * The subclass supplies the three views in field order; they are stored as given and never
   * reassigned.
   */
  protected CastDialogReceiveCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView couponList
      , TextView getCouponDescTv
      , net.sytador.qpost.ui.component.BasicButtonView receiveAllcouponBtn
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponList = couponList;
    this.getCouponDescTv = getCouponDescTv;
    this.receiveAllcouponBtn = receiveAllcouponBtn;
  }

  @NonNull
  public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or whether root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CastDialogReceiveCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_receive_coupon, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned root is detached.
    return (CastDialogReceiveCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_receive_coupon, null, false, bindingComponent);
  }
  @NonNull
  public static CastDialogReceiveCouponBinding bind(@NonNull View view) {
    // Reuses a view already inflated from cast_dialog_receive_coupon instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogReceiveCouponBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CastDialogReceiveCouponBinding)bind(bindingComponent, view, R.layout.cast_dialog_receive_coupon);
  }
}
