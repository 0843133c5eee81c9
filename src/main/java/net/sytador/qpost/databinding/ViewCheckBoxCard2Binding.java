/*
 * Binds the view_check_box_card2 layout. It holds final references to seven of its views and the
 * AgreeInfoData value shown in it, and offers static methods that inflate the layout or wrap a
 * view already inflated from it. The concrete subclass found by the data-binding library fills the
 * view fields and implements setData. Overloads without a component argument forward to the ones
 * that take it, passing DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.data.AgreeInfoData;

public abstract class ViewCheckBoxCard2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView agreeDetailBtn;

  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final RelativeLayout headerAgree;

  @NonNull
  public final RelativeLayout subAgreeEmail;

  @NonNull
  public final CheckBox subEmailCheckBtn;

  @NonNull
  public final TextView subEmailText;

  @NonNull
  public final TextView textView;

  /**
   * Value of the layout's data variable, written by the subclass's setData and read back by
   * getData. It stays null until setData is first called.
   */
  @Bindable
  protected AgreeInfoData mData;

  /**
   * Receives the views after the concrete binding has located them. The fields are final, so these
   * assignments are the only ones.
   */
  protected ViewCheckBoxCard2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView agreeDetailBtn, CheckBox checkBtn,
      RelativeLayout headerAgree, RelativeLayout subAgreeEmail, CheckBox subEmailCheckBtn,
      TextView subEmailText, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeDetailBtn = agreeDetailBtn;
    this.checkBtn = checkBtn;
    this.headerAgree = headerAgree;
    this.subAgreeEmail = subAgreeEmail;
    this.subEmailCheckBtn = subEmailCheckBtn;
    this.subEmailText = subEmailText;
    this.textView = textView;
  }

  /**
   * The concrete binding stores the value in mData, marks it dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable AgreeInfoData data);

  @Nullable
  public AgreeInfoData getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewCheckBoxCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckBoxCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCheckBoxCard2Binding>inflateInternal(inflater, R.layout.view_check_box_card2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ViewCheckBoxCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckBoxCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCheckBoxCard2Binding>inflateInternal(inflater, R.layout.view_check_box_card2, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_check_box_card2 and casts the library's result to this
   * type.
   */
  public static ViewCheckBoxCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCheckBoxCard2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCheckBoxCard2Binding)bind(component, view, R.layout.view_check_box_card2);
  }
}
