/*
 * Gives typed access to the views of the mamemon_location_dialog layout: an address text view, the
 * included notice layout, a map container and a map image view. The static inflate and bind
 * methods pass that layout id to ViewDataBinding, which builds the concrete binding and hands the
 * views to the protected constructor. The overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamemonLocationDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationAddress;

  /**
   * The included notice layout is held as its own binding object, so its views are reached through
   * it, not through this class.
   */
  @NonNull
  public final MamemonDialogNoticeLayoutBinding mamemonNoticeLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final ImageView xiaomiMap;

  protected MamemonLocationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView locationAddress,
      MamemonDialogNoticeLayoutBinding mamemonNoticeLayout, RelativeLayout mapLayout,
      ImageView xiaomiMap) {
    // The local field count sizes the slots the base class watches; the concrete binding passes 1,
    // for the included notice layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationAddress = locationAddress;
    this.mamemonNoticeLayout = mamemonNoticeLayout;
    this.mapLayout = mapLayout;
    this.xiaomiMap = xiaomiMap;
  }

  @NonNull
  public static MamemonLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamemonLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MamemonLocationDialogBinding>inflateInternal(inflater, R.layout.mamemon_location_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MamemonLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamemonLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the view no parent layout parameters; the caller
    // attaches it.
    return ViewDataBinding.<MamemonLocationDialogBinding>inflateInternal(inflater, R.layout.mamemon_location_dialog, null, false, component);
  }

  public static MamemonLocationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MamemonLocationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes that view came from
    // mamemon_location_dialog.
    return (MamemonLocationDialogBinding)bind(component, view, R.layout.mamemon_location_dialog);
  }
}
