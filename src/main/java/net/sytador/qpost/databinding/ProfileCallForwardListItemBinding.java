/*
 * Gives typed access to the four text views of the profile_call_forward_list_item layout: a name
 * and a number, each with a title view and a value view. It declares no bindable variables. The
 * static inflate overloads build a new view tree from that layout, and bind wraps a view tree that
 * already exists. Each shorter overload passes DataBindingUtil's default component to its
 * deprecated counterpart, which does the work through ViewDataBinding.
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

public abstract class ProfileCallForwardListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView myProfileBasicphoneForwardNameInput;

  @NonNull
  public final TextView myProfileBasicphoneForwardNameTitle;

  @NonNull
  public final TextView myProfileBasicphoneForwardNumberInput;

  @NonNull
  public final TextView myProfileBasicphoneForwardNumberTitle;

  /**
   * Hands the component, root view and count of observed fields to ViewDataBinding, then keeps the
   * four views the caller has already looked up. The fields are final, so these references stay
   * fixed for the life of the binding.
   */
  protected ProfileCallForwardListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView myProfileBasicphoneForwardNameInput,
      TextView myProfileBasicphoneForwardNameTitle, TextView myProfileBasicphoneForwardNumberInput,
      TextView myProfileBasicphoneForwardNumberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myProfileBasicphoneForwardNameInput = myProfileBasicphoneForwardNameInput;
    this.myProfileBasicphoneForwardNameTitle = myProfileBasicphoneForwardNameTitle;
    this.myProfileBasicphoneForwardNumberInput = myProfileBasicphoneForwardNumberInput;
    this.myProfileBasicphoneForwardNumberTitle = myProfileBasicphoneForwardNumberTitle;
  }

  @NonNull
  public static ProfileCallForwardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component registered with DataBindingUtil, or null if none
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCallForwardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching the result only when attachToRoot
    // is true, and returns the binding built for the new views.
    return ViewDataBinding.<ProfileCallForwardListItemBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_call_forward_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileCallForwardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCallForwardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the new root view is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ProfileCallForwardListItemBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_call_forward_list_item, null, false, component);
  }

  public static ProfileCallForwardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileCallForwardListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // binding type.
    return (ProfileCallForwardListItemBinding)bind(component, view, net.sytador.qpost.R.layout.profile_call_forward_list_item);
  }
}
