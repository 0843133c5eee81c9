/*
 * Declares the abstract binding type for the curator_upgrade_bottom_sheet_layer layout. It exposes
 * the upgrade button as a public field and offers static factories that inflate the layout or
 * attach to an existing view. The overloads without a component forward the default
 * DataBindingUtil component to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. Subclasses supply the button through the protected constructor.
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
import net.sytador.qpost.ui.component.BasicButtonView;

public abstract class CuratorUpgradeBottomSheetLayerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass maps. Callers use it to reach the
   * button, for example to attach a click handler.
   */
  @NonNull
  public final BasicButtonView upgradeBtn;

  protected CuratorUpgradeBottomSheetLayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BasicButtonView upgradeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeBtn = upgradeBtn;
  }

  @NonNull
  public static CuratorUpgradeBottomSheetLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CuratorUpgradeBottomSheetLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class; root and attachToRoot follow
    // LayoutInflater's rules for attaching to a parent.
    return ViewDataBinding.<CuratorUpgradeBottomSheetLayerBinding>inflateInternal(inflater, R.layout.curator_upgrade_bottom_sheet_layer, root, attachToRoot, component);
  }

  @NonNull
  public static CuratorUpgradeBottomSheetLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CuratorUpgradeBottomSheetLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<CuratorUpgradeBottomSheetLayerBinding>inflateInternal(inflater, R.layout.curator_upgrade_bottom_sheet_layer, null, false, component);
  }

  public static CuratorUpgradeBottomSheetLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CuratorUpgradeBottomSheetLayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, since that layout id
    // decides which binding is created.
    return (CuratorUpgradeBottomSheetLayerBinding)bind(component, view, R.layout.curator_upgrade_bottom_sheet_layer);
  }
}
