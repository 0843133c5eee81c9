/*
 * Declares the typed view holder for the zoom_request_dialog_contents layout, whose only exposed
 * view is the contentText TextView; it has no bindable variable. Every inflate and bind overload
 * resolves to that same layout resource. The non-deprecated overloads fill in the default
 * component from DataBindingUtil.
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

public abstract class ZoomRequestDialogContentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * Stores the resolved TextView; there is no view model field for a subclass to update.
   */
  protected ZoomRequestDialogContentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static ZoomRequestDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomRequestDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ZoomRequestDialogContentsBinding>inflateInternal(inflater, R.layout.zoom_request_dialog_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ZoomRequestDialogContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomRequestDialogContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<ZoomRequestDialogContentsBinding>inflateInternal(inflater, R.layout.zoom_request_dialog_contents, null, false, component);
  }

  public static ZoomRequestDialogContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoomRequestDialogContentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from zoom_request_dialog_contents.
    return (ZoomRequestDialogContentsBinding)bind(component, view, R.layout.zoom_request_dialog_contents);
  }
}
