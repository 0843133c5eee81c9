/*
 * Gives typed access to the single TextView in the scan_delete_dialog_contents layout. A caller
 * gets a binding either by inflating that layout, optionally under a parent it may join at once,
 * or by binding a view already inflated from it. The convenience overloads add the default binding
 * component and delegate to the deprecated forms, which hold the actual library calls.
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
 * Abstract; the library supplies the concrete class for this layout, and callers reach it only
 * through inflate or bind.
 */
public abstract class ScanDeleteDialogContentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * Protected so that only a subclass built for this layout can wire in the TextView it found.
   */
  protected ScanDeleteDialogContentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static ScanDeleteDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so caller code needs no component of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScanDeleteDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanDeleteDialogContentsBinding>inflateInternal(inflater, R.layout.scan_delete_dialog_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ScanDeleteDialogContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScanDeleteDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached view, so adding it to a window or dialog is left
    // to the caller.
    return ViewDataBinding.<ScanDeleteDialogContentsBinding>inflateInternal(inflater, R.layout.scan_delete_dialog_contents, null, false, component);
  }

  public static ScanDeleteDialogContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ScanDeleteDialogContentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view inflated earlier; the cast succeeds only if that view came from
    // scan_delete_dialog_contents.
    return (ScanDeleteDialogContentsBinding)bind(component, view, R.layout.scan_delete_dialog_contents);
  }
}
