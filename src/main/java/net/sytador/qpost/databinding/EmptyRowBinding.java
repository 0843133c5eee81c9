/*
 * Declares the empty-row layout's single message text view and the static ways to get a binding
 * for it, each resolving to R.layout.empty_row. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take a component
 * explicitly.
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

import net.sytador.qpost.R;

public abstract class EmptyRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMessage;

  /**
   * The caller passes the message view already located in the inflated layout.
   */
  protected EmptyRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
  }

  @NonNull
  public static EmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater; the default component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyRowBinding>inflateInternal(inflater, R.layout.empty_row, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<EmptyRowBinding>inflateInternal(inflater, R.layout.empty_row, null, false, component);
  }

  public static EmptyRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.empty_row, as the cast relies on that.
    return (EmptyRowBinding)bind(component, view, R.layout.empty_row);
  }
}
