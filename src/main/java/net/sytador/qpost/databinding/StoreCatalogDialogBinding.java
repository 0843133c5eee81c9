/*
 * Declares the typed view fields and the inflate and bind entry points for the store catalog
 * dialog layout, leaving setViewModel to a subclass that also performs the binding. Each inflate
 * overload without a component passes the default component, and all of them go through
 * ViewDataBinding.inflateInternal with the same layout, while bind attaches to a view that is
 * already inflated. The constructor only stores the views the subclass located, and every view
 * field is final, so each is set once.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView;
import net.sytador.qpost.viewmodel.NationSelectViewModel;

public abstract class StoreCatalogDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View endLine;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FadingEdgeBottomRecyclerView listView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Set by the subclass's setViewModel and returned as is by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected NationSelectViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass registers; each
   * view argument must be the view for the field it is stored in.
   */
  protected StoreCatalogDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apply, ImageView btnClose, TextView cancel, ConstraintLayout dialogLayout,
      LinearLayout emptyContainer, View emptyView, View endLine, RelativeLayout header,
      FadingEdgeBottomRecyclerView listView, LinearLayout rootView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.btnClose = btnClose;
    this.cancel = cancel;
    this.dialogLayout = dialogLayout;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.endLine = endLine;
    this.header = header;
    this.listView = listView;
    this.rootView = rootView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable NationSelectViewModel viewModel);

  @Nullable
  public NationSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoreCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; if none was set, the subclass constructor's component check
    // fails.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StoreCatalogDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.store_catalog_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCatalogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (StoreCatalogDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.store_catalog_dialog, null, false, component);
  }

  public static StoreCatalogDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreCatalogDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the store catalog dialog layout.
    return (StoreCatalogDialogBinding)bind(component, view, R.layout.store_catalog_dialog);
  }
}
