/*
 * Holds typed references to the views of the activity_regist_third layout and the RegistThirdModel
 * they display, and creates instances either by inflating that layout or by binding a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_regist_third. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The subclass supplies setViewModel, which stores into
 * mViewModel and schedules the views to refresh.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.CheckBoxListView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.RegistThirdModel;

public abstract class ActivityRegistThirdBinding extends ViewDataBinding {
  @NonNull
  public final CheckBoxListView checkBoxListView;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView invitationCodeExplanationText;

  @NonNull
  public final EditText invitationCodeInput;

  @NonNull
  public final RelativeLayout invitationCodeLayout;

  @NonNull
  public final TextView invitationCodeTitleText;

  @NonNull
  public final RelativeLayout serviceAgreementBtn;

  @NonNull
  public final RelativeLayout serviceAgreementLayout;

  @NonNull
  public final TextView serviceExplanationText;

  @NonNull
  public final TextView serviceProtectionPolicyBtn;

  @NonNull
  public final TextView serviceTermOfUseBtn;

  @NonNull
  public final TextView stepThreeNumTitle;

  @NonNull
  public final TextView stepThreeTextTitle;

  @NonNull
  public final RelativeLayout stepThreeTitleLayout;

  @NonNull
  public final TextView thirdRegistBtn;

  /**
   * Current view model. It stays null until setViewModel runs, and getViewModel returns it
   * unchanged, so callers must handle null.
   */
  @Bindable
  protected RegistThirdModel mViewModel;

  /**
   * Called only by subclasses after they have located the views. _localFieldCount is how many
   * observable fields the subclass will track. Each view argument is stored in the field of the
   * same name, so the argument order must match the subclass's call.
   */
  protected ActivityRegistThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBoxListView checkBoxListView, HeaderView headerLayout, TextView invitationCodeExplanationText,
      EditText invitationCodeInput, RelativeLayout invitationCodeLayout, TextView invitationCodeTitleText,
      RelativeLayout serviceAgreementBtn, RelativeLayout serviceAgreementLayout,
      TextView serviceExplanationText, TextView serviceProtectionPolicyBtn, TextView serviceTermOfUseBtn,
      TextView stepThreeNumTitle, TextView stepThreeTextTitle, RelativeLayout stepThreeTitleLayout,
      TextView thirdRegistBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxListView = checkBoxListView;
    this.headerLayout = headerLayout;
    this.invitationCodeExplanationText = invitationCodeExplanationText;
    this.invitationCodeInput = invitationCodeInput;
    this.invitationCodeLayout = invitationCodeLayout;
    this.invitationCodeTitleText = invitationCodeTitleText;
    this.serviceAgreementBtn = serviceAgreementBtn;
    this.serviceAgreementLayout = serviceAgreementLayout;
    this.serviceExplanationText = serviceExplanationText;
    this.serviceProtectionPolicyBtn = serviceProtectionPolicyBtn;
    this.serviceTermOfUseBtn = serviceTermOfUseBtn;
    this.stepThreeNumTitle = stepThreeNumTitle;
    this.stepThreeTextTitle = stepThreeTextTitle;
    this.stepThreeTitleLayout = stepThreeTitleLayout;
    this.thirdRegistBtn = thirdRegistBtn;
  }

  /**
   * Implemented by the subclass, which stores the model in mViewModel, marks the binding dirty and
   * requests a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable RegistThirdModel viewModel);

  @Nullable
  public RegistThirdModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under an optional parent. When attachToRoot is true the inflated layout is added to
   * root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityRegistThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityRegistThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegistThirdBinding>inflateInternal(inflater, R.layout.activity_regist_third, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityRegistThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityRegistThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegistThirdBinding>inflateInternal(inflater, R.layout.activity_regist_third, null, false, component);
  }

  /**
   * Binds a view hierarchy that was already inflated from activity_regist_third, using the default
   * binding component.
   */
  public static ActivityRegistThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityRegistThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created matches this layout; the cast assumes the
    // result is this binding type.
    return (ActivityRegistThirdBinding)bind(component, view, R.layout.activity_regist_third);
  }
}
