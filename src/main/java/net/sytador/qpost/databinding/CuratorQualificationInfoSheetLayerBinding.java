/*
 * Declares the abstract binding type for the curator_qualification_info_sheet_layer layout, with
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding, which produces the concrete binding
 * instance. No view fields or variables are declared, so callers reach the views only through the
 * base class root.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class CuratorQualificationInfoSheetLayerBinding extends ViewDataBinding {
  protected CuratorQualificationInfoSheetLayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CuratorQualificationInfoSheetLayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers normally never pick a binding component
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CuratorQualificationInfoSheetLayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is what lets ViewDataBinding choose the concrete binding class; attachToRoot
    // has the usual LayoutInflater meaning for the given parent.
    return ViewDataBinding.<CuratorQualificationInfoSheetLayerBinding>inflateInternal(inflater, R.layout.curator_qualification_info_sheet_layer, root, attachToRoot, component);
  }

  @NonNull
  public static CuratorQualificationInfoSheetLayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CuratorQualificationInfoSheetLayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root is not attached anywhere and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<CuratorQualificationInfoSheetLayerBinding>inflateInternal(inflater, R.layout.curator_qualification_info_sheet_layer, null, false, component);
  }

  public static CuratorQualificationInfoSheetLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CuratorQualificationInfoSheetLayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout, since the layout id
    // selects which binding class is built.
    return (CuratorQualificationInfoSheetLayerBinding)bind(component, view, R.layout.curator_qualification_info_sheet_layer);
  }
}
