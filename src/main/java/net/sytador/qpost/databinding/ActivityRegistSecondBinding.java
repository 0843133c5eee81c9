/*
 * Holds typed references to the views of the activity_regist_second layout (a HeaderView, two
 * EditText inputs, a RadioGroup with two RadioButtons, and several TextViews and RelativeLayouts),
 * plus a RegistSecondModel slot. Static factories inflate that layout or bind an existing view
 * through ViewDataBinding. Each view field is final and set once in the constructor. setViewModel
 * is left to the implementing subclass, which owns any rebinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.RegistSecondModel;

public abstract class ActivityRegistSecondBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView genderFemaleText;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final TextView genderMaleText;

  /**
   * The RadioGroup that holds the two RadioButton fields below; checked state can be read from the
   * group or from either button.
   */
  @NonNull
  public final RadioGroup genderSelectCheckLayout;

  @NonNull
  public final RadioButton genderSelectFemale;

  @NonNull
  public final RadioButton genderSelectMale;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RelativeLayout live10NameCheckBtn;

  @NonNull
  public final TextView live10NameExplanation;

  @NonNull
  public final EditText live10NameInput;

  @NonNull
  public final RelativeLayout live10NameLayout;

  @NonNull
  public final TextView live10NameTabExplanation;

  @NonNull
  public final TextView live10NameTitle;

  @NonNull
  public final TextView secondRegistBtn;

  @NonNull
  public final TextView stepTwoNumTitle;

  @NonNull
  public final TextView stepTwoTextTitle;

  @NonNull
  public final RelativeLayout stepTwoTitleLayout;

  @NonNull
  public final TextView userNameExplanation;

  @NonNull
  public final EditText userNameInput;

  @NonNull
  public final RelativeLayout userNameLayout;

  @NonNull
  public final TextView userNameTitle;

  /**
   * Exposed read-only through getViewModel; only the subclass's setViewModel assigns it.
   */
  @Bindable
  protected RegistSecondModel mViewModel;

  /**
   * Each argument is stored in the final field of the same name. Parameters are in alphabetical
   * order of field name, and the subclass must pass views in that order: swapping two of the same
   * type, such as the two EditTexts, still compiles but wires the wrong view.
   */
  protected ActivityRegistSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView genderFemaleText,
      RelativeLayout genderLayout, TextView genderMaleText, RadioGroup genderSelectCheckLayout,
      RadioButton genderSelectFemale, RadioButton genderSelectMale, TextView genderTitle,
      HeaderView headerLayout, RelativeLayout live10NameCheckBtn, TextView live10NameExplanation,
      EditText live10NameInput, RelativeLayout live10NameLayout, TextView live10NameTabExplanation,
      TextView live10NameTitle, TextView secondRegistBtn, TextView stepTwoNumTitle,
      TextView stepTwoTextTitle, RelativeLayout stepTwoTitleLayout, TextView userNameExplanation,
      EditText userNameInput, RelativeLayout userNameLayout, TextView userNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.genderFemaleText = genderFemaleText;
    this.genderLayout = genderLayout;
    this.genderMaleText = genderMaleText;
    this.genderSelectCheckLayout = genderSelectCheckLayout;
    this.genderSelectFemale = genderSelectFemale;
    this.genderSelectMale = genderSelectMale;
    this.genderTitle = genderTitle;
    this.headerLayout = headerLayout;
    this.live10NameCheckBtn = live10NameCheckBtn;
    this.live10NameExplanation = live10NameExplanation;
    this.live10NameInput = live10NameInput;
    this.live10NameLayout = live10NameLayout;
    this.live10NameTabExplanation = live10NameTabExplanation;
    this.live10NameTitle = live10NameTitle;
    this.secondRegistBtn = secondRegistBtn;
    this.stepTwoNumTitle = stepTwoNumTitle;
    this.stepTwoTextTitle = stepTwoTextTitle;
    this.stepTwoTitleLayout = stepTwoTitleLayout;
    this.userNameExplanation = userNameExplanation;
    this.userNameInput = userNameInput;
    this.userNameLayout = userNameLayout;
    this.userNameTitle = userNameTitle;
  }

  public abstract void setViewModel(@Nullable RegistSecondModel viewModel);

  @Nullable
  public RegistSecondModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegistSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // Inflates activity_regist_second under root; whether the result is attached depends on
    // attachToRoot.
    return ViewDataBinding.<ActivityRegistSecondBinding>inflateInternal(inflater, R.layout.activity_regist_second, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityRegistSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<ActivityRegistSecondBinding>inflateInternal(inflater, R.layout.activity_regist_second, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityRegistSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistSecondBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the given view was inflated from activity_regist_second, the resource
    // passed to bind.
    return (ActivityRegistSecondBinding)bind(_bindingComponent, view, R.layout.activity_regist_second);
  }
}
