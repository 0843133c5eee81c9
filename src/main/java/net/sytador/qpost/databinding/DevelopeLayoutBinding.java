/*
 * Gives typed references to the views of the `develope_layout` resource, plus a bindable
 * `TempViewModel` slot, so callers reach views through fields instead of looking them up by id.
 * Instances come only from the static `inflate` and `bind` factories, which pass
 * `R.layout.develope_layout` to `ViewDataBinding`. The constructor gives the root view and local
 * field count to `ViewDataBinding`, then stores every view it receives in a final field. A caller
 * first gets a binding from a factory, then reads the view fields, and attaches data through the
 * abstract `setViewModel`, which can be read back with `getViewModel`.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract because `setViewModel` has no body here, so a concrete subclass must supply it. All
 * view fields are public and final, so callers use them directly and can never repoint them after
 * construction.
 */
public abstract class DevelopeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button baresipSettingOffBtnImg;

  @NonNull
  public final Button baresipSettingOnBtnImg;

  @NonNull
  public final Button browserOpenBtn;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final Button chatSendLog;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final Button clearAddress;

  @NonNull
  public final Button component;

  @NonNull
  public final RelativeLayout componentLayout;

  @NonNull
  public final LinearLayout developerCallLayout;

  @NonNull
  public final RelativeLayout developerCamcoderSettingLayout;

  @NonNull
  public final RelativeLayout developerChatLayout;

  @NonNull
  public final RelativeLayout developerInfoIdLayout;

  @NonNull
  public final RelativeLayout developerInfoQidLayout;

  @NonNull
  public final ConstraintLayout developerInfoRegistidGcmTokenLayout;

  @NonNull
  public final RelativeLayout developerInfoRegistidQpsTokenLayout;

  @NonNull
  public final RelativeLayout developerInfoResourceLayout;

  @NonNull
  public final RelativeLayout developerInfoSendDbLayout;

  @NonNull
  public final RelativeLayout developerInfoUseragentLayout;

  @NonNull
  public final RelativeLayout developerLogSettingLayout;

  @NonNull
  public final RelativeLayout developerMemoryLeakLayout;

  @NonNull
  public final RelativeLayout developerServerSettingLayout;

  @NonNull
  public final RelativeLayout developerTestLayout;

  @NonNull
  public final RelativeLayout developerWebLayout;

  @NonNull
  public final Switch fileLogSettingKey;

  @NonNull
  public final Button guide640;

  @NonNull
  public final RelativeLayout guide640Layout;

  @NonNull
  public final Button guide750;

  @NonNull
  public final TextView idValue;

  @NonNull
  public final CheckBox imgTestOnoffChkbx;

  @NonNull
  public final Button initGroupMatch;

  @NonNull
  public final LinearLayout introImgTestLayout;

  @NonNull
  public final Button landingBuddyTabSettingOffBtnImg;

  @NonNull
  public final Button landingBuddyTabSettingOnBtnImg;

  @NonNull
  public final RelativeLayout livecastLimitTestLayout;

  @NonNull
  public final CheckBox livecastLimitTestOnoffChkbx;

  @NonNull
  public final ConstraintLayout livecastOnairContainer;

  @NonNull
  public final EditText livecastOnairEdit;

  @NonNull
  public final Button livecastOnairOpen;

  @NonNull
  public final TextView livecastOnairTitle;

  @NonNull
  public final ConstraintLayout livecastPlayContainer;

  @NonNull
  public final Button livecastPlayOpen;

  @NonNull
  public final TextView livecastPlayerTitle;

  @NonNull
  public final EditText livecastPlayerUrlEdit;

  @NonNull
  public final Button logAllDelete;

  @NonNull
  public final Button logClear;

  @NonNull
  public final RelativeLayout logDeleteLayout;

  @NonNull
  public final LinearLayout logLogOnOffLayout;

  @NonNull
  public final RelativeLayout logSendLayout;

  @NonNull
  public final TextView logSettingTitle;

  @NonNull
  public final Switch logcatSettingKey;

  @NonNull
  public final Button memoryLeakBtnOff;

  @NonNull
  public final Button memoryLeakBtnOn;

  @NonNull
  public final TextView memoryLeakText;

  @NonNull
  public final RelativeLayout mobilePathSettingBtn;

  @NonNull
  public final Button mobilePathSettingOffBtnImg;

  @NonNull
  public final Button mobilePathSettingOnBtnImg;

  /**
   * Typed as a plain `View` rather than a widget subclass, so only base `View` methods are
   * reachable through this field without a cast.
   */
  @NonNull
  public final View popupAnchorView;

  @NonNull
  public final Switch pvLogSettingKey;

  @NonNull
  public final TextView qidValue;

  @NonNull
  public final TextView registidGcmTokenTitle;

  @NonNull
  public final TextView registidGcmTokenValue;

  @NonNull
  public final TextView registidQpsTokenTitle;

  @NonNull
  public final TextView registidQpsTokenValue;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final TextView resourceValue;

  @NonNull
  public final TextView sendDbTitle;

  @NonNull
  public final Button sendDbToMail;

  @NonNull
  public final Button sendDbToServer;

  @NonNull
  public final Button sendLog;

  @NonNull
  public final Button sendLogToDb;

  @NonNull
  public final Button stringsTest;

  @NonNull
  public final RelativeLayout stringsTestLayout;

  @NonNull
  public final Switch switchChatCheatKey;

  @NonNull
  public final TextView testWebText;

  @NonNull
  public final Switch toatLogSettingKey;

  /**
   * Exposed as a `RadioGroup`, so a caller can read or set the checked item through group methods
   * rather than through single buttons.
   */
  @NonNull
  public final RadioGroup tokenSelectLayout;

  @NonNull
  public final RelativeLayout urlEditLayout;

  @NonNull
  public final RelativeLayout urlShowSettingBtn;

  @NonNull
  public final Button urlShowSettingOffBtnImg;

  @NonNull
  public final Button urlShowSettingOnBtnImg;

  /**
   * `useDev`, `useFcm` and `useGcm` are separate `RadioButton` fields, each usable on its own for
   * checked state or listeners.
   */
  @NonNull
  public final RadioButton useDev;

  @NonNull
  public final RadioButton useFcm;

  @NonNull
  public final RadioButton useGcm;

  @NonNull
  public final TextView useragentTitle;

  @NonNull
  public final TextView useragentValue;

  @NonNull
  public final Button webOpenBtn;

  @NonNull
  public final EditText webOpenUrlText;

  @NonNull
  public final Button webTextDeleteBtn;

  @NonNull
  public final TextView webTitle;

  @NonNull
  public final Button webviewOpenBtn;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The arguments follow the field declaration order exactly. Many share a type (`Button`,
   * `TextView`, `RelativeLayout`), so swapping two same-typed arguments still compiles but wires
   * the wrong view into a field. Any change to this list must keep caller and constructor in step.
   */
  protected DevelopeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button baresipSettingOffBtnImg, Button baresipSettingOnBtnImg, Button browserOpenBtn,
      TextView callTitle, Button chatSendLog, TextView chatTitle, Button clearAddress,
      Button component, RelativeLayout componentLayout, LinearLayout developerCallLayout,
      RelativeLayout developerCamcoderSettingLayout, RelativeLayout developerChatLayout,
      RelativeLayout developerInfoIdLayout, RelativeLayout developerInfoQidLayout,
      ConstraintLayout developerInfoRegistidGcmTokenLayout,
      RelativeLayout developerInfoRegistidQpsTokenLayout,
      RelativeLayout developerInfoResourceLayout, RelativeLayout developerInfoSendDbLayout,
      RelativeLayout developerInfoUseragentLayout, RelativeLayout developerLogSettingLayout,
      RelativeLayout developerMemoryLeakLayout, RelativeLayout developerServerSettingLayout,
      RelativeLayout developerTestLayout, RelativeLayout developerWebLayout,
      Switch fileLogSettingKey, Button guide640, RelativeLayout guide640Layout, Button guide750,
      TextView idValue, CheckBox imgTestOnoffChkbx, Button initGroupMatch,
      LinearLayout introImgTestLayout, Button landingBuddyTabSettingOffBtnImg,
      Button landingBuddyTabSettingOnBtnImg, RelativeLayout livecastLimitTestLayout,
      CheckBox livecastLimitTestOnoffChkbx, ConstraintLayout livecastOnairContainer,
      EditText livecastOnairEdit, Button livecastOnairOpen, TextView livecastOnairTitle,
      ConstraintLayout livecastPlayContainer, Button livecastPlayOpen, TextView livecastPlayerTitle,
      EditText livecastPlayerUrlEdit, Button logAllDelete, Button logClear,
      RelativeLayout logDeleteLayout, LinearLayout logLogOnOffLayout, RelativeLayout logSendLayout,
      TextView logSettingTitle, Switch logcatSettingKey, Button memoryLeakBtnOff,
      Button memoryLeakBtnOn, TextView memoryLeakText, RelativeLayout mobilePathSettingBtn,
      Button mobilePathSettingOffBtnImg, Button mobilePathSettingOnBtnImg, View popupAnchorView,
      Switch pvLogSettingKey, TextView qidValue, TextView registidGcmTokenTitle,
      TextView registidGcmTokenValue, TextView registidQpsTokenTitle, TextView registidQpsTokenValue,
      TextView resourceTitle, TextView resourceValue, TextView sendDbTitle, Button sendDbToMail,
      Button sendDbToServer, Button sendLog, Button sendLogToDb, Button stringsTest,
      RelativeLayout stringsTestLayout, Switch switchChatCheatKey, TextView testWebText,
      Switch toatLogSettingKey, RadioGroup tokenSelectLayout, RelativeLayout urlEditLayout,
      RelativeLayout urlShowSettingBtn, Button urlShowSettingOffBtnImg,
      Button urlShowSettingOnBtnImg, RadioButton useDev, RadioButton useFcm, RadioButton useGcm,
      TextView useragentTitle, TextView useragentValue, Button webOpenBtn, EditText webOpenUrlText,
      Button webTextDeleteBtn, TextView webTitle, Button webviewOpenBtn) {
    // Java requires the `super` call to come first. It hands `ViewDataBinding` the component, the
    // root view and the count of observable local fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are plain reference copies of the arguments, with no null check or lookup here. A
    // null argument would therefore break the `@NonNull` promise on its field.
    this.baresipSettingOffBtnImg = baresipSettingOffBtnImg;
    this.baresipSettingOnBtnImg = baresipSettingOnBtnImg;
    this.browserOpenBtn = browserOpenBtn;
    this.callTitle = callTitle;
    this.chatSendLog = chatSendLog;
    this.chatTitle = chatTitle;
    this.clearAddress = clearAddress;
    this.component = component;
    this.componentLayout = componentLayout;
    this.developerCallLayout = developerCallLayout;
    this.developerCamcoderSettingLayout = developerCamcoderSettingLayout;
    this.developerChatLayout = developerChatLayout;
    this.developerInfoIdLayout = developerInfoIdLayout;
    this.developerInfoQidLayout = developerInfoQidLayout;
    this.developerInfoRegistidGcmTokenLayout = developerInfoRegistidGcmTokenLayout;
    this.developerInfoRegistidQpsTokenLayout = developerInfoRegistidQpsTokenLayout;
    this.developerInfoResourceLayout = developerInfoResourceLayout;
    this.developerInfoSendDbLayout = developerInfoSendDbLayout;
    this.developerInfoUseragentLayout = developerInfoUseragentLayout;
    this.developerLogSettingLayout = developerLogSettingLayout;
    this.developerMemoryLeakLayout = developerMemoryLeakLayout;
    this.developerServerSettingLayout = developerServerSettingLayout;
    this.developerTestLayout = developerTestLayout;
    this.developerWebLayout = developerWebLayout;
    this.fileLogSettingKey = fileLogSettingKey;
    this.guide640 = guide640;
    this.guide640Layout = guide640Layout;
    this.guide750 = guide750;
    this.idValue = idValue;
    this.imgTestOnoffChkbx = imgTestOnoffChkbx;
    this.initGroupMatch = initGroupMatch;
    this.introImgTestLayout = introImgTestLayout;
    this.landingBuddyTabSettingOffBtnImg = landingBuddyTabSettingOffBtnImg;
    this.landingBuddyTabSettingOnBtnImg = landingBuddyTabSettingOnBtnImg;
    this.livecastLimitTestLayout = livecastLimitTestLayout;
    this.livecastLimitTestOnoffChkbx = livecastLimitTestOnoffChkbx;
    this.livecastOnairContainer = livecastOnairContainer;
    this.livecastOnairEdit = livecastOnairEdit;
    this.livecastOnairOpen = livecastOnairOpen;
    this.livecastOnairTitle = livecastOnairTitle;
    this.livecastPlayContainer = livecastPlayContainer;
    this.livecastPlayOpen = livecastPlayOpen;
    this.livecastPlayerTitle = livecastPlayerTitle;
    this.livecastPlayerUrlEdit = livecastPlayerUrlEdit;
    this.logAllDelete = logAllDelete;
    this.logClear = logClear;
    this.logDeleteLayout = logDeleteLayout;
    this.logLogOnOffLayout = logLogOnOffLayout;
    this.logSendLayout = logSendLayout;
    this.logSettingTitle = logSettingTitle;
    this.logcatSettingKey = logcatSettingKey;
    this.memoryLeakBtnOff = memoryLeakBtnOff;
    this.memoryLeakBtnOn = memoryLeakBtnOn;
    this.memoryLeakText = memoryLeakText;
    this.mobilePathSettingBtn = mobilePathSettingBtn;
    this.mobilePathSettingOffBtnImg = mobilePathSettingOffBtnImg;
    this.mobilePathSettingOnBtnImg = mobilePathSettingOnBtnImg;
    this.popupAnchorView = popupAnchorView;
    this.pvLogSettingKey = pvLogSettingKey;
    this.qidValue = qidValue;
    this.registidGcmTokenTitle = registidGcmTokenTitle;
    this.registidGcmTokenValue = registidGcmTokenValue;
    this.registidQpsTokenTitle = registidQpsTokenTitle;
    this.registidQpsTokenValue = registidQpsTokenValue;
    this.resourceTitle = resourceTitle;
    this.resourceValue = resourceValue;
    this.sendDbTitle = sendDbTitle;
    this.sendDbToMail = sendDbToMail;
    this.sendDbToServer = sendDbToServer;
    this.sendLog = sendLog;
    this.sendLogToDb = sendLogToDb;
    this.stringsTest = stringsTest;
    this.stringsTestLayout = stringsTestLayout;
    this.switchChatCheatKey = switchChatCheatKey;
    this.testWebText = testWebText;
    this.toatLogSettingKey = toatLogSettingKey;
    this.tokenSelectLayout = tokenSelectLayout;
    this.urlEditLayout = urlEditLayout;
    this.urlShowSettingBtn = urlShowSettingBtn;
    this.urlShowSettingOffBtnImg = urlShowSettingOffBtnImg;
    this.urlShowSettingOnBtnImg = urlShowSettingOnBtnImg;
    this.useDev = useDev;
    this.useFcm = useFcm;
    this.useGcm = useGcm;
    this.useragentTitle = useragentTitle;
    this.useragentValue = useragentValue;
    this.webOpenBtn = webOpenBtn;
    this.webOpenUrlText = webOpenUrlText;
    this.webTextDeleteBtn = webTextDeleteBtn;
    this.webTitle = webTitle;
    this.webviewOpenBtn = webviewOpenBtn;
  }

  /**
   * Abstract, so the concrete subclass decides how `mViewModel` is stored and how bound views
   * refresh. A null argument is allowed by the annotation, for example to detach the model.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  /**
   * Returns whatever `mViewModel` holds at call time, which is null before any `setViewModel` call
   * and null again if null was last set.
   */
  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DevelopeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses `DataBindingUtil.getDefaultComponent()` as the binding component, so callers who never
    // configured one get the shared default through the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component. The `root` and `attachToRoot`
   * arguments follow `LayoutInflater` rules. For example, with `root` set to a container and
   * `attachToRoot` true, the inflated layout is added to that container. With `root` null, no
   * parent is available for the root element's layout parameters.
   */
  @Deprecated
  @NonNull
  public static DevelopeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call to `inflateInternal` with the fixed layout id. The
    // explicit type argument makes the result come back as this binding type without a cast.
    return ViewDataBinding.<DevelopeLayoutBinding>inflateInternal(inflater, R.layout.develope_layout, root, attachToRoot, component);
  }

  /**
   * Single-argument entry point for a layout with no parent, for example a dialog body or a view
   * the caller adds itself later.
   */
  @NonNull
  public static DevelopeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument deprecated overload with the default component, keeping one
    // inflation path for the no-parent case.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevelopeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and `attachToRoot` false, so the inflated view is returned unattached.
    // The caller must add `getRoot()` to a hierarchy for it to appear.
    return ViewDataBinding.<DevelopeLayoutBinding>inflateInternal(inflater, R.layout.develope_layout, null, false, component);
  }

  /**
   * Binds to a view that already exists instead of inflating a new one. The view is expected to be
   * the root of an inflated `develope_layout`, since the layout id passed below identifies which
   * binding to build.
   */
  @NonNull
  public static DevelopeLayoutBinding bind(@NonNull View view) {
    // Supplies the default binding component, the same way as the inflate overloads, so plain
    // callers never pass a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant with an explicit component, kept alongside the default-component form
   * above.
   */
  @Deprecated
  @NonNull
  public static DevelopeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls `ViewDataBinding`'s static `bind`, which returns the base type. The cast narrows it to
    // this class because the layout id fixes which binding class is produced.
    return (DevelopeLayoutBinding)bind(component, view, R.layout.develope_layout);
  }
}
