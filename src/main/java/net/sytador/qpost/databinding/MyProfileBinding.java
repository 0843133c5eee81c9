/*
 * Declares the abstract binding for the my_profile layout: one final reference for each view that
 * the layout gives an id, plus the bound TempViewModel, and static factories that inflate or
 * attach that layout. The constructor forwards the shared binding state to ViewDataBinding and
 * then stores the views it receives, unchanged and in parameter order. Subclasses supply
 * setViewModel and the actual binding logic. Callers first obtain an instance through inflate or
 * bind and then call setViewModel; from then on getViewModel returns that value.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Exposes the layout's views as public final fields, so callers reach them without findViewById;
 * each field is assigned exactly once, in the constructor.
 */
public abstract class MyProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView myProfileBasicphoneForwardExplanation;

  @NonNull
  public final ConstraintLayout myProfileBasicphoneForwardLayout;

  @NonNull
  public final RecyclerView myProfileBasicphoneForwardRecycler;

  @NonNull
  public final TextView myProfileBasicphoneForwardState;

  @NonNull
  public final TextView myProfileCallpointExplanation;

  @NonNull
  public final ConstraintLayout myProfileCallpointLayout;

  @NonNull
  public final TextView myProfileCallpointTitle;

  @NonNull
  public final TextView myProfileIdTitle;

  @NonNull
  public final ConstraintLayout myProfileImgLayout;

  @NonNull
  public final TextView myProfileMobileTitle;

  @NonNull
  public final TextView myProfileMsgForwardExplanation;

  @NonNull
  public final TextView myProfileMsgForwardIdInput;

  @NonNull
  public final TextView myProfileMsgForwardIdTitle;

  @NonNull
  public final ConstraintLayout myProfileMsgForwardLayout;

  @NonNull
  public final TextView myProfileMsgForwardQnumberInput;

  @NonNull
  public final TextView myProfileMsgForwardQnumberTitle;

  @NonNull
  public final TextView myProfileMsgForwardState;

  @NonNull
  public final ConstraintLayout myProfileMsgForwardStateLayout;

  @NonNull
  public final TextView myProfileQidTitle;

  @NonNull
  public final TextView myProfileQnumberTitle;

  @NonNull
  public final TextView myProfileSearchInfoExplanation;

  @NonNull
  public final ConstraintLayout myProfileSearchInfoLayout;

  @NonNull
  public final TextView myProfileStatusMsgTv;

  @NonNull
  public final View myProfileStoreDivideLine;

  @NonNull
  public final TextView myProfileStoreExplanation;

  @NonNull
  public final ConstraintLayout myProfileStoreLayout;

  @NonNull
  public final TextView myStoreFollowerCntTv;

  @NonNull
  public final TextView myStoreNameTv;

  @NonNull
  public final SYTADOR_ImageRoundedView myStoreRoundImg;

  @NonNull
  public final TextView myStoreVisitorCntTv;

  @NonNull
  public final ScrollView myprofileInfoLayout;

  @NonNull
  public final TextView profileCallPointCountText;

  @NonNull
  public final TextView profileEmailAddressText;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final TextView profilePhoneNumberText;

  @NonNull
  public final TextView profileQidText;

  @NonNull
  public final TextView profileQnumberMyBody;

  @NonNull
  public final CircleImageView profileRoundImg;

  @NonNull
  public final ImageView storeRightArrow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView zoomMeetingCnt;

  @NonNull
  public final TextView zoomSetBtn;

  @NonNull
  public final TextView zoomSetExplain;

  @NonNull
  public final ConstraintLayout zoomSetLayout;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The view parameters are matched to fields purely by position, so a subclass must pass them in
   * exactly this order; two arguments of the same type, such as two TextViews, could be swapped
   * with no compile or runtime error and the wrong view would be bound. _localFieldCount is the
   * number of observable slots that the subclass will track.
   */
  protected MyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, ConstraintLayout headerLayout,
      TextView myProfileBasicphoneForwardExplanation,
      ConstraintLayout myProfileBasicphoneForwardLayout,
      RecyclerView myProfileBasicphoneForwardRecycler, TextView myProfileBasicphoneForwardState,
      TextView myProfileCallpointExplanation, ConstraintLayout myProfileCallpointLayout,
      TextView myProfileCallpointTitle, TextView myProfileIdTitle,
      ConstraintLayout myProfileImgLayout, TextView myProfileMobileTitle,
      TextView myProfileMsgForwardExplanation, TextView myProfileMsgForwardIdInput,
      TextView myProfileMsgForwardIdTitle, ConstraintLayout myProfileMsgForwardLayout,
      TextView myProfileMsgForwardQnumberInput, TextView myProfileMsgForwardQnumberTitle,
      TextView myProfileMsgForwardState, ConstraintLayout myProfileMsgForwardStateLayout,
      TextView myProfileQidTitle, TextView myProfileQnumberTitle,
      TextView myProfileSearchInfoExplanation, ConstraintLayout myProfileSearchInfoLayout,
      TextView myProfileStatusMsgTv, View myProfileStoreDivideLine,
      TextView myProfileStoreExplanation, ConstraintLayout myProfileStoreLayout,
      TextView myStoreFollowerCntTv, TextView myStoreNameTv,
      SYTADOR_ImageRoundedView myStoreRoundImg, TextView myStoreVisitorCntTv,
      ScrollView myprofileInfoLayout, TextView profileCallPointCountText,
      TextView profileEmailAddressText, TextView profileNameText, TextView profilePhoneNumberText,
      TextView profileQidText, TextView profileQnumberMyBody, CircleImageView profileRoundImg,
      ImageView storeRightArrow, TextView titleText, TextView zoomMeetingCnt, TextView zoomSetBtn,
      TextView zoomSetExplain, ConstraintLayout zoomSetLayout) {
    // Java requires the superclass call first; it records the binding component and root view
    // before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.headerLayout = headerLayout;
    this.myProfileBasicphoneForwardExplanation = myProfileBasicphoneForwardExplanation;
    this.myProfileBasicphoneForwardLayout = myProfileBasicphoneForwardLayout;
    this.myProfileBasicphoneForwardRecycler = myProfileBasicphoneForwardRecycler;
    this.myProfileBasicphoneForwardState = myProfileBasicphoneForwardState;
    this.myProfileCallpointExplanation = myProfileCallpointExplanation;
    this.myProfileCallpointLayout = myProfileCallpointLayout;
    this.myProfileCallpointTitle = myProfileCallpointTitle;
    this.myProfileIdTitle = myProfileIdTitle;
    this.myProfileImgLayout = myProfileImgLayout;
    this.myProfileMobileTitle = myProfileMobileTitle;
    this.myProfileMsgForwardExplanation = myProfileMsgForwardExplanation;
    this.myProfileMsgForwardIdInput = myProfileMsgForwardIdInput;
    this.myProfileMsgForwardIdTitle = myProfileMsgForwardIdTitle;
    this.myProfileMsgForwardLayout = myProfileMsgForwardLayout;
    this.myProfileMsgForwardQnumberInput = myProfileMsgForwardQnumberInput;
    this.myProfileMsgForwardQnumberTitle = myProfileMsgForwardQnumberTitle;
    this.myProfileMsgForwardState = myProfileMsgForwardState;
    this.myProfileMsgForwardStateLayout = myProfileMsgForwardStateLayout;
    this.myProfileQidTitle = myProfileQidTitle;
    this.myProfileQnumberTitle = myProfileQnumberTitle;
    this.myProfileSearchInfoExplanation = myProfileSearchInfoExplanation;
    this.myProfileSearchInfoLayout = myProfileSearchInfoLayout;
    this.myProfileStatusMsgTv = myProfileStatusMsgTv;
    this.myProfileStoreDivideLine = myProfileStoreDivideLine;
    this.myProfileStoreExplanation = myProfileStoreExplanation;
    this.myProfileStoreLayout = myProfileStoreLayout;
    this.myStoreFollowerCntTv = myStoreFollowerCntTv;
    this.myStoreNameTv = myStoreNameTv;
    this.myStoreRoundImg = myStoreRoundImg;
    this.myStoreVisitorCntTv = myStoreVisitorCntTv;
    this.myprofileInfoLayout = myprofileInfoLayout;
    this.profileCallPointCountText = profileCallPointCountText;
    this.profileEmailAddressText = profileEmailAddressText;
    this.profileNameText = profileNameText;
    this.profilePhoneNumberText = profilePhoneNumberText;
    this.profileQidText = profileQidText;
    this.profileQnumberMyBody = profileQnumberMyBody;
    this.profileRoundImg = profileRoundImg;
    this.storeRightArrow = storeRightArrow;
    this.titleText = titleText;
    this.zoomMeetingCnt = zoomMeetingCnt;
    this.zoomSetBtn = zoomSetBtn;
    this.zoomSetExplain = zoomSetExplain;
    this.zoomSetLayout = zoomSetLayout;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so that views observing it
   * refresh; null is accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  /**
   * Returns whatever the last setViewModel call stored, or null if none has been made yet.
   */
  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the application-wide default binding component; root and attachToRoot keep their
   * LayoutInflater meaning, so root may be null only when attachToRoot is false.
   */
  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.my_profile through inflateInternal, which builds the view tree and the
   * matching binding object in one step, using the given component instead of the default.
   */
  @NonNull
  @Deprecated
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyProfileBinding>inflateInternal(inflater, R.layout.my_profile, root, attachToRoot, component);
  }

  /**
   * Convenience for inflating without a parent; it delegates to the component overload, so the
   * result is neither attached nor laid out against a parent.
   */
  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null root with attachToRoot false means the inflated root keeps only the layout
    // params it can resolve without a parent.
    return ViewDataBinding.<MyProfileBinding>inflateInternal(inflater, R.layout.my_profile, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from my_profile instead of inflating a new one, using
   * the default component.
   */
  public static MyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding; the layout
    // id tells it which binding class to build for the view.
    return (MyProfileBinding)bind(component, view, R.layout.my_profile);
  }
}
