/*
 * Holds typed references to the three views of the resource_info_dialog layout, a LinearLayout and
 * two TextViews, and provides static factories that inflate that layout or wrap a view that is
 * already inflated. Each factory ends in inflateInternal or bind with the resource_info_dialog id.
 * The fields are final and are set once by the constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ResourceInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textVersion;

  /**
   * Stores views that a subclass has located. textInfo and textVersion share the TextView type, so
   * swapped arguments would compile but would point each field at the other view.
   */
  protected ResourceInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, TextView textInfo, TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.textInfo = textInfo;
    this.textVersion = textVersion;
  }

  @NonNull
  public static ResourceInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing an explicit component is marked deprecated; the three-argument overload supplies the
    // DataBindingUtil default instead.
    return ViewDataBinding.<ResourceInfoDialogBinding>inflateInternal(inflater, R.layout.resource_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ResourceInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result stays detached until the
    // caller adds getRoot() somewhere.
    return ViewDataBinding.<ResourceInfoDialogBinding>inflateInternal(inflater, R.layout.resource_info_dialog, null, false, component);
  }

  public static ResourceInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResourceInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from resource_info_dialog.
    return (ResourceInfoDialogBinding)bind(component, view, R.layout.resource_info_dialog);
  }
}
