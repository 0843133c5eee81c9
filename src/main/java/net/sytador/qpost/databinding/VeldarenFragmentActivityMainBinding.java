package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.arclayout.ArcLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.EndServiceNationLayout;
import net.sytador.qpost.main.LiveCastBannerView;
import net.sytador.qpost.main.sideview.DoubleDrawerLayout;
import net.sytador.qpost.main.sideview.SideMenuView;
import net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout;
import net.sytador.qpost.ui.custom.SearchLayout;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.ui.view.FloatingEventView;
import net.sytador.qpost.ui.view.FloatingMenuView;
import net.sytador.qpost.viewmodel.Qoo10LiveMainModel;

/**
 * Typed access to every view with an id in veldaren_fragment_activity_main, plus the bound view
 * model. The class is abstract, so the concrete subclass decides how a new view model is pushed
 * into the views; this type only holds the references.
 */
public abstract class VeldarenFragmentActivityMainBinding extends ViewDataBinding {
  /**
   * Each view field is marked non-null, which means the view with this id has to exist in every
   * configuration variant of the layout; removing it from any one variant breaks that promise.
   */
  @NonNull
  public final ImageView actionKeypadButton;

  @NonNull
  public final LinearLayout actionKeypadLayout;

  @NonNull
  public final ImageView alphaView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView arcBgView;

  @NonNull
  public final RelativeLayout arcBgViewLayout;

  @NonNull
  public final ArcLayout arcLayout;

  @NonNull
  public final TextView btnLoadContacts;

  @NonNull
  public final TextView cartBadgeView;

  @NonNull
  public final View centerFooterEmptyButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Any drawer opening or closing is done through this reference; the left side menu below is held
   * as a separate field so it can be reached without looking it up through the drawer.
   */
  @NonNull
  public final DoubleDrawerLayout drawerLayout;

  @NonNull
  public final EndServiceNationLayout endServiceNationLayout;

  @NonNull
  public final TextView explain;

  @NonNull
  public final ConstraintLayout footerCenterBazaarBtn;

  @NonNull
  public final ImageView footerCenterBazaarImg;

  @NonNull
  public final TextView footerCenterBazaarText;

  @NonNull
  public final ImageView footerCenterBtn;

  @NonNull
  public final ConstraintLayout footerCenterLivecastBtn;

  @NonNull
  public final ImageView footerCenterLivecastImg;

  @NonNull
  public final TextView footerCenterLivecastText;

  @NonNull
  public final ConstraintLayout footerCenterStoryBtn;

  @NonNull
  public final ImageView footerCenterStoryImg;

  @NonNull
  public final TextView footerCenterStoryText;

  @NonNull
  public final ConstraintLayout footerCenterTweetBtn;

  @NonNull
  public final ImageView footerCenterTweetImg;

  @NonNull
  public final TextView footerCenterTweetText;

  @NonNull
  public final ImageView gifImageView;

  @NonNull
  public final View headerAlpha;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View headerMargin;

  @NonNull
  public final RelativeLayout headerSearchLayout;

  @NonNull
  public final LinearLayout iconLayout;

  /**
   * The field name follows the view id in the layout exactly, so renaming the id also renames this
   * field and every place that uses it.
   */
  @NonNull
  public final SearchLayout keybordEnvetCheckLayout;

  @NonNull
  public final SideMenuView leftMenu;

  @NonNull
  public final LinkedNationPopup linkedNationPopup;

  @NonNull
  public final LiveCastBannerView livecastbanner;

  @NonNull
  public final ImageView liveshoppingListBtn;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ImageView logoMain;

  @NonNull
  public final FloatingEventView mainEventMenu;

  @NonNull
  public final FloatingMenuView mainFloatingMenu;

  @NonNull
  public final TextView mainFooterBuddyBadge;

  @NonNull
  public final RelativeLayout mainFooterBuddyButton;

  @NonNull
  public final ImageView mainFooterBuddyImage;

  @NonNull
  public final RelativeLayout mainFooterHomeButton;

  @NonNull
  public final ImageView mainFooterHomeImage;

  @NonNull
  public final RelativeLayout mainFooterQshoppingButton;

  @NonNull
  public final ImageView mainFooterQshoppingImage;

  @NonNull
  public final RelativeLayout mainFooterSquareButton;

  @NonNull
  public final ImageView mainFooterSquareImage;

  @NonNull
  public final TextView mainFooterTweetBadge;

  @NonNull
  public final RelativeLayout mainFooterWisfarmButton;

  @NonNull
  public final ImageView mainFooterWisfarmImage;

  @NonNull
  public final ImageButton mainMenuBtn;

  @NonNull
  public final RelativeLayout mainMenuLayout;

  @NonNull
  public final ImageView mainMenuTopLine;

  @NonNull
  public final FrameLayout mainPage;

  /**
   * Text typed here is read straight from the view, since this type declares no two-way binding on
   * it; mainSearchEditHint is a separate view, not the edit text's own hint.
   */
  @NonNull
  public final EditText mainSearchEdit;

  @NonNull
  public final TextView mainSearchEditHint;

  @NonNull
  public final LinearLayout mainSearchLayout;

  @NonNull
  public final ImageButton mainShopBtn;

  @NonNull
  public final ImageButton mainWalletBtn;

  @NonNull
  public final ImageView mame;

  @NonNull
  public final CircleImageView myProfile;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView requestFriendBadge;

  /**
   * This is the view with the id root inside the layout, which is not necessarily the outermost
   * view; the outermost view is returned by getRoot on the binding.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView searchAlphaView;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ImageView searchCancelText;

  @NonNull
  public final ImageView searchExpandImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Held by its own type, so its methods can be called directly without a cast.
   */
  @NonNull
  public final AddressBookStickyLayout stickyLayout;

  /**
   * Stays null until setViewModel is called, and it is marked bindable so that expressions in the
   * layout that read the view model are re-evaluated when it changes.
   */
  @Bindable
  protected Qoo10LiveMainModel mViewModel;

  /**
   * The view arguments arrive in the same order as the fields are declared, and each one is stored
   * unchanged, so adding, removing or renaming a view in the layout means changing this list, the
   * field list and every subclass call together.
   */
  protected VeldarenFragmentActivityMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionKeypadButton, LinearLayout actionKeypadLayout,
      ImageView alphaView, AppBarLayout appBar, ImageView arcBgView,
      RelativeLayout arcBgViewLayout, ArcLayout arcLayout, TextView btnLoadContacts,
      TextView cartBadgeView, View centerFooterEmptyButton,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      DoubleDrawerLayout drawerLayout, EndServiceNationLayout endServiceNationLayout,
      TextView explain, ConstraintLayout footerCenterBazaarBtn, ImageView footerCenterBazaarImg,
      TextView footerCenterBazaarText, ImageView footerCenterBtn,
      ConstraintLayout footerCenterLivecastBtn, ImageView footerCenterLivecastImg,
      TextView footerCenterLivecastText, ConstraintLayout footerCenterStoryBtn,
      ImageView footerCenterStoryImg, TextView footerCenterStoryText,
      ConstraintLayout footerCenterTweetBtn, ImageView footerCenterTweetImg,
      TextView footerCenterTweetText, ImageView gifImageView, View headerAlpha,
      ConstraintLayout headerLayout, View headerMargin, RelativeLayout headerSearchLayout,
      LinearLayout iconLayout, SearchLayout keybordEnvetCheckLayout, SideMenuView leftMenu,
      LinkedNationPopup linkedNationPopup, LiveCastBannerView livecastbanner,
      ImageView liveshoppingListBtn, ConstraintLayout loginLayout, ImageView logoMain,
      FloatingEventView mainEventMenu, FloatingMenuView mainFloatingMenu,
      TextView mainFooterBuddyBadge, RelativeLayout mainFooterBuddyButton,
      ImageView mainFooterBuddyImage, RelativeLayout mainFooterHomeButton,
      ImageView mainFooterHomeImage, RelativeLayout mainFooterQshoppingButton,
      ImageView mainFooterQshoppingImage, RelativeLayout mainFooterSquareButton,
      ImageView mainFooterSquareImage, TextView mainFooterTweetBadge,
      RelativeLayout mainFooterWisfarmButton, ImageView mainFooterWisfarmImage,
      ImageButton mainMenuBtn, RelativeLayout mainMenuLayout, ImageView mainMenuTopLine,
      FrameLayout mainPage, EditText mainSearchEdit, TextView mainSearchEditHint,
      LinearLayout mainSearchLayout, ImageButton mainShopBtn, ImageButton mainWalletBtn,
      ImageView mame, CircleImageView myProfile, TextView pageTitle, ImageView qrImage,
      ImageView requestFriendBadge, RelativeLayout root, ImageView searchAlphaView,
      ImageView searchBtn, ImageView searchCancelText, ImageView searchExpandImage,
      ImageView searchImage, RelativeLayout searchLayout, AddressBookStickyLayout stickyLayout) {
    // The superclass must be set up before any field is assigned, because it keeps the binding
    // component, the root view and the count of observed local fields that later change tracking
    // relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionKeypadButton = actionKeypadButton;
    this.actionKeypadLayout = actionKeypadLayout;
    this.alphaView = alphaView;
    this.appBar = appBar;
    this.arcBgView = arcBgView;
    this.arcBgViewLayout = arcBgViewLayout;
    this.arcLayout = arcLayout;
    this.btnLoadContacts = btnLoadContacts;
    this.cartBadgeView = cartBadgeView;
    this.centerFooterEmptyButton = centerFooterEmptyButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.endServiceNationLayout = endServiceNationLayout;
    this.explain = explain;
    this.footerCenterBazaarBtn = footerCenterBazaarBtn;
    this.footerCenterBazaarImg = footerCenterBazaarImg;
    this.footerCenterBazaarText = footerCenterBazaarText;
    this.footerCenterBtn = footerCenterBtn;
    this.footerCenterLivecastBtn = footerCenterLivecastBtn;
    this.footerCenterLivecastImg = footerCenterLivecastImg;
    this.footerCenterLivecastText = footerCenterLivecastText;
    this.footerCenterStoryBtn = footerCenterStoryBtn;
    this.footerCenterStoryImg = footerCenterStoryImg;
    this.footerCenterStoryText = footerCenterStoryText;
    this.footerCenterTweetBtn = footerCenterTweetBtn;
    this.footerCenterTweetImg = footerCenterTweetImg;
    this.footerCenterTweetText = footerCenterTweetText;
    this.gifImageView = gifImageView;
    this.headerAlpha = headerAlpha;
    this.headerLayout = headerLayout;
    this.headerMargin = headerMargin;
    this.headerSearchLayout = headerSearchLayout;
    this.iconLayout = iconLayout;
    this.keybordEnvetCheckLayout = keybordEnvetCheckLayout;
    this.leftMenu = leftMenu;
    this.linkedNationPopup = linkedNationPopup;
    this.livecastbanner = livecastbanner;
    this.liveshoppingListBtn = liveshoppingListBtn;
    this.loginLayout = loginLayout;
    this.logoMain = logoMain;
    this.mainEventMenu = mainEventMenu;
    this.mainFloatingMenu = mainFloatingMenu;
    this.mainFooterBuddyBadge = mainFooterBuddyBadge;
    this.mainFooterBuddyButton = mainFooterBuddyButton;
    this.mainFooterBuddyImage = mainFooterBuddyImage;
    this.mainFooterHomeButton = mainFooterHomeButton;
    this.mainFooterHomeImage = mainFooterHomeImage;
    this.mainFooterQshoppingButton = mainFooterQshoppingButton;
    this.mainFooterQshoppingImage = mainFooterQshoppingImage;
    this.mainFooterSquareButton = mainFooterSquareButton;
    this.mainFooterSquareImage = mainFooterSquareImage;
    this.mainFooterTweetBadge = mainFooterTweetBadge;
    this.mainFooterWisfarmButton = mainFooterWisfarmButton;
    this.mainFooterWisfarmImage = mainFooterWisfarmImage;
    this.mainMenuBtn = mainMenuBtn;
    this.mainMenuLayout = mainMenuLayout;
    this.mainMenuTopLine = mainMenuTopLine;
    this.mainPage = mainPage;
    this.mainSearchEdit = mainSearchEdit;
    this.mainSearchEditHint = mainSearchEditHint;
    this.mainSearchLayout = mainSearchLayout;
    this.mainShopBtn = mainShopBtn;
    this.mainWalletBtn = mainWalletBtn;
    this.mame = mame;
    this.myProfile = myProfile;
    this.pageTitle = pageTitle;
    this.qrImage = qrImage;
    this.requestFriendBadge = requestFriendBadge;
    this.root = root;
    this.searchAlphaView = searchAlphaView;
    this.searchBtn = searchBtn;
    this.searchCancelText = searchCancelText;
    this.searchExpandImage = searchExpandImage;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.stickyLayout = stickyLayout;
  }

  /**
   * Subclasses must store the value in mViewModel and schedule a rebind. Null is accepted, and
   * expressions that read the view model then fall back to their default values.
   */
  public abstract void setViewModel(@Nullable Qoo10LiveMainModel viewModel);

  /**
   * Returns null before setViewModel has run or after null was passed, so callers must check the
   * result before use.
   */
  @Nullable
  public Qoo10LiveMainModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VeldarenFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is the normal path. When attachToRoot
    // is true the inflated views are added to root at once; when it is false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if the 
   * user application is still using Data Binding v1.
   * <p>
   * This is <b>not</b> the proper way to use a DataBindingComponent. The following method 
   * is provided only for scenarios where an application has already been migrated to 
   * Data Binding v2 and wants to pass a DataBindingComponent to a nested layout binding.
   * To work correctly with nested bindings, the default component must be used to inflate 
   * the view, only nested layout bindings must receive the DataBindingComponent instance.
   * Calling the DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean) while 
   * passing a DataBindingComponent instance is the proper way to use a different 
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VeldarenFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout resource is fixed in one place; passing a
    // component other than the default only matters for nested layout bindings inside this layout.
    return (VeldarenFragmentActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.veldaren_fragment_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static VeldarenFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the views get no layout parameters from a container, so the caller has to
    // attach the root view itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if the 
   * user application is still using Data Binding v1.
   * <p>
   * This is <b>not</b> the proper way to use a DataBindingComponent. The following method 
   * is provided only for scenarios where an application has already been migrated to 
   * Data Binding v2 and wants to pass a DataBindingComponent to a nested layout binding.
   * To work correctly with nested bindings, the default component must be used to inflate 
   * the view, only nested layout bindings must receive the DataBindingComponent instance.
   * Calling the DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean) while 
   * passing a DataBindingComponent instance is the proper way to use a different 
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VeldarenFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is always null and attachToRoot always false, so the returned root is detached
    // and its layout parameters come only from the layout file.
    return (VeldarenFragmentActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.veldaren_fragment_activity_main, null, false, component);
  }

  /**
   * Use this for a view that already exists, for example one inflated without binding; the view
   * must be the root of veldaren_fragment_activity_main, or the cast in the overload below fails.
   */
  public static VeldarenFragmentActivityMainBinding bind(@NonNull View view) {
    // Binding again to the same root view is expected to return the binding already attached to it
    // rather than a second one, so state such as the view model is shared between the two calls.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if the 
   * user application is still using Data Binding v1.
   * <p>
   * This is <b>not</b> the proper way to use a DataBindingComponent. The following method 
   * is provided only for scenarios where an application has already been migrated to 
   * Data Binding v2 and wants to pass a DataBindingComponent to a nested layout binding.
   * To work correctly with nested bindings, the default component must be used to inflate 
   * the view, only nested layout bindings must receive the DataBindingComponent instance.
   * Calling the DataBindingUtil.bind(View) while passing 
   * a DataBindingComponent instance is the proper way to use a different 
   * DataBindingComponent.
   */
  @Deprecated
  public static VeldarenFragmentActivityMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from veldaren_fragment_activity_main; binding the
    // root of any other layout does not yield this type, so callers must pass the root view of
    // this exact layout.
    return (VeldarenFragmentActivityMainBinding)bind(component, view, R.layout.veldaren_fragment_activity_main);
  }
}
