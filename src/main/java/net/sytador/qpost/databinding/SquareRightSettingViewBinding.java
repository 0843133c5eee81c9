/*
 * Declares the typed view holder for the square_right_setting_view layout: one final field per
 * exposed view, each set once in the constructor, plus static inflate and bind factories. Unlike
 * the other holders here, it declares no layout variable and no setter, so it offers only the
 * views themselves and the factories. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated component-taking forms. Those forms reach
 * ViewDataBinding's inflateInternal or bind with this layout's id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class SquareRightSettingViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView brandmonBtn;

  @NonNull
  public final LinearLayout charityActionBtn;

  @NonNull
  public final ImageButton charityBtnIcon;

  /**
   * Typed as CircleImageView, like secondCommunityImage and squareImg, so callers can use that
   * class's API without casting.
   */
  @NonNull
  public final CircleImageView communityImage;

  @NonNull
  public final TextView communityJoinBtn;

  @NonNull
  public final LinearLayout communityJoinLayout;

  @NonNull
  public final LinearLayout communityLayout;

  /**
   * A container view; setting its visibility also hides or shows every view inside it.
   */
  @NonNull
  public final ConstraintLayout communityListLayout;

  @NonNull
  public final TextView communityMadeDay;

  @NonNull
  public final TextView communitySeeAll;

  @NonNull
  public final ImageView communitySettingArrow;

  @NonNull
  public final TextView communityText;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final ConstraintLayout firstCommunityLayout;

  @NonNull
  public final TextView leaveBtn;

  @NonNull
  public final LinearLayout livecastBtn;

  @NonNull
  public final ImageButton livecastBtnIcon;

  @NonNull
  public final ConstraintLayout makeCommunityLayout;

  @NonNull
  public final LinearLayout mamegoBtn;

  @NonNull
  public final ImageButton mamegoBtnIcon;

  @NonNull
  public final TextView memberType;

  @NonNull
  public final LinearLayout membersBtn;

  @NonNull
  public final ImageView newCommunityImg;

  @NonNull
  public final ImageView newCommunityPlusImg;

  @NonNull
  public final TextView newMemberBadge;

  /**
   * Typed as plain View, like bottomLine and tweetAlramBottomLine, so only View methods are
   * available through it.
   */
  @NonNull
  public final View profileBottomMargin;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final LinearLayout qpayActionBtn;

  @NonNull
  public final TextView qpayBtn;

  @NonNull
  public final ImageButton qpayBtnIcon;

  @NonNull
  public final TextView qrBtn;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final CircleImageView secondCommunityImage;

  @NonNull
  public final ConstraintLayout secondCommunityLayout;

  @NonNull
  public final TextView secondCommunityMadeDay;

  @NonNull
  public final ImageView secondCommunitySettingArrow;

  @NonNull
  public final TextView secondCommunityTitle;

  @NonNull
  public final TextView settingsBtn;

  @NonNull
  public final TextView shopLocationBtn;

  @NonNull
  public final TextView shoppingTweetBtn;

  @NonNull
  public final TextView sideFollowerCnt;

  @NonNull
  public final TextView sideMenuTitle;

  @NonNull
  public final CircleImageView squareImg;

  /**
   * The NestedScrollView field, through which the scroll position can be read or set.
   */
  @NonNull
  public final NestedScrollView squareSettingScroll;

  @NonNull
  public final TextView storeLimitExplain;

  @NonNull
  public final LinearLayout storeLimitLayout;

  @NonNull
  public final TextView storeLimitTitle;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final ImageButton storeSideMenuCloseBtn;

  @NonNull
  public final ImageButton storeSideMenuLocationBtn;

  @NonNull
  public final ImageButton storeSideMenuQrBtn;

  @NonNull
  public final TextView surveyBtn;

  @NonNull
  public final TextView topbannerBtn;

  @NonNull
  public final TextView tweetAlram;

  @NonNull
  public final View tweetAlramBottomLine;

  /**
   * The only CheckBox in the holder; its checked state is read and set through the CompoundButton
   * API.
   */
  @NonNull
  public final CheckBox tweetAlramCheck;

  @NonNull
  public final TextView tweetAlramExplain;

  @NonNull
  public final ConstraintLayout tweetAlramLayout;

  @NonNull
  public final LinearLayout tweetBtn;

  @NonNull
  public final ImageButton tweetBtnIcon;

  /**
   * Parameters come in the same order as the fields, after the three base-class arguments. A
   * subclass passes the views by position, so adding, removing or reordering a view means changing
   * this signature and every call in step. Two same-typed views in the wrong order would be
   * swapped with no error.
   */
  protected SquareRightSettingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionButtonsLayout, View bottomLine, TextView brandmonBtn,
      LinearLayout charityActionBtn, ImageButton charityBtnIcon, CircleImageView communityImage,
      TextView communityJoinBtn, LinearLayout communityJoinLayout, LinearLayout communityLayout,
      ConstraintLayout communityListLayout, TextView communityMadeDay, TextView communitySeeAll,
      ImageView communitySettingArrow, TextView communityText, TextView communityTitle,
      TextView editBtn, ConstraintLayout firstCommunityLayout, TextView leaveBtn,
      LinearLayout livecastBtn, ImageButton livecastBtnIcon, ConstraintLayout makeCommunityLayout,
      LinearLayout mamegoBtn, ImageButton mamegoBtnIcon, TextView memberType,
      LinearLayout membersBtn, ImageView newCommunityImg, ImageView newCommunityPlusImg,
      TextView newMemberBadge, View profileBottomMargin, ConstraintLayout profileLayout,
      LinearLayout qpayActionBtn, TextView qpayBtn, ImageButton qpayBtnIcon, TextView qrBtn,
      TextView reportBtn, CircleImageView secondCommunityImage,
      ConstraintLayout secondCommunityLayout, TextView secondCommunityMadeDay,
      ImageView secondCommunitySettingArrow, TextView secondCommunityTitle, TextView settingsBtn,
      TextView shopLocationBtn, TextView shoppingTweetBtn, TextView sideFollowerCnt,
      TextView sideMenuTitle, CircleImageView squareImg, NestedScrollView squareSettingScroll,
      TextView storeLimitExplain, LinearLayout storeLimitLayout, TextView storeLimitTitle,
      TextView storeName, ImageButton storeSideMenuCloseBtn, ImageButton storeSideMenuLocationBtn,
      ImageButton storeSideMenuQrBtn, TextView surveyBtn, TextView topbannerBtn,
      TextView tweetAlram, View tweetAlramBottomLine, CheckBox tweetAlramCheck,
      TextView tweetAlramExplain, ConstraintLayout tweetAlramLayout, LinearLayout tweetBtn,
      ImageButton tweetBtnIcon) {
    // _localFieldCount sizes the base class's table of observed fields. The assignments that
    // follow do not depend on one another, so their order does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.bottomLine = bottomLine;
    this.brandmonBtn = brandmonBtn;
    this.charityActionBtn = charityActionBtn;
    this.charityBtnIcon = charityBtnIcon;
    this.communityImage = communityImage;
    this.communityJoinBtn = communityJoinBtn;
    this.communityJoinLayout = communityJoinLayout;
    this.communityLayout = communityLayout;
    this.communityListLayout = communityListLayout;
    this.communityMadeDay = communityMadeDay;
    this.communitySeeAll = communitySeeAll;
    this.communitySettingArrow = communitySettingArrow;
    this.communityText = communityText;
    this.communityTitle = communityTitle;
    this.editBtn = editBtn;
    this.firstCommunityLayout = firstCommunityLayout;
    this.leaveBtn = leaveBtn;
    this.livecastBtn = livecastBtn;
    this.livecastBtnIcon = livecastBtnIcon;
    this.makeCommunityLayout = makeCommunityLayout;
    this.mamegoBtn = mamegoBtn;
    this.mamegoBtnIcon = mamegoBtnIcon;
    this.memberType = memberType;
    this.membersBtn = membersBtn;
    this.newCommunityImg = newCommunityImg;
    this.newCommunityPlusImg = newCommunityPlusImg;
    this.newMemberBadge = newMemberBadge;
    this.profileBottomMargin = profileBottomMargin;
    this.profileLayout = profileLayout;
    this.qpayActionBtn = qpayActionBtn;
    this.qpayBtn = qpayBtn;
    this.qpayBtnIcon = qpayBtnIcon;
    this.qrBtn = qrBtn;
    this.reportBtn = reportBtn;
    this.secondCommunityImage = secondCommunityImage;
    this.secondCommunityLayout = secondCommunityLayout;
    this.secondCommunityMadeDay = secondCommunityMadeDay;
    this.secondCommunitySettingArrow = secondCommunitySettingArrow;
    this.secondCommunityTitle = secondCommunityTitle;
    this.settingsBtn = settingsBtn;
    this.shopLocationBtn = shopLocationBtn;
    this.shoppingTweetBtn = shoppingTweetBtn;
    this.sideFollowerCnt = sideFollowerCnt;
    this.sideMenuTitle = sideMenuTitle;
    this.squareImg = squareImg;
    this.squareSettingScroll = squareSettingScroll;
    this.storeLimitExplain = storeLimitExplain;
    this.storeLimitLayout = storeLimitLayout;
    this.storeLimitTitle = storeLimitTitle;
    this.storeName = storeName;
    this.storeSideMenuCloseBtn = storeSideMenuCloseBtn;
    this.storeSideMenuLocationBtn = storeSideMenuLocationBtn;
    this.storeSideMenuQrBtn = storeSideMenuQrBtn;
    this.surveyBtn = surveyBtn;
    this.topbannerBtn = topbannerBtn;
    this.tweetAlram = tweetAlram;
    this.tweetAlramBottomLine = tweetAlramBottomLine;
    this.tweetAlramCheck = tweetAlramCheck;
    this.tweetAlramExplain = tweetAlramExplain;
    this.tweetAlramLayout = tweetAlramLayout;
    this.tweetBtn = tweetBtn;
    this.tweetBtnIcon = tweetBtnIcon;
  }

  @NonNull
  public static SquareRightSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps LayoutInflater's meaning: when true, the view is added to root, and a
    // non-null root supplies layout parameters either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static SquareRightSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding
    // registered for its id, cast to this type.
    return ViewDataBinding.<SquareRightSettingViewBinding>inflateInternal(inflater, R.layout.square_right_setting_view, root, attachToRoot, component);
  }

  @NonNull
  public static SquareRightSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SquareRightSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no container
    // layout parameters.
    return ViewDataBinding.<SquareRightSettingViewBinding>inflateInternal(inflater, R.layout.square_right_setting_view, null, false, component);
  }

  public static SquareRightSettingViewBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static SquareRightSettingViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a square_right_setting_view layout. If a binding is
    // already attached to that view, bind returns it instead of creating a new one.
    return (SquareRightSettingViewBinding)bind(component, view, R.layout.square_right_setting_view);
  }
}
