/*
 * Declares the dormant-account layout's two views, a content text and a BasicButtonView. Static
 * helpers either inflate R.layout.login_dormant_account_layout or bind an existing view of it. No
 * view-model variable is declared, so the binding carries only these view references. The plain
 * inflate and bind overloads use DataBindingUtil's default component, while the deprecated ones
 * take an explicit component.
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
import net.sytador.qpost.ui.component.BasicButtonView;

public abstract class LoginDormantAccountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final BasicButtonView urlBtn;

  /**
   * The views are stored as given; _localFieldCount goes to the base class, which sizes its
   * observer slots from it.
   */
  protected LoginDormantAccountLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText, BasicButtonView urlBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.urlBtn = urlBtn;
  }

  @NonNull
  public static LoginDormantAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDormantAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true.
    return ViewDataBinding.<LoginDormantAccountLayoutBinding>inflateInternal(inflater, R.layout.login_dormant_account_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginDormantAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDormantAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<LoginDormantAccountLayoutBinding>inflateInternal(inflater, R.layout.login_dormant_account_layout, null, false, component);
  }

  public static LoginDormantAccountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginDormantAccountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here being login_dormant_account_layout.
    return (LoginDormantAccountLayoutBinding)bind(component, view, R.layout.login_dormant_account_layout);
  }
}
