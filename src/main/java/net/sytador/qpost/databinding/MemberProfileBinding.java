/*
 * Declares typed references to the views of the member_profile layout, such as a header, a round
 * profile picture, a rounded store image, contact and follow rows and three sub number rows, plus
 * one bindable TempViewModel. The static inflate and bind methods give ViewDataBinding the
 * member_profile layout id; it builds the concrete subclass, which passes each view into the
 * protected constructor by position. The view model is read through getViewModel and written only
 * through the abstract setViewModel, which the subclass implements. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Every view field is final and assigned once in the constructor, so a view cannot be replaced
 * later; the layout must be inflated or bound again instead.
 */
public abstract class MemberProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final TextView editPhonenum;

  @NonNull
  public final ImageView eventBadge;

  /**
   * friendAddBtn and friendAddBtnMirror are two separate views. Changing the text or visibility of
   * one leaves the other as it was.
   */
  @NonNull
  public final TextView friendAddBtn;

  @NonNull
  public final TextView friendAddBtnMirror;

  /**
   * Divider lines such as this one are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View galleryInfoEndLine;

  @NonNull
  public final RelativeLayout galleryLayout;

  /**
   * An app-defined view class, so whatever it offers beyond View comes from that class.
   */
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final ConstraintLayout inviteBtnLayout;

  @NonNull
  public final ConstraintLayout liveforumImageLayout;

  @NonNull
  public final TextView memberBlockTv;

  @NonNull
  public final ImageView memberFavoriteImageBtn;

  @NonNull
  public final ConstraintLayout memberFavoriteImageLayout;

  @NonNull
  public final LinearLayout memberFollowLayout;

  @NonNull
  public final TextView memberFollowingTextview;

  @NonNull
  public final TextView memberNofollowerTextView;

  @NonNull
  public final ConstraintLayout memberProfileContactInfoLayout;

  @NonNull
  public final View memberProfileStoreDivideLine;

  @NonNull
  public final TextView memberProfileStoreExplanation;

  @NonNull
  public final ImageView memberQmessageImageBtn;

  @NonNull
  public final ConstraintLayout memberQmessageImageLayout;

  @NonNull
  public final ImageView memberQphoneImageBtn;

  @NonNull
  public final ConstraintLayout memberQphoneImageLayout;

  @NonNull
  public final ImageView memberQrcodeImageBtn;

  @NonNull
  public final ConstraintLayout memberQrcodeImageLayout;

  @NonNull
  public final TextView memberStoreFollowerCntTv;

  @NonNull
  public final TextView memberStoreNameTv;

  /**
   * Declared with the app's own rounded image type, so image calls specific to it need no cast.
   */
  @NonNull
  public final SYTADOR_ImageRoundedView memberStoreRoundImg;

  @NonNull
  public final TextView memberStoreVisitorCntTv;

  @NonNull
  public final TextView profileCommentText;

  @NonNull
  public final RelativeLayout profileDeveloperLayout;

  @NonNull
  public final View profileLine;

  @NonNull
  public final TextView profileNameText;

  /**
   * A circular image view from a widely used library, used here for the profile picture.
   */
  @NonNull
  public final CircleImageView profilePicImageBtn;

  @NonNull
  public final RelativeLayout profileQid;

  @NonNull
  public final TextView profileQidBody;

  @NonNull
  public final TextView qfriendContactInfoExplanation;

  @NonNull
  public final TextView qfriendProfilePhoneInput;

  @NonNull
  public final TextView qfriendProfilePhoneTitle;

  @NonNull
  public final TextView qfriendProfileQidInput;

  @NonNull
  public final TextView qfriendProfileQidTitle;

  /**
   * The three sub number layouts and the three sub number text views are separate fields of the
   * same type, so the number suffix is the only thing that pairs a row with its text.
   */
  @NonNull
  public final RelativeLayout subNoLayout1;

  @NonNull
  public final RelativeLayout subNoLayout2;

  @NonNull
  public final RelativeLayout subNoLayout3;

  @NonNull
  public final TextView subTelNo1;

  @NonNull
  public final TextView subTelNo2;

  @NonNull
  public final TextView subTelNo3;

  @NonNull
  public final TextView textAddFriendExplain;

  @Bindable
  protected TempViewModel mViewModel;

  protected MemberProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonsLayout, TextView editPhonenum, ImageView eventBadge,
      TextView friendAddBtn, TextView friendAddBtnMirror, View galleryInfoEndLine,
      RelativeLayout galleryLayout, HeaderView headerLayout, ConstraintLayout inviteBtnLayout,
      ConstraintLayout liveforumImageLayout, TextView memberBlockTv,
      ImageView memberFavoriteImageBtn, ConstraintLayout memberFavoriteImageLayout,
      LinearLayout memberFollowLayout, TextView memberFollowingTextview,
      TextView memberNofollowerTextView, ConstraintLayout memberProfileContactInfoLayout,
      View memberProfileStoreDivideLine, TextView memberProfileStoreExplanation,
      ImageView memberQmessageImageBtn, ConstraintLayout memberQmessageImageLayout,
      ImageView memberQphoneImageBtn, ConstraintLayout memberQphoneImageLayout,
      ImageView memberQrcodeImageBtn, ConstraintLayout memberQrcodeImageLayout,
      TextView memberStoreFollowerCntTv, TextView memberStoreNameTv,
      SYTADOR_ImageRoundedView memberStoreRoundImg, TextView memberStoreVisitorCntTv,
      TextView profileCommentText, RelativeLayout profileDeveloperLayout, View profileLine,
      TextView profileNameText, CircleImageView profilePicImageBtn, RelativeLayout profileQid,
      TextView profileQidBody, TextView qfriendContactInfoExplanation,
      TextView qfriendProfilePhoneInput, TextView qfriendProfilePhoneTitle,
      TextView qfriendProfileQidInput, TextView qfriendProfileQidTitle,
      RelativeLayout subNoLayout1, RelativeLayout subNoLayout2, RelativeLayout subNoLayout3,
      TextView subTelNo1, TextView subTelNo2, TextView subTelNo3,
      TextView textAddFriendExplain) {
    // Views are matched by parameter position, and many neighbours share a type; for example
    // subTelNo1 to subTelNo3 are all TextView. Reordering the parameters would still compile but
    // would silently swap views.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.editPhonenum = editPhonenum;
    this.eventBadge = eventBadge;
    this.friendAddBtn = friendAddBtn;
    this.friendAddBtnMirror = friendAddBtnMirror;
    this.galleryInfoEndLine = galleryInfoEndLine;
    this.galleryLayout = galleryLayout;
    this.headerLayout = headerLayout;
    this.inviteBtnLayout = inviteBtnLayout;
    this.liveforumImageLayout = liveforumImageLayout;
    this.memberBlockTv = memberBlockTv;
    this.memberFavoriteImageBtn = memberFavoriteImageBtn;
    this.memberFavoriteImageLayout = memberFavoriteImageLayout;
    this.memberFollowLayout = memberFollowLayout;
    this.memberFollowingTextview = memberFollowingTextview;
    this.memberNofollowerTextView = memberNofollowerTextView;
    this.memberProfileContactInfoLayout = memberProfileContactInfoLayout;
    this.memberProfileStoreDivideLine = memberProfileStoreDivideLine;
    this.memberProfileStoreExplanation = memberProfileStoreExplanation;
    this.memberQmessageImageBtn = memberQmessageImageBtn;
    this.memberQmessageImageLayout = memberQmessageImageLayout;
    this.memberQphoneImageBtn = memberQphoneImageBtn;
    this.memberQphoneImageLayout = memberQphoneImageLayout;
    this.memberQrcodeImageBtn = memberQrcodeImageBtn;
    this.memberQrcodeImageLayout = memberQrcodeImageLayout;
    this.memberStoreFollowerCntTv = memberStoreFollowerCntTv;
    this.memberStoreNameTv = memberStoreNameTv;
    this.memberStoreRoundImg = memberStoreRoundImg;
    this.memberStoreVisitorCntTv = memberStoreVisitorCntTv;
    this.profileCommentText = profileCommentText;
    this.profileDeveloperLayout = profileDeveloperLayout;
    this.profileLine = profileLine;
    this.profileNameText = profileNameText;
    this.profilePicImageBtn = profilePicImageBtn;
    this.profileQid = profileQid;
    this.profileQidBody = profileQidBody;
    this.qfriendContactInfoExplanation = qfriendContactInfoExplanation;
    this.qfriendProfilePhoneInput = qfriendProfilePhoneInput;
    this.qfriendProfilePhoneTitle = qfriendProfilePhoneTitle;
    this.qfriendProfileQidInput = qfriendProfileQidInput;
    this.qfriendProfileQidTitle = qfriendProfileQidTitle;
    this.subNoLayout1 = subNoLayout1;
    this.subNoLayout2 = subNoLayout2;
    this.subNoLayout3 = subNoLayout3;
    this.subTelNo1 = subTelNo1;
    this.subTelNo2 = subTelNo2;
    this.subTelNo3 = subTelNo3;
    this.textAddFriendExplain = textAddFriendExplain;
  }

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @NonNull
  public static MemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only supplies layout parameters, and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed to inflateInternal along with the member_profile layout id;
    // the short overload fills it from the default component.
    return ViewDataBinding.<MemberProfileBinding>inflateInternal(inflater, R.layout.member_profile, root, attachToRoot, component);
  }

  @NonNull
  public static MemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the root no parent layout parameters.
    return ViewDataBinding.<MemberProfileBinding>inflateInternal(inflater, R.layout.member_profile, null, false, component);
  }

  public static MemberProfileBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component and does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from member_profile.
    return (MemberProfileBinding)bind(component, view, R.layout.member_profile);
  }
}
