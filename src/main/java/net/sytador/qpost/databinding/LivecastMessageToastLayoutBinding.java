/*
 * Wraps the livecast_message_toast_layout view tree in a ViewDataBinding that exposes its single
 * TextView as toastText. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and each bind overload ends in ViewDataBinding.bind. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so they use whatever default was last set.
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

public abstract class LivecastMessageToastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView toastText;

  /**
   * A concrete subclass calls this once it has located the view. It only stores the reference and
   * applies no text or listener.
   */
  protected LivecastMessageToastLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView toastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toastText = toastText;
  }

  @NonNull
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivecastMessageToastLayoutBinding>inflateInternal(inflater, R.layout.livecast_message_toast_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and attachToRoot false, so the tree comes back unattached and no parent
    // layout params are applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivecastMessageToastLayoutBinding>inflateInternal(inflater, R.layout.livecast_message_toast_layout, null, false, component);
  }

  public static LivecastMessageToastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastMessageToastLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LivecastMessageToastLayoutBinding)bind(component, view, R.layout.livecast_message_toast_layout);
  }
}
