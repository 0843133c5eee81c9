/*
 * Binds the view_check_box_card layout. It holds its detail image, check box and text view
 * together with the AgreeInfoData value shown, and offers static methods to inflate that layout or
 * wrap an already inflated view. The concrete binding fills the fields and implements setData.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * it.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.data.AgreeInfoData;

public abstract class ViewCheckBoxCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView agreeDetailBtn;

  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final TextView textView;

  /**
   * Holds the value last passed to setData; it is null before any call.
   */
  @Bindable
  protected AgreeInfoData mData;

  /**
   * Receives the views already found by the concrete binding. The fields are final, so they are
   * set only here.
   */
  protected ViewCheckBoxCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreeDetailBtn, CheckBox checkBtn, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeDetailBtn = agreeDetailBtn;
    this.checkBtn = checkBtn;
    this.textView = textView;
  }

  public abstract void setData(@Nullable AgreeInfoData data);

  @Nullable
  public AgreeInfoData getData() {
    return mData;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ViewCheckBoxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckBoxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCheckBoxCardBinding>inflateInternal(inflater, R.layout.view_check_box_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ViewCheckBoxCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckBoxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCheckBoxCardBinding>inflateInternal(inflater, R.layout.view_check_box_card, null, false, component);
  }

  /**
   * For a view already inflated from view_check_box_card. The library's result is cast to this
   * type.
   */
  public static ViewCheckBoxCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCheckBoxCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCheckBoxCardBinding)bind(component, view, R.layout.view_check_box_card);
  }
}
