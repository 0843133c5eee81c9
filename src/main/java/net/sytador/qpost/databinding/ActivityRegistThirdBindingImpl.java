/*
 * Concrete binding for the third registration screen: it maps the inflated layout's views into the
 * fields of ActivityRegistThirdBinding, watches six LiveData values of RegistThirdModel and pushes
 * their values into those views. Changes are recorded as bits in mDirtyFlags. LiveData observers
 * call onFieldChange, which sets one bit per field, while setViewModel and invalidateAll set
 * broader bits. executeBindings then takes and clears the flags under the lock and updates only
 * the views whose masks match. Display helpers for strings, progress, dialogs and header colour
 * come from CommonBindingComponent, so a component providing it is required at construction.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ActivityRegistThirdBindingImpl extends ActivityRegistThirdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views that carry an id but no bound expression, mapped to their slots in the bindings array:
   * 13 stepThreeTitleLayout, 14 serviceExplanationText, 15 invitationCodeLayout and 16
   * invitationCodeInput, as the private constructor casts them.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step_three_title_layout, 13);
    sViewsWithIds.put(R.id.service_explanation_text, 14);
    sViewsWithIds.put(R.id.invitation_code_layout, 15);
    sViewsWithIds.put(R.id.invitation_code_input, 16);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * mboundView9 has no public field. It shows the verify status text and switches its colour and
   * left drawable with isVerifyPolicy, while the root ConstraintLayout mboundView0 hosts the
   * progress and dialog adapters.
   */
  @NonNull
  private final android.widget.TextView mboundView9;

  /**
   * 17 is the size of the bindings array, covering indices 0 to 16 that the private constructor
   * reads.
   */
  public ActivityRegistThirdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  /**
   * The 6 passed to super is the number of LiveData slots, matching the local field ids 0 to 5
   * used by updateLiveDataRegistration and onFieldChange.
   */
  private ActivityRegistThirdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 6
        , (net.sytador.qpost.ui.view.CheckBoxListView) bindings[4]
        , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.EditText) bindings[16]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.TextView) bindings[12]
        );
    // Fails at construction when no component supplying CommonBindingComponent was given, instead
    // of failing later inside executeBindings where getCommonBindingComponent is called.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    // mapBindings has already resolved the views, so their tags are reset to null.
    this.checkBoxListView.setTag(null);
    this.headerLayout.setTag(null);
    this.invitationCodeExplanationText.setTag(null);
    this.invitationCodeTitleText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.serviceAgreementBtn.setTag(null);
    this.serviceAgreementLayout.setTag(null);
    this.serviceProtectionPolicyBtn.setTag(null);
    this.serviceTermOfUseBtn.setTag(null);
    this.stepThreeNumTitle.setTag(null);
    this.stepThreeTextTitle.setTag(null);
    this.thirdRegistBtn.setTag(null);
    // Attaches this binding to the root view, so a later lookup from that view returns it.
    setRootTag(root);
    // Sets the full-refresh bit, so the first executeBindings applies the fixed strings and reads
    // every LiveData.
    invalidateAll();
  }

  /**
   * Bit meanings are 0x1 progressMsg, 0x2 krAccessUiVisibility, 0x4 customDialog builder, 0x8
   * verifyStatusText, 0x10 isVerifyPolicy, 0x20 accessUiVisibility, 0x40 new view model and 0x80
   * full refresh.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them. 0x80 is part of every mask in
        // executeBindings, so every section runs; for example 0x80 & 0xc1 is nonzero, so
        // progressMsg is read again.
        mDirtyFlags = 0x80L;
    }
    // requestRebind schedules executeBindings instead of running it now, so several changes in a
    // row are applied in one pass.
    requestRebind();
  }

  /**
   * Reports true while any dirty bit is still set, that is, between a change and the
   * executeBindings that clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 27 is handled, and the value is cast to RegistThirdModel, so a value of
    // another type throws ClassCastException. Any other id returns false, so the caller knows it
    // was not set here.
    if (27 == variableId) {
      setViewModel((net.sytador.qpost.viewmodel.RegistThirdModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable net.sytador.qpost.viewmodel.RegistThirdModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x40 is in every LiveData mask (0xc1 to 0xe0) but not in the 0x80 string section. A new
        // model therefore re-reads and re-registers all six LiveData while the fixed strings are
        // left alone.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
   * progressMsg, 1 krAccessUiVisibility, 2 customDialog builder, 3 verifyStatusText, 4
   * isVerifyPolicy and 5 accessUiVisibility. Returning true asks the base class to schedule a
   * rebind; unknown slots return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelKrAccessUiVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        case 3 :
            return onChangeViewModelVerifyStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelIsVerifyPolicy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelAccessUiVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Each of these handlers sets only its own bit, so a change in one LiveData refreshes only the
   * views depending on it. For example, a new progressMsg sets 0x1, and only the sections masked
   * with 0xc1 run.
   */
  private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
    // Only fieldId 0 counts as a change; other ids return false and schedule nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelKrAccessUiVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelKrAccessUiVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVerifyStatusText(androidx.lifecycle.LiveData<java.lang.String> ViewModelVerifyStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsVerifyPolicy(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVerifyPolicy, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAccessUiVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAccessUiVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Does the work scheduled by requestRebind. Each block in the first half reads its LiveData from
   * the current model only when its own bit, 0x40 or 0x80 is set. The second half writes the
   * computed values to the views under the same masks, so unrelated views are not touched.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change that arrives during binding sets a
    // fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
    // Read once into a local, so one pass works against a single model; a later setViewModel sets
    // 0x40 and triggers the next pass.
    net.sytador.qpost.viewmodel.RegistThirdModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
    net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
    int viewModelKrAccessUiVisibilityGetValue = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelKrAccessUiVisibility = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelVerifyStatusText = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVerifyPolicy = null;
    java.lang.String viewModelProgressMsgGetValue = null;
    java.lang.Integer viewModelKrAccessUiVisibilityGetValue1 = null;
    net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
    android.graphics.drawable.Drawable serviceAgreementBtnAndroidDrawableRoundedRectRegEditBoxServiceAgreementBtnAndroidDrawableRouned = null;
    java.lang.String viewModelVerifyStatusTextGetValue = null;
    java.lang.Boolean viewModelIsVerifyPolicyGetValue = null;
    boolean viewModelIsVerifyPolicyGetValue1 = false;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelAccessUiVisibility = null;
    java.lang.Integer viewModelAccessUiVisibilityGetValue = null;
    int serviceAgreementLayoutAndroidVisibilityViewModelAccessUiVisibilityGetValue = 0;
    java.lang.String buttonBarButtonColorViewModelTitleBtnColor = null;
    android.graphics.drawable.Drawable mboundView9ViewModelIsVerifyPolicyAndroidDrawableCheckmarkMboundView9AndroidDrawableRegCheckMboundView9AndroidDrawableBgInput = null;
    android.graphics.drawable.Drawable thirdRegistBtnAndroidDrawableThirdRegistBtnAndroidDrawableRegCheckThirdRegistBtnAndroidDrawableRoundedRectBtn = null;
    int mboundView9AndroidColorMboundView9AndroidColorP_soft_350MboundView9AndroidColorMboundView9AndroidColorWhite = 0;
    int thirdRegistBtnViewModelIsVerifyPolicyAndroidColorWhiteThirdRegistBtnAndroidColorColor_a7a7a7 = 0;

    // 0xff covers the eight bits above. With none of them set, every view write below is skipped
    // too, since each of their masks falls inside 0xff.
    if ((dirtyFlags & 0xffL) != 0) {


        // 0xc1 is 0x80 | 0x40 | 0x1, so this block runs on a full refresh, a new model or a
        // progressMsg change.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Registration happens even when the model is null: passing null removes the
                // previous observer in slot 0, and a non-null LiveData is observed so its changes
                // reach onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // With a null model or a null value the Integer stays null, and safeUnbox turns it into 0,
        // which setVisibility treats as View.VISIBLE.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.krAccessUiVisibility
                    viewModelKrAccessUiVisibility = viewModel.getKrAccessUiVisibility();
                }
                updateLiveDataRegistration(1, viewModelKrAccessUiVisibility);


                if (viewModelKrAccessUiVisibility != null) {
                    // read viewModel.krAccessUiVisibility.getValue()
                    viewModelKrAccessUiVisibilityGetValue1 = viewModelKrAccessUiVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.krAccessUiVisibility.getValue())
                viewModelKrAccessUiVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKrAccessUiVisibilityGetValue1);
        }
        // The builder LiveData is reached through customDialog, a CustomDialogModel. If the model
        // or its customDialog is null, null is registered in slot 2 and passed to
        // showCustomDialog.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }


                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyStatusText
                    viewModelVerifyStatusText = viewModel.getVerifyStatusText();
                }
                updateLiveDataRegistration(3, viewModelVerifyStatusText);


                if (viewModelVerifyStatusText != null) {
                    // read viewModel.verifyStatusText.getValue()
                    viewModelVerifyStatusTextGetValue = viewModelVerifyStatusText.getValue();
                }
        }
        // isVerifyPolicy drives five views at once. A null value unboxes to false, so with no
        // model thirdRegistBtn gets rounded_rect_btn and color_a7a7a7, the status text is white
        // without a checkmark, and serviceAgreementBtn uses rouned_rect_reg_background.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isVerifyPolicy
                    viewModelIsVerifyPolicy = viewModel.isVerifyPolicy();
                }
                updateLiveDataRegistration(4, viewModelIsVerifyPolicy);


                if (viewModelIsVerifyPolicy != null) {
                    // read viewModel.isVerifyPolicy.getValue()
                    viewModelIsVerifyPolicyGetValue = viewModelIsVerifyPolicy.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue())
                viewModelIsVerifyPolicyGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyPolicyGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsVerifyPolicyGetValue1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue()) ? @color/p_soft_350 : @color/white
                mboundView9AndroidColorMboundView9AndroidColorP_soft_350MboundView9AndroidColorMboundView9AndroidColorWhite = ((viewModelIsVerifyPolicyGetValue1) ? (getColorFromResource(mboundView9, R.color.p_soft_350)) : (getColorFromResource(mboundView9, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue()) ? @drawable/checkmark : null
                mboundView9ViewModelIsVerifyPolicyAndroidDrawableCheckmarkMboundView9AndroidDrawableRegCheckMboundView9AndroidDrawableBgInput = ((viewModelIsVerifyPolicyGetValue1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.checkmark)) : (null));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue()) ? @drawable/rounded_rect_reg_btn_check : @drawable/rounded_rect_btn
                thirdRegistBtnAndroidDrawableThirdRegistBtnAndroidDrawableRegCheckThirdRegistBtnAndroidDrawableRoundedRectBtn = ((viewModelIsVerifyPolicyGetValue1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdRegistBtn.getContext(), R.drawable.rounded_rect_reg_btn_check)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdRegistBtn.getContext(), R.drawable.rounded_rect_btn)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue()) ? @color/white : @color/color_a7a7a7
                thirdRegistBtnViewModelIsVerifyPolicyAndroidColorWhiteThirdRegistBtnAndroidColorColor_a7a7a7 = ((viewModelIsVerifyPolicyGetValue1) ? (getColorFromResource(thirdRegistBtn, R.color.white)) : (getColorFromResource(thirdRegistBtn, R.color.color_a7a7a7)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue()) ? @drawable/rouned_rect_reg_edit_box : @drawable/rouned_rect_reg_background
                serviceAgreementBtnAndroidDrawableRoundedRectRegEditBoxServiceAgreementBtnAndroidDrawableRouned = ((viewModelIsVerifyPolicyGetValue1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(serviceAgreementBtn.getContext(), R.drawable.rouned_rect_reg_edit_box)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(serviceAgreementBtn.getContext(), R.drawable.rouned_rect_reg_background)));
                // read viewModel.getTitleBtnColor(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyPolicy.getValue()))
                buttonBarButtonColorViewModelTitleBtnColor = ((viewModel != null) ? (viewModel.getTitleBtnColor(viewModelIsVerifyPolicyGetValue1)) : (null));
        }
        // accessUiVisibility uses slot 5 and bit 0x20. Its unboxed value, 0 when null, becomes the
        // visibility of serviceAgreementLayout.
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accessUiVisibility
                    viewModelAccessUiVisibility = viewModel.getAccessUiVisibility();
                }
                updateLiveDataRegistration(5, viewModelAccessUiVisibility);


                if (viewModelAccessUiVisibility != null) {
                    // read viewModel.accessUiVisibility.getValue()
                    viewModelAccessUiVisibilityGetValue = viewModelAccessUiVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.accessUiVisibility.getValue())
                serviceAgreementLayoutAndroidVisibilityViewModelAccessUiVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccessUiVisibilityGetValue);
        }
    }
    // batch finished
    if ((dirtyFlags & 0xc2L) != 0) {

        this.checkBoxListView.setVisibility(viewModelKrAccessUiVisibilityGetValue);
    }
    // The header's right button colour comes from viewModel.getTitleBtnColor(isVerifyPolicy). It
    // is null when there is no model, and rightBtnColor receives that null.
    if ((dirtyFlags & 0xd0L) != 0) {

        this.mBindingComponent.getCommonBindingComponent().rightBtnColor(this.headerLayout, buttonBarButtonColorViewModelTitleBtnColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView9, mboundView9ViewModelIsVerifyPolicyAndroidDrawableCheckmarkMboundView9AndroidDrawableRegCheckMboundView9AndroidDrawableBgInput);
        this.mboundView9.setTextColor(mboundView9AndroidColorMboundView9AndroidColorP_soft_350MboundView9AndroidColorMboundView9AndroidColorWhite);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.serviceAgreementBtn, serviceAgreementBtnAndroidDrawableRoundedRectRegEditBoxServiceAgreementBtnAndroidDrawableRouned);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdRegistBtn, thirdRegistBtnAndroidDrawableThirdRegistBtnAndroidDrawableRegCheckThirdRegistBtnAndroidDrawableRoundedRectBtn);
        this.thirdRegistBtn.setTextColor(thirdRegistBtnViewModelIsVerifyPolicyAndroidColorWhiteThirdRegistBtnAndroidColorColor_a7a7a7);
    }
    // Only a full refresh sets the fixed string resources, so they are applied on the first pass
    // and after invalidateAll, not when the model or a LiveData changes.
    if ((dirtyFlags & 0x80L) != 0) {

        this.mBindingComponent.getCommonBindingComponent().setString(this.invitationCodeExplanationText, R.string.invite_code_detail);
        this.mBindingComponent.getCommonBindingComponent().setString(this.invitationCodeTitleText, R.string.invite_code_title);
        this.mBindingComponent.getCommonBindingComponent().setString(this.serviceProtectionPolicyBtn, R.string.private_info_policy);
        this.mBindingComponent.getCommonBindingComponent().setString(this.serviceTermOfUseBtn, R.string.access_teams);
        this.mBindingComponent.getCommonBindingComponent().setString(this.stepThreeNumTitle, R.string.register_step_three);
        this.mBindingComponent.getCommonBindingComponent().setString(this.stepThreeTextTitle, R.string.register_step_three_title);
        this.mBindingComponent.getCommonBindingComponent().setString(this.thirdRegistBtn, R.string.button_done);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // progress receives the LiveData object, not its current value, and is attached to the
        // root view. It runs when progressMsg changes or the model is replaced.
        this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        // Only the status text is set here. mboundView9's colour and left drawable come from
        // isVerifyPolicy in the 0xd0 block.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelVerifyStatusTextGetValue);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        this.serviceAgreementLayout.setVisibility(serviceAgreementLayoutAndroidVisibilityViewModelAccessUiVisibilityGetValue);
    }
  }
}
