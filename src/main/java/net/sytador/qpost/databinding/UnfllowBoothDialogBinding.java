/*
 * Exposes the three text views of the unfllow_booth_dialog layout as final fields and provides
 * static factories that either inflate that layout or wrap a view already inflated from it. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated ones. Those call ViewDataBinding's inflateInternal or bind with the layout id.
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

public abstract class UnfllowBoothDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView questionText;

  /**
   * Receives views already located by the subclass; _localFieldCount goes to ViewDataBinding as
   * the number of observed fields.
   */
  protected UnfllowBoothDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView deleteText, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.questionText = questionText;
  }

  @NonNull
  public static UnfllowBoothDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnfllowBoothDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnfllowBoothDialogBinding>inflateInternal(inflater, R.layout.unfllow_booth_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UnfllowBoothDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnfllowBoothDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned root has no parent layout parameters.
    return ViewDataBinding.<UnfllowBoothDialogBinding>inflateInternal(inflater, R.layout.unfllow_booth_dialog, null, false, component);
  }

  public static UnfllowBoothDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnfllowBoothDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding that matches the layout id, and the result is cast to
    // this type.
    return (UnfllowBoothDialogBinding)bind(component, view, R.layout.unfllow_booth_dialog);
  }
}
