/*
 * Binds the settings screen layout R.layout.setting_activity to Java code. It keeps a final
 * reference to each view in that layout and a bindable SettingViewModel. The static factories
 * inflate the layout or attach to a view that is already inflated. The overloads with no component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take an Object
 * component. Those hand the layout id to ViewDataBinding, which returns the concrete subclass that
 * implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.main.NationSelectDialog;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicRadio;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.SettingViewModel;

/**
 * Abstract because setViewModel has no body here. Callers get a working instance only from inflate
 * or bind, never by constructing one, because the constructor is protected.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout autoJoinBuddylink;

  @NonNull
  public final BasicSwitchView autoJoinCheckBox;

  @NonNull
  public final TextView autoJoinCheckTitle;

  @NonNull
  public final TextView autoJoinContents;

  @NonNull
  public final TextView autoJoinTitle;

  @NonNull
  public final TextView blockFriendContents;

  @NonNull
  public final ConstraintLayout blockFriendManage;

  @NonNull
  public final BasicButtonView blockFriendSetBtn;

  @NonNull
  public final TextView blockFriendTitle;

  @NonNull
  public final TextView callQualityContents;

  @NonNull
  public final ConstraintLayout callQualitySet;

  @NonNull
  public final BasicButtonView callQualitySetBtn;

  @NonNull
  public final TextView callQualityTitle;

  @NonNull
  public final TextView changeUserModeContents;

  @NonNull
  public final ConstraintLayout changeUserModeLayout;

  @NonNull
  public final TextView changeUserModeTitle;

  @NonNull
  public final FrameLayout currencyLayout;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView currentVersionTextview;

  @NonNull
  public final ConstraintLayout customerHelpSetting;

  @NonNull
  public final ConstraintLayout deleteRecord;

  @NonNull
  public final TextView deleteRecordContents;

  @NonNull
  public final BasicButtonView deleteRecordSetBtn;

  @NonNull
  public final TextView deleteRecordTitle;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final Button developerOptionButton;

  @NonNull
  public final FrameLayout fontSizeLayout;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final ConstraintLayout friendAutoAgree;

  /**
   * Typed as plain View, so only the base View API is available through this field, for example
   * visibility or layout params.
   */
  @NonNull
  public final View friendAutoAgreeLine;

  @NonNull
  public final BasicSwitchView friendAutoCheckBox;

  @NonNull
  public final TextView friendAutoCheckTitle;

  @NonNull
  public final TextView friendAutoContents;

  @NonNull
  public final TextView friendAutoTitle;

  /**
   * The screen's header is a custom HeaderView, so any header behaviour comes from that class and
   * not from this binding.
   */
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView helpSettingContents;

  @NonNull
  public final TextView helpSettingSetBtn;

  @NonNull
  public final TextView helpSettingTitle;

  @NonNull
  public final FrameLayout languageLayout;

  @NonNull
  public final TextView languageText;

  /**
   * The popup and the dialog are held as view fields like the rest. They are part of the inflated
   * hierarchy and share its lifetime with this binding.
   */
  @NonNull
  public final LinkedNationPopup linkedNationPopup;

  @NonNull
  public final TextView mesageSaveContents;

  @NonNull
  public final TextView messageAlarmContents;

  @NonNull
  public final ConstraintLayout messageAlarmSet;

  @NonNull
  public final BasicButtonView messageAlarmSetBtn;

  @NonNull
  public final TextView messageAlarmTitle;

  /**
   * The RadioGroup and the four BasicRadio fields below are separate references. To read or change
   * the save option, go through these fields, because this class does not link them.
   */
  @NonNull
  public final RadioGroup messageSaveGroup;

  @NonNull
  public final ConstraintLayout messageSaveLayout;

  @NonNull
  public final TextView messageSaveTitle;

  @NonNull
  public final ConstraintLayout myInfoSearchAccept;

  @NonNull
  public final BasicSwitchView myInfoSearchCheckBox;

  @NonNull
  public final TextView myInfoSearchCheckTitle;

  @NonNull
  public final TextView myInfoSearchContents;

  @NonNull
  public final TextView myInfoSearchTitle;

  /**
   * Typed as NationSelectDialog, so code that reaches it through this binding sees its own API and
   * not just View.
   */
  @NonNull
  public final NationSelectDialog nationSelectDialog;

  @NonNull
  public final TextView openSourceBtn;

  @NonNull
  public final ConstraintLayout openSourceSetLayout;

  @NonNull
  public final TextView openSourceTitle;

  @NonNull
  public final BasicRadio saveAll;

  @NonNull
  public final BasicRadio saveOneMon;

  @NonNull
  public final BasicRadio saveSixMon;

  @NonNull
  public final BasicRadio saveYear;

  @NonNull
  public final GridView settingGrid;

  @NonNull
  public final FrameLayout shopToLayout;

  @NonNull
  public final FrameLayout siteLayout;

  @NonNull
  public final TextView siteText;

  @NonNull
  public final TextView userModeAboutCuratorBtn;

  /**
   * The two user-mode CheckBox fields are independent widgets and not members of a RadioGroup
   * field here. Nothing in this class ties one's checked state to the other's.
   */
  @NonNull
  public final CheckBox userModeBasicChkbx;

  @NonNull
  public final TextView userModeBasicSubText;

  @NonNull
  public final TextView userModeBasicText;

  @NonNull
  public final CheckBox userModeCuratorChkbx;

  @NonNull
  public final TextView userModeCuratorSubText;

  @NonNull
  public final TextView userModeCuratorText;

  @NonNull
  public final ConstraintLayout userModeSelectLayout;

  @NonNull
  public final TextView versionNoticeSetBtn;

  @NonNull
  public final ConstraintLayout versionNoticeSetLayout;

  @NonNull
  public final TextView versionNoticeTitle;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * The view arguments must come in exactly the order of the field list, because each one is
   * stored by position. Swapping two of the same type, such as two TextViews, would compile but
   * wire the wrong view. _localFieldCount is passed through to ViewDataBinding and is not stored
   * here.
   */
  protected SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout autoJoinBuddylink, BasicSwitchView autoJoinCheckBox,
      TextView autoJoinCheckTitle, TextView autoJoinContents, TextView autoJoinTitle,
      TextView blockFriendContents, ConstraintLayout blockFriendManage,
      BasicButtonView blockFriendSetBtn, TextView blockFriendTitle, TextView callQualityContents,
      ConstraintLayout callQualitySet, BasicButtonView callQualitySetBtn,
      TextView callQualityTitle, TextView changeUserModeContents,
      ConstraintLayout changeUserModeLayout, TextView changeUserModeTitle,
      FrameLayout currencyLayout, TextView currencyText, TextView currentVersionTextview,
      ConstraintLayout customerHelpSetting, ConstraintLayout deleteRecord,
      TextView deleteRecordContents, BasicButtonView deleteRecordSetBtn,
      TextView deleteRecordTitle, TextView deliveryText, Button developerOptionButton,
      FrameLayout fontSizeLayout, TextView fontSizeText, ConstraintLayout friendAutoAgree,
      View friendAutoAgreeLine, BasicSwitchView friendAutoCheckBox,
      TextView friendAutoCheckTitle, TextView friendAutoContents, TextView friendAutoTitle,
      HeaderView headerLayout, TextView helpSettingContents, TextView helpSettingSetBtn,
      TextView helpSettingTitle, FrameLayout languageLayout, TextView languageText,
      LinkedNationPopup linkedNationPopup, TextView mesageSaveContents,
      TextView messageAlarmContents, ConstraintLayout messageAlarmSet,
      BasicButtonView messageAlarmSetBtn, TextView messageAlarmTitle,
      RadioGroup messageSaveGroup, ConstraintLayout messageSaveLayout,
      TextView messageSaveTitle, ConstraintLayout myInfoSearchAccept,
      BasicSwitchView myInfoSearchCheckBox, TextView myInfoSearchCheckTitle,
      TextView myInfoSearchContents, TextView myInfoSearchTitle,
      NationSelectDialog nationSelectDialog, TextView openSourceBtn,
      ConstraintLayout openSourceSetLayout, TextView openSourceTitle, BasicRadio saveAll,
      BasicRadio saveOneMon, BasicRadio saveSixMon, BasicRadio saveYear, GridView settingGrid,
      FrameLayout shopToLayout, FrameLayout siteLayout, TextView siteText,
      TextView userModeAboutCuratorBtn, CheckBox userModeBasicChkbx,
      TextView userModeBasicSubText, TextView userModeBasicText, CheckBox userModeCuratorChkbx,
      TextView userModeCuratorSubText, TextView userModeCuratorText,
      ConstraintLayout userModeSelectLayout, TextView versionNoticeSetBtn,
      ConstraintLayout versionNoticeSetLayout, TextView versionNoticeTitle) {
    // Java requires the superclass constructor to run first, so the base binding state exists
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no copies or checks, so each field refers to the very view object
    // that was passed in.
    this.autoJoinBuddylink = autoJoinBuddylink;
    this.autoJoinCheckBox = autoJoinCheckBox;
    this.autoJoinCheckTitle = autoJoinCheckTitle;
    this.autoJoinContents = autoJoinContents;
    this.autoJoinTitle = autoJoinTitle;
    this.blockFriendContents = blockFriendContents;
    this.blockFriendManage = blockFriendManage;
    this.blockFriendSetBtn = blockFriendSetBtn;
    this.blockFriendTitle = blockFriendTitle;
    this.callQualityContents = callQualityContents;
    this.callQualitySet = callQualitySet;
    this.callQualitySetBtn = callQualitySetBtn;
    this.callQualityTitle = callQualityTitle;
    this.changeUserModeContents = changeUserModeContents;
    this.changeUserModeLayout = changeUserModeLayout;
    this.changeUserModeTitle = changeUserModeTitle;
    this.currencyLayout = currencyLayout;
    this.currencyText = currencyText;
    this.currentVersionTextview = currentVersionTextview;
    this.customerHelpSetting = customerHelpSetting;
    this.deleteRecord = deleteRecord;
    this.deleteRecordContents = deleteRecordContents;
    this.deleteRecordSetBtn = deleteRecordSetBtn;
    this.deleteRecordTitle = deleteRecordTitle;
    this.deliveryText = deliveryText;
    this.developerOptionButton = developerOptionButton;
    this.fontSizeLayout = fontSizeLayout;
    this.fontSizeText = fontSizeText;
    this.friendAutoAgree = friendAutoAgree;
    this.friendAutoAgreeLine = friendAutoAgreeLine;
    this.friendAutoCheckBox = friendAutoCheckBox;
    this.friendAutoCheckTitle = friendAutoCheckTitle;
    this.friendAutoContents = friendAutoContents;
    this.friendAutoTitle = friendAutoTitle;
    this.headerLayout = headerLayout;
    this.helpSettingContents = helpSettingContents;
    this.helpSettingSetBtn = helpSettingSetBtn;
    this.helpSettingTitle = helpSettingTitle;
    this.languageLayout = languageLayout;
    this.languageText = languageText;
    this.linkedNationPopup = linkedNationPopup;
    this.mesageSaveContents = mesageSaveContents;
    this.messageAlarmContents = messageAlarmContents;
    this.messageAlarmSet = messageAlarmSet;
    this.messageAlarmSetBtn = messageAlarmSetBtn;
    this.messageAlarmTitle = messageAlarmTitle;
    this.messageSaveGroup = messageSaveGroup;
    this.messageSaveLayout = messageSaveLayout;
    this.messageSaveTitle = messageSaveTitle;
    this.myInfoSearchAccept = myInfoSearchAccept;
    this.myInfoSearchCheckBox = myInfoSearchCheckBox;
    this.myInfoSearchCheckTitle = myInfoSearchCheckTitle;
    this.myInfoSearchContents = myInfoSearchContents;
    this.myInfoSearchTitle = myInfoSearchTitle;
    this.nationSelectDialog = nationSelectDialog;
    this.openSourceBtn = openSourceBtn;
    this.openSourceSetLayout = openSourceSetLayout;
    this.openSourceTitle = openSourceTitle;
    this.saveAll = saveAll;
    this.saveOneMon = saveOneMon;
    this.saveSixMon = saveSixMon;
    this.saveYear = saveYear;
    this.settingGrid = settingGrid;
    this.shopToLayout = shopToLayout;
    this.siteLayout = siteLayout;
    this.siteText = siteText;
    this.userModeAboutCuratorBtn = userModeAboutCuratorBtn;
    this.userModeBasicChkbx = userModeBasicChkbx;
    this.userModeBasicSubText = userModeBasicSubText;
    this.userModeBasicText = userModeBasicText;
    this.userModeCuratorChkbx = userModeCuratorChkbx;
    this.userModeCuratorSubText = userModeCuratorSubText;
    this.userModeCuratorText = userModeCuratorText;
    this.userModeSelectLayout = userModeSelectLayout;
    this.versionNoticeSetBtn = versionNoticeSetBtn;
    this.versionNoticeSetLayout = versionNoticeSetLayout;
    this.versionNoticeTitle = versionNoticeTitle;
  }

  /**
   * Accepts null, which clears the model. The subclass decides how the new value reaches
   * mViewModel and the bound views.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  /**
   * Returns the stored field without extra work. The result is null before any setViewModel call
   * or after setViewModel(null).
   */
  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Preferred overload for inflating under a parent. It fills in the default component and
   * delegates to the four-argument form.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may be null when no default component has been set.
    // The parameter it flows into is @Nullable, so that case is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates setting_activity and returns the typed binding. When attachToRoot is true, the new
    // hierarchy is added to root. When it is false, root only supplies layout params and the
    // caller must add the view itself.
    return ViewDataBinding.<SettingActivityBinding>inflateInternal(inflater, R.layout.setting_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. Because no root is passed, the top view gets no layout params from a
   * parent until it is attached somewhere.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which is the same one the
    // other no-component factories use.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null for root and false for attachToRoot gives a detached hierarchy. It matches the
    // three-argument inflate called with a null root.
    return ViewDataBinding.<SettingActivityBinding>inflateInternal(inflater, R.layout.setting_activity, null, false, component);
  }

  /**
   * For a view that was inflated elsewhere from setting_activity. It wraps the existing views
   * instead of creating new ones.
   */
  @NonNull
  public static SettingActivityBinding bind(@NonNull View view) {
    // Uses the default component here as well, so bindings made this way behave like those made by
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static bind(Object, View, int) that ViewDataBinding provides, passing the
    // setting_activity id. The cast narrows its ViewDataBinding result to this class so callers
    // get the typed fields.
    return (SettingActivityBinding)bind(component, view, R.layout.setting_activity);
  }
}
