/*
 * Gives typed access to the views of the account_footer_view layout, and builds that access in one
 * of two ways. The inflate overloads create the layout's views and bind them, while the bind
 * overloads wrap a view tree that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component, so every path ends in ViewDataBinding's inflateInternal or
 * bind with the same layout resource. The view fields are final and set once by the constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class AccountFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView findEmail;

  @NonNull
  public final Button mainSigninButton;

  @NonNull
  public final EditText passwordEdit1;

  /**
   * Subclasses pass the views they found in the layout, and _localFieldCount tells the base class
   * how many observable slots to keep.
   */
  protected AccountFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView findEmail, Button mainSigninButton, EditText passwordEdit1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findEmail = findEmail;
    this.mainSigninButton = mainSigninButton;
    this.passwordEdit1 = passwordEdit1;
  }

  @NonNull
  public static AccountFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountFooterViewBinding>inflateInternal(inflater, R.layout.account_footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static AccountFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated views get no parent layout parameters and stay
    // unattached.
    return ViewDataBinding.<AccountFooterViewBinding>inflateInternal(inflater, R.layout.account_footer_view, null, false, component);
  }

  public static AccountFooterViewBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from account_footer_view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFooterViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountFooterViewBinding)bind(component, view, R.layout.account_footer_view);
  }
}
