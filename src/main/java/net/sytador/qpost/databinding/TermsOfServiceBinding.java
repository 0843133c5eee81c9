/*
 * Declares the typed view handle for the terms_of_service layout. It holds twelve view references
 * that the constructor sets once, one bindable WebViewModel field, and static factories that
 * inflate or bind that layout. setViewModel is abstract, so the concrete subclass controls how a
 * new model schedules a rebind, while getViewModel just returns the stored field. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on, so every factory
 * ends in one inflateInternal or bind call fixed to R.layout.terms_of_service.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class TermsOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allCheckLayout;

  @NonNull
  public final TextView areementAllBtn;

  @NonNull
  public final Button buttonTermsRegister;

  @NonNull
  public final CheckBox chkboxUserAgreement;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RelativeLayout layoutPrivacyPolicy;

  @NonNull
  public final RelativeLayout layoutUserAgreement;

  @NonNull
  public final TextView policyAllBtn;

  @NonNull
  public final TextView titlePrivacyPolicy;

  @NonNull
  public final TextView titleUserAgreement;

  @NonNull
  public final RelativeLayout webPrivacyPolicy;

  @NonNull
  public final RelativeLayout webUserAgreement;

  /**
   * Null until setViewModel runs; the subclass reads it each time bindings execute.
   */
  @Bindable
  protected WebViewModel mViewModel;

  /**
   * Stores each view argument unchanged in its final field; _localFieldCount sizes the base
   * class's table of observed LiveData slots.
   */
  protected TermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allCheckLayout, TextView areementAllBtn, Button buttonTermsRegister,
      CheckBox chkboxUserAgreement, HeaderView headerLayout, RelativeLayout layoutPrivacyPolicy,
      RelativeLayout layoutUserAgreement, TextView policyAllBtn, TextView titlePrivacyPolicy,
      TextView titleUserAgreement, RelativeLayout webPrivacyPolicy,
      RelativeLayout webUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCheckLayout = allCheckLayout;
    this.areementAllBtn = areementAllBtn;
    this.buttonTermsRegister = buttonTermsRegister;
    this.chkboxUserAgreement = chkboxUserAgreement;
    this.headerLayout = headerLayout;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutUserAgreement = layoutUserAgreement;
    this.policyAllBtn = policyAllBtn;
    this.titlePrivacyPolicy = titlePrivacyPolicy;
    this.titleUserAgreement = titleUserAgreement;
    this.webPrivacyPolicy = webPrivacyPolicy;
    this.webUserAgreement = webUserAgreement;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates terms_of_service with the default component; when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TermsOfServiceBinding)ViewDataBinding.<TermsOfServiceBinding>inflateInternal(inflater, R.layout.terms_of_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and takes no layout parameters from
   * a container.
   */
  @NonNull
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TermsOfServiceBinding)ViewDataBinding.<TermsOfServiceBinding>inflateInternal(inflater, R.layout.terms_of_service, null, false, component);
  }

  /**
   * Wraps an already inflated view. The layout id passed on is always terms_of_service, so the
   * view is matched against that layout.
   */
  public static TermsOfServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class's bind result to this type, using the given component for the binding.
   */
  @Deprecated
  public static TermsOfServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (TermsOfServiceBinding)bind(component, view, R.layout.terms_of_service);
  }
}
