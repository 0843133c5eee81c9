/*
 * Declares the handles for the login form's views and its TempViewModel slot, along with the
 * factories that create or attach a binding for the login_sub layout. A subclass finds the views,
 * passes them through the constructor into the public final fields, and implements setViewModel to
 * store the model in mViewModel and schedule a rebind. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.login_sub. The overloads without a component argument pass
 * DataBindingUtil's default component, which the implementation requires to be non-null. Each
 * field is filled once, at construction, and never reassigned.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.main.NationSelectDialog;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LoginSubBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final View headerLine;

  @NonNull
  public final LinkedNationPopup linkedNationPopup;

  @NonNull
  public final TextView loginMemberInfoSubNotice;

  @NonNull
  public final BasicButtonView mainSigninButton;

  @NonNull
  public final EditText memberMainInfoValueEdit;

  @NonNull
  public final TextView mobileNumberView;

  @NonNull
  public final TextView nationNumberText;

  @NonNull
  public final NationSelectDialog nationSelectDialog;

  @NonNull
  public final View numberDivideLine;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout pwInputLayout;

  @NonNull
  public final LinearLayout saveCheckboxLayout;

  @NonNull
  public final CheckBox saveIdCheckbox;

  @NonNull
  public final TextView saveIdTitle;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView selectSiteTv;

  @NonNull
  public final ImageView siteIcon;

  /**
   * This field is null until setViewModel is called, and getViewModel returns it without checks.
   * It is protected so the subclass can read it directly during binding.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Several parameters share a type (TextView, View and ImageView), so a swapped argument still
   * compiles. The argument order in the subclass's super call must match this list exactly.
   */
  protected LoginSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerLayout, View headerLine, LinkedNationPopup linkedNationPopup,
      TextView loginMemberInfoSubNotice, BasicButtonView mainSigninButton,
      EditText memberMainInfoValueEdit, TextView mobileNumberView, TextView nationNumberText,
      NationSelectDialog nationSelectDialog, View numberDivideLine, ImageView passwordIcon,
      RelativeLayout pwInputLayout, LinearLayout saveCheckboxLayout, CheckBox saveIdCheckbox,
      TextView saveIdTitle, ScrollView scrollview, TextView selectSiteTv, ImageView siteIcon) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerLine = headerLine;
    this.linkedNationPopup = linkedNationPopup;
    this.loginMemberInfoSubNotice = loginMemberInfoSubNotice;
    this.mainSigninButton = mainSigninButton;
    this.memberMainInfoValueEdit = memberMainInfoValueEdit;
    this.mobileNumberView = mobileNumberView;
    this.nationNumberText = nationNumberText;
    this.nationSelectDialog = nationSelectDialog;
    this.numberDivideLine = numberDivideLine;
    this.passwordIcon = passwordIcon;
    this.pwInputLayout = pwInputLayout;
    this.saveCheckboxLayout = saveCheckboxLayout;
    this.saveIdCheckbox = saveIdCheckbox;
    this.saveIdTitle = saveIdTitle;
    this.scrollview = scrollview;
    this.selectSiteTv = selectSiteTv;
    this.siteIcon = siteIcon;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the next pass
   * rereads the model's LiveData.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used here, and the implementation fails at construction if none was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoginSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginSubBinding>inflateInternal(inflater, R.layout.login_sub, root, attachToRoot, component);
  }

  @NonNull
  public static LoginSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoginSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the caller has to place the returned root in
    // a parent.
    return ViewDataBinding.<LoginSubBinding>inflateInternal(inflater, R.layout.login_sub, null, false, component);
  }

  public static LoginSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LoginSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the base type, and the view is expected to be the root of login_sub.
    return (LoginSubBinding)bind(component, view, R.layout.login_sub);
  }
}
