/*
 * Declares the binding type for the currency_select_dialog layout, which exposes its root
 * LinearLayout and a FadingEdgeBottomRecyclerView as public fields. The static inflate overloads
 * without a component forward DataBindingUtil's default component to the deprecated ones, which
 * inflate by layout id through ViewDataBinding. The bind overloads attach to a view already
 * inflated from the same layout. No variables are declared, so callers fill the list by working
 * directly with the exposed recycler view.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView;

public abstract class CurrencySelectDialogBinding extends ViewDataBinding {
  /**
   * Root container of the dialog, passed in by the subclass constructor and fixed for the life of
   * the binding.
   */
  @NonNull
  public final LinearLayout currencySelectRootView;

  /**
   * The list view of the dialog. Its adapter and layout manager are left to callers, since nothing
   * here sets them.
   */
  @NonNull
  public final FadingEdgeBottomRecyclerView shiptoDialogRecyclerView;

  protected CurrencySelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout currencySelectRootView, FadingEdgeBottomRecyclerView shiptoDialogRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencySelectRootView = currencySelectRootView;
    this.shiptoDialogRecyclerView = shiptoDialogRecyclerView;
  }

  @NonNull
  public static CurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines the concrete binding built; the parent and attach flag are passed
    // through to inflation unchanged.
    return ViewDataBinding.<CurrencySelectDialogBinding>inflateInternal(inflater, R.layout.currency_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller is responsible for adding the root
    // to a window or container.
    return ViewDataBinding.<CurrencySelectDialogBinding>inflateInternal(inflater, R.layout.currency_select_dialog, null, false, component);
  }

  public static CurrencySelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencySelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from currency_select_dialog, the layout id used to pick the
    // binding.
    return (CurrencySelectDialogBinding)bind(component, view, R.layout.currency_select_dialog);
  }
}
