/*
 * Holds typed references to every view of the incall layout plus a CallModel variable, and
 * provides static factories that inflate that layout or attach to one already inflated. The views
 * cover call controls (accept, cancel, mute and speaker check boxes, menu, hide, invite, and a
 * message button with badge), a chronometer and state bars, a keypad with digit, star, pound,
 * cancel and close keys, and member areas: three numbered slots, a conference slot and a
 * RecyclerView list. A concrete subclass maps the views, passes them to the constructor and
 * implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.CallModel;

public abstract class IncallBinding extends ViewDataBinding {
  /**
   * Every view field is public, final and assigned once in the constructor, so callers read views
   * directly instead of searching with findViewById.
   */
  @NonNull
  public final TextView callAccept;
  @NonNull
  public final ConstraintLayout callBottomBtnLayout;
  @NonNull
  public final LinearLayout callBtnLayout;
  @NonNull
  public final TextView callCancel;
  /**
   * A Chronometer counts up from its base time only after start is called on it.
   */
  @NonNull
  public final Chronometer callChronometer;
  @NonNull
  public final ImageView callConnectedStateBar;
  @NonNull
  public final TextView callDialBtn;
  @NonNull
  public final TextView callHideBtn;
  @NonNull
  public final TextView callInviteBtn;
  @NonNull
  public final TextView callKeypadInput;
  @NonNull
  public final ConstraintLayout callKeypadLayout;
  @NonNull
  public final TextView callKeypadPhoneno;
  @NonNull
  public final ConstraintLayout callMemberLayout;
  @NonNull
  public final TextView callMenu;
  @NonNull
  public final TextView callMsgBadge;
  @NonNull
  public final TextView callMsgBtn;
  @NonNull
  public final ConstraintLayout callMsgBtnLayout;
  /**
   * callMuteChkbx and callSpeakerChkbx are CheckBox widgets, so each keeps its own checked state,
   * which reads back through isChecked.
   */
  @NonNull
  public final CheckBox callMuteChkbx;
  @NonNull
  public final LinearLayout callNormalMemberLayout;
  @NonNull
  public final CheckBox callSpeakerChkbx;
  @NonNull
  public final ImageView callStateBar;
  @NonNull
  public final TextView callStateText;
  @NonNull
  public final ImageView confMemberConnectingIcon;
  /**
   * CircleImageView is an ImageView subclass from the hdodenhof library, so the usual image
   * setters apply to every member picture field.
   */
  @NonNull
  public final CircleImageView confMemberImg;
  @NonNull
  public final ConstraintLayout confMemberLayout;
  @NonNull
  public final TextView confMemberName;
  @NonNull
  public final TextView confMemberNumber;
  /**
   * The ten digit keys, dial0Button to dial9Button, together with dialStarButton and
   * dialPoundButton, are ImageViews rather than buttons, so press handling must be attached as a
   * click listener on each one.
   */
  @NonNull
  public final ImageView dial0Button;
  @NonNull
  public final ImageView dial1Button;
  @NonNull
  public final ImageView dial2Button;
  @NonNull
  public final ImageView dial3Button;
  @NonNull
  public final ImageView dial4Button;
  @NonNull
  public final ImageView dial5Button;
  @NonNull
  public final ImageView dial6Button;
  @NonNull
  public final ImageView dial7Button;
  @NonNull
  public final ImageView dial8Button;
  @NonNull
  public final ImageView dial9Button;
  @NonNull
  public final ImageView dialCancelButton;
  @NonNull
  public final ImageView dialCloseButton;
  @NonNull
  public final TextView dialCloseText;
  /**
   * dialEmptyView is typed as a plain View, so only View methods such as setVisibility are
   * available on it without a cast.
   */
  @NonNull
  public final View dialEmptyView;
  @NonNull
  public final ImageView dialPoundButton;
  @NonNull
  public final ImageView dialStarButton;
  @NonNull
  public final ImageView disableFullScreenButton;
  /**
   * The first, second and third slots share one shape: a connecting icon, a round image, a layout
   * and a name; the conference slot adds a number text.
   */
  @NonNull
  public final ImageView firstMemberConnectingIcon;
  @NonNull
  public final CircleImageView firstMemberImg;
  @NonNull
  public final ConstraintLayout firstMemberLayout;
  @NonNull
  public final TextView firstMemberName;
  /**
   * The RecyclerView shows nothing until an adapter and a layout manager are attached to it.
   */
  @NonNull
  public final RecyclerView groupMemberList;
  @NonNull
  public final ConstraintLayout incallLayout;
  @NonNull
  public final CircleImageView incallMembersImg;
  @NonNull
  public final TextView incallMembersText;
  @NonNull
  public final ConstraintLayout numberDialLayout;
  @NonNull
  public final ImageView secondMemberConnectingIcon;
  @NonNull
  public final CircleImageView secondMemberImg;
  @NonNull
  public final ConstraintLayout secondMemberLayout;
  @NonNull
  public final TextView secondMemberName;
  @NonNull
  public final ImageView thirdMemberConnectingIcon;
  @NonNull
  public final CircleImageView thirdMemberImg;
  @NonNull
  public final ConstraintLayout thirdMemberLayout;
  @NonNull
  public final TextView thirdMemberName;
  /**
   * Bindable CallModel written only by the subclass setViewModel; it stays null until a model is
   * set.
   */
  @Bindable
  protected CallModel mViewModel;

  /**
   * Most parameters share the types TextView, ImageView or ConstraintLayout, so the compiler
   * cannot catch two swapped arguments; the subclass call must keep exactly this order.
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected IncallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView callAccept, ConstraintLayout callBottomBtnLayout,
      LinearLayout callBtnLayout, TextView callCancel, Chronometer callChronometer,
      ImageView callConnectedStateBar, TextView callDialBtn, TextView callHideBtn,
      TextView callInviteBtn, TextView callKeypadInput, ConstraintLayout callKeypadLayout,
      TextView callKeypadPhoneno, ConstraintLayout callMemberLayout, TextView callMenu,
      TextView callMsgBadge, TextView callMsgBtn, ConstraintLayout callMsgBtnLayout,
      CheckBox callMuteChkbx, LinearLayout callNormalMemberLayout, CheckBox callSpeakerChkbx,
      ImageView callStateBar, TextView callStateText, ImageView confMemberConnectingIcon,
      CircleImageView confMemberImg, ConstraintLayout confMemberLayout, TextView confMemberName,
      TextView confMemberNumber, ImageView dial0Button, ImageView dial1Button,
      ImageView dial2Button, ImageView dial3Button, ImageView dial4Button, ImageView dial5Button,
      ImageView dial6Button, ImageView dial7Button, ImageView dial8Button, ImageView dial9Button,
      ImageView dialCancelButton, ImageView dialCloseButton, TextView dialCloseText,
      View dialEmptyView, ImageView dialPoundButton, ImageView dialStarButton,
      ImageView disableFullScreenButton, ImageView firstMemberConnectingIcon,
      CircleImageView firstMemberImg, ConstraintLayout firstMemberLayout, TextView firstMemberName,
      RecyclerView groupMemberList, ConstraintLayout incallLayout, CircleImageView incallMembersImg,
      TextView incallMembersText, ConstraintLayout numberDialLayout,
      ImageView secondMemberConnectingIcon, CircleImageView secondMemberImg,
      ConstraintLayout secondMemberLayout, TextView secondMemberName,
      ImageView thirdMemberConnectingIcon, CircleImageView thirdMemberImg,
      ConstraintLayout thirdMemberLayout, TextView thirdMemberName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callAccept = callAccept;
    this.callBottomBtnLayout = callBottomBtnLayout;
    this.callBtnLayout = callBtnLayout;
    this.callCancel = callCancel;
    this.callChronometer = callChronometer;
    this.callConnectedStateBar = callConnectedStateBar;
    this.callDialBtn = callDialBtn;
    this.callHideBtn = callHideBtn;
    this.callInviteBtn = callInviteBtn;
    this.callKeypadInput = callKeypadInput;
    this.callKeypadLayout = callKeypadLayout;
    this.callKeypadPhoneno = callKeypadPhoneno;
    this.callMemberLayout = callMemberLayout;
    this.callMenu = callMenu;
    this.callMsgBadge = callMsgBadge;
    this.callMsgBtn = callMsgBtn;
    this.callMsgBtnLayout = callMsgBtnLayout;
    this.callMuteChkbx = callMuteChkbx;
    this.callNormalMemberLayout = callNormalMemberLayout;
    this.callSpeakerChkbx = callSpeakerChkbx;
    this.callStateBar = callStateBar;
    this.callStateText = callStateText;
    this.confMemberConnectingIcon = confMemberConnectingIcon;
    this.confMemberImg = confMemberImg;
    this.confMemberLayout = confMemberLayout;
    this.confMemberName = confMemberName;
    this.confMemberNumber = confMemberNumber;
    this.dial0Button = dial0Button;
    this.dial1Button = dial1Button;
    this.dial2Button = dial2Button;
    this.dial3Button = dial3Button;
    this.dial4Button = dial4Button;
    this.dial5Button = dial5Button;
    this.dial6Button = dial6Button;
    this.dial7Button = dial7Button;
    this.dial8Button = dial8Button;
    this.dial9Button = dial9Button;
    this.dialCancelButton = dialCancelButton;
    this.dialCloseButton = dialCloseButton;
    this.dialCloseText = dialCloseText;
    this.dialEmptyView = dialEmptyView;
    this.dialPoundButton = dialPoundButton;
    this.dialStarButton = dialStarButton;
    this.disableFullScreenButton = disableFullScreenButton;
    this.firstMemberConnectingIcon = firstMemberConnectingIcon;
    this.firstMemberImg = firstMemberImg;
    this.firstMemberLayout = firstMemberLayout;
    this.firstMemberName = firstMemberName;
    this.groupMemberList = groupMemberList;
    this.incallLayout = incallLayout;
    this.incallMembersImg = incallMembersImg;
    this.incallMembersText = incallMembersText;
    this.numberDialLayout = numberDialLayout;
    this.secondMemberConnectingIcon = secondMemberConnectingIcon;
    this.secondMemberImg = secondMemberImg;
    this.secondMemberLayout = secondMemberLayout;
    this.secondMemberName = secondMemberName;
    this.thirdMemberConnectingIcon = thirdMemberConnectingIcon;
    this.thirdMemberImg = thirdMemberImg;
    this.thirdMemberLayout = thirdMemberLayout;
    this.thirdMemberName = thirdMemberName;
  }

  /**
   * Abstract, so the concrete binding decides how a new CallModel is stored and redrawn;
   * getViewModel only returns the stored field.
   */
  public abstract void setViewModel(@Nullable CallModel viewModel);

  @Nullable
  public CallModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates R.layout.incall under root with the default component from DataBindingUtil; when
   * attachToRoot is true, the layout is added to root at once.
   */
  public static IncallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal chooses the concrete binding class registered for R.layout.incall and
    // returns it typed as IncallBinding.
    return ViewDataBinding.<IncallBinding>inflateInternal(inflater, R.layout.incall, root, attachToRoot, component);
  }

  public static IncallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncallBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with false inflates the layout detached, so the caller adds the root view to a
    // container itself.
    return ViewDataBinding.<IncallBinding>inflateInternal(inflater, R.layout.incall, null, false, component);
  }

  /**
   * The lookup is keyed by R.layout.incall, so pass the root view of that layout.
   */
  public static IncallBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncallBinding bind(View view, Object component) {
    // Passes the explicit component to the lookup instead of the default one.
    return (IncallBinding)bind(component, view, R.layout.incall);
  }
}
