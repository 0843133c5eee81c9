/*
 * Holds typed references to the views of the gift_layout resource and to the WebViewModel bound to
 * them. It also offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The class is abstract: a subclass fills the view fields through the
 * protected constructor and implements setViewModel, while getViewModel only reads the shared
 * mViewModel field. Callers get an instance from inflate or bind first, then set the view model.
 * The overloads without a component argument pass DataBindingUtil's default component to their
 * deprecated counterparts, which do the actual inflating or binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class GiftLayoutBinding extends ViewDataBinding {

  /**
   * Every view field is final and assigned once in the constructor, so each one refers to the same
   * view for the whole life of the binding.
   */
  @NonNull
  public final RelativeLayout bottomSendButtonLayout;

  @NonNull
  public final TextView catchMamemon;

  @NonNull
  public final LinearLayout catchMamemonLayout;

  @NonNull
  public final Button emailAddressBtn;

  @NonNull
  public final EditText emailAddressEditText;

  @NonNull
  public final LinearLayout giftTitleLayout;

  @NonNull
  public final TextView giftTitleTextview;

  @NonNull
  public final TextView giteTitleText;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView mamegoPolicy1;

  @NonNull
  public final TextView mamemonCount;

  @NonNull
  public final RelativeLayout mamemonCountLayout;

  @NonNull
  public final GridView mamemonGrid;

  @NonNull
  public final ImageView mamemonImg;

  @NonNull
  public final ScrollView mamemonScrollView;

  @NonNull
  public final LinearLayout mamemonSelectLayout;

  @NonNull
  public final TextView mamemonText;

  @NonNull
  public final ScrollView noneMonLayout;

  @NonNull
  public final RelativeLayout qcoinLayout;

  @NonNull
  public final Button qfirendsGiftBtn;

  @NonNull
  public final Button sendOtherFriend;

  @NonNull
  public final Button sendThisRoomBtn;

  @NonNull
  public final LinearLayout sendTypeSelectLayout;

  @NonNull
  public final Button smsGiftBtn;

  @NonNull
  public final Button tabCallpoint;

  @NonNull
  public final RelativeLayout tabCallpointLayout;

  @NonNull
  public final Button tabCoupon;

  @NonNull
  public final Button tabEticket;

  @NonNull
  public final Button tabGift;

  @NonNull
  public final RelativeLayout tabGiftLayout;

  @NonNull
  public final Button tabMamemon;

  @NonNull
  public final RelativeLayout tabMamemonLayout;

  @NonNull
  public final LinearLayout tabMenuLayout;

  @NonNull
  public final Button tabQcoin;

  @NonNull
  public final RelativeLayout webviewLayout;

  @Bindable
  protected WebViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may watch. The
   * view arguments are matched by position only, and many share a type (several Buttons,
   * TextViews, RelativeLayouts and LinearLayouts), so swapping two of them would bind the wrong
   * view without any error.
   */
  protected GiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomSendButtonLayout, TextView catchMamemon,
      LinearLayout catchMamemonLayout, Button emailAddressBtn, EditText emailAddressEditText,
      LinearLayout giftTitleLayout, TextView giftTitleTextview, TextView giteTitleText,
      HeaderView headerLayout, TextView mamegoPolicy1, TextView mamemonCount,
      RelativeLayout mamemonCountLayout, GridView mamemonGrid, ImageView mamemonImg,
      ScrollView mamemonScrollView, LinearLayout mamemonSelectLayout, TextView mamemonText,
      ScrollView noneMonLayout, RelativeLayout qcoinLayout, Button qfirendsGiftBtn,
      Button sendOtherFriend, Button sendThisRoomBtn, LinearLayout sendTypeSelectLayout,
      Button smsGiftBtn, Button tabCallpoint, RelativeLayout tabCallpointLayout, Button tabCoupon,
      Button tabEticket, Button tabGift, RelativeLayout tabGiftLayout, Button tabMamemon,
      RelativeLayout tabMamemonLayout, LinearLayout tabMenuLayout, Button tabQcoin,
      RelativeLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSendButtonLayout = bottomSendButtonLayout;
    this.catchMamemon = catchMamemon;
    this.catchMamemonLayout = catchMamemonLayout;
    this.emailAddressBtn = emailAddressBtn;
    this.emailAddressEditText = emailAddressEditText;
    this.giftTitleLayout = giftTitleLayout;
    this.giftTitleTextview = giftTitleTextview;
    this.giteTitleText = giteTitleText;
    this.headerLayout = headerLayout;
    this.mamegoPolicy1 = mamegoPolicy1;
    this.mamemonCount = mamemonCount;
    this.mamemonCountLayout = mamemonCountLayout;
    this.mamemonGrid = mamemonGrid;
    this.mamemonImg = mamemonImg;
    this.mamemonScrollView = mamemonScrollView;
    this.mamemonSelectLayout = mamemonSelectLayout;
    this.mamemonText = mamemonText;
    this.noneMonLayout = noneMonLayout;
    this.qcoinLayout = qcoinLayout;
    this.qfirendsGiftBtn = qfirendsGiftBtn;
    this.sendOtherFriend = sendOtherFriend;
    this.sendThisRoomBtn = sendThisRoomBtn;
    this.sendTypeSelectLayout = sendTypeSelectLayout;
    this.smsGiftBtn = smsGiftBtn;
    this.tabCallpoint = tabCallpoint;
    this.tabCallpointLayout = tabCallpointLayout;
    this.tabCoupon = tabCoupon;
    this.tabEticket = tabEticket;
    this.tabGift = tabGift;
    this.tabGiftLayout = tabGiftLayout;
    this.tabMamemon = tabMamemon;
    this.tabMamemonLayout = tabMamemonLayout;
    this.tabMenuLayout = tabMenuLayout;
    this.tabQcoin = tabQcoin;
    this.webviewLayout = webviewLayout;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null when nothing has been set.
    return mViewModel;
  }

  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null; a concrete binding that needs a component will reject it
    // when constructed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no parent and
    // gets no layout parameters from one; the caller must add it to a container.
    return ViewDataBinding.<GiftLayoutBinding>inflateInternal(inflater, R.layout.gift_layout, null, false, bindingComponent);
  }

  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same layout, but inflated against root so that root supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<GiftLayoutBinding>inflateInternal(inflater, R.layout.gift_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GiftLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from gift_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GiftLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view passed in is expected to be the root of gift_layout, since the lookup is made with
    // that layout id and the result is cast to this class.
    return (GiftLayoutBinding)bind(bindingComponent, view, R.layout.gift_layout);
  }
}
