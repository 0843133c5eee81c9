/*
 * Base binding type for the cast_share_sheet_dialog layout. It exposes no view fields, only
 * inflate and bind factories that create the binding through the data binding library, and the
 * overloads without a component pass DataBindingUtil's default component on.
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

public abstract class CastShareSheetDialogBinding extends ViewDataBinding {
  /**
   * No views are passed up, only the root and the number of observable slots.
   */
  protected CastShareSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CastShareSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastShareSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding; attachToRoot decides whether the view is added
    // to root.
    return ViewDataBinding.<CastShareSheetDialogBinding>inflateInternal(inflater, R.layout.cast_share_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CastShareSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastShareSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<CastShareSheetDialogBinding>inflateInternal(inflater, R.layout.cast_share_sheet_dialog, null, false, component);
  }

  @NonNull
  public static CastShareSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastShareSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (CastShareSheetDialogBinding)bind(component, view, R.layout.cast_share_sheet_dialog);
  }
}
