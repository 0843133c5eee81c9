/*
 * Gives typed access to the one TextView in the scan_delete_all_dialog_contents layout, so dialog
 * code can set its text without looking views up by id. Callers either inflate a new copy, with or
 * without a parent and attach flag, or bind a view inflated earlier. The short overloads add the
 * default binding component and forward to the deprecated ones, which pass the layout id to the
 * library.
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

/**
 * Instances only come from the static inflate and bind methods, which return the concrete subclass
 * for this layout.
 */
public abstract class ScanDeleteAllDialogContentsBinding extends ViewDataBinding {
  /**
   * Final and non-null: set once in the constructor, so the reference stays valid for the
   * binding's whole life.
   */
  @NonNull
  public final TextView contentText;

  protected ScanDeleteAllDialogContentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static ScanDeleteAllDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScanDeleteAllDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root at once; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ScanDeleteAllDialogContentsBinding>inflateInternal(inflater, R.layout.scan_delete_all_dialog_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ScanDeleteAllDialogContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScanDeleteAllDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false keeps the view detached; the caller must attach it.
    return ViewDataBinding.<ScanDeleteAllDialogContentsBinding>inflateInternal(inflater, R.layout.scan_delete_all_dialog_contents, null, false, component);
  }

  public static ScanDeleteAllDialogContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ScanDeleteAllDialogContentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must match the one the view was inflated from, or the cast to this
    // type fails.
    return (ScanDeleteAllDialogContentsBinding)bind(component, view, R.layout.scan_delete_all_dialog_contents);
  }
}
