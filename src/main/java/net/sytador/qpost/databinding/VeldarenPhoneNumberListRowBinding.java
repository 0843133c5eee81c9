package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Binding for the veldaren_phone_number_list_row layout, holding its call icon and its name and
 * number text views. The concrete subclass supplies the binding logic.
 */
public abstract class VeldarenPhoneNumberListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconCall;

  @NonNull
  public final TextView rowItemNameTextview;

  @NonNull
  public final TextView rowItemNumTextview;

  protected VeldarenPhoneNumberListRowBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView iconCall, @NonNull TextView rowItemNameTextview,
      @NonNull TextView rowItemNumTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCall = iconCall;
    this.rowItemNameTextview = rowItemNameTextview;
    this.rowItemNumTextview = rowItemNumTextview;
  }

  @NonNull
  public static VeldarenPhoneNumberListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component configured on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VeldarenPhoneNumberListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.veldaren_phone_number_list_row and returns the binding typed
    // as this class. A mismatched layout causes a failure at the call site.
    return ViewDataBinding.<VeldarenPhoneNumberListRowBinding>inflateInternal(inflater, R.layout.veldaren_phone_number_list_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VeldarenPhoneNumberListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VeldarenPhoneNumberListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent given, the root is not attached and layout params come from no parent.
    return ViewDataBinding.<VeldarenPhoneNumberListRowBinding>inflateInternal(inflater, R.layout.veldaren_phone_number_list_row, null, false, bindingComponent);
  }

  public static VeldarenPhoneNumberListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VeldarenPhoneNumberListRowBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already-inflated view. The view must come from veldaren_phone_number_list_row for the
    // cast to hold.
    return (VeldarenPhoneNumberListRowBinding)bind(bindingComponent, view, R.layout.veldaren_phone_number_list_row);
  }
}
