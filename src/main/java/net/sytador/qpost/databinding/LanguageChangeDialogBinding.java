/*
 * Exposes the two views of the language_change_dialog layout, a LinearLayout root and a
 * FadingEdgeBottomRecyclerView. Instances come either from inflating that layout or from binding a
 * view already inflated from it. Each overload without a component argument forwards to its
 * deprecated sibling with DataBindingUtil.getDefaultComponent(). That sibling hands the layout
 * resource id to ViewDataBinding.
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

public abstract class LanguageChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout langChangeRootView;

  @NonNull
  public final FadingEdgeBottomRecyclerView shiptoDialogRecyclerView;

  /**
   * A subclass passes in the views it located in the inflated layout; both fields are final and
   * assigned only here.
   */
  protected LanguageChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout langChangeRootView, FadingEdgeBottomRecyclerView shiptoDialogRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.langChangeRootView = langChangeRootView;
    this.shiptoDialogRecyclerView = shiptoDialogRecyclerView;
  }

  @NonNull
  public static LanguageChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageChangeDialogBinding>inflateInternal(inflater, R.layout.language_change_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LanguageChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and attachToRoot false, so the returned root is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LanguageChangeDialogBinding>inflateInternal(inflater, R.layout.language_change_dialog, null, false, component);
  }

  public static LanguageChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LanguageChangeDialogBinding)bind(component, view, R.layout.language_change_dialog);
  }
}
