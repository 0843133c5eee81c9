/*
 * Gives typed access to each view of the store screen layout and to one bindable TempViewModel.
 * The constructor takes the views in alphabetical order of their field names and stores each into
 * a final, non-null field, so a subclass must pass them in exactly that order. The static inflate
 * and bind factories resolve to ViewDataBinding with R.layout.store; the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass implements the view model
 * setter, and getViewModel returns whatever that setter last stored.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.sideview.StoreRightSideView;
import net.sytador.qpost.ui.view.FloatingBanner;
import net.sytador.qpost.ui.view.MameMonEventView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class StoreBinding extends ViewDataBinding {
  /**
   * Each handle here is assigned once in the constructor and never reassigned, so callers may keep
   * it for the binding's lifetime.
   */
  @NonNull
  public final ImageView alphaView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button btnMakeMySquare;

  @NonNull
  public final ImageView donationImg;

  /**
   * Typed as DrawerLayout, so drawer open and close calls need no cast.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emptySquareLayout;

  @NonNull
  public final ImageView expandedImage;

  /**
   * The five numbered slots (first, second, third, forth, fifth) each have a RelativeLayout
   * container, an icon image, a text label and a badge image. They are declared here in
   * alphabetical order rather than slot order.
   */
  @NonNull
  public final ImageView fifthBadge;

  @NonNull
  public final RelativeLayout fifthIcon;

  @NonNull
  public final ImageView fifthIconImg;

  @NonNull
  public final TextView fifthIconText;

  @NonNull
  public final ImageView firstBadge;

  @NonNull
  public final RelativeLayout firstIcon;

  @NonNull
  public final ImageView firstIconImg;

  @NonNull
  public final TextView firstIconText;

  /**
   * A project view type; this class only holds its handle.
   */
  @NonNull
  public final FloatingBanner floatingBanner;

  @NonNull
  public final ImageButton followBtn;

  @NonNull
  public final TextView followerText;

  @NonNull
  public final ImageView forthBadge;

  @NonNull
  public final RelativeLayout forthIcon;

  @NonNull
  public final ImageView forthIconImg;

  @NonNull
  public final TextView forthIconText;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView livecastCloseAlertTopImg;

  @NonNull
  public final TextView livecastCloseBtn;

  @NonNull
  public final RelativeLayout livecastCloseLayout;

  @NonNull
  public final TextView livecastCloseText;

  @NonNull
  public final FrameLayout mainPage;

  /**
   * Two separate handles of the same MameMonEventView type; callers pick each one by name.
   */
  @NonNull
  public final MameMonEventView mamemonBanner;

  @NonNull
  public final MameMonEventView mamemonEventBanner;

  @NonNull
  public final ImageButton qrBtn;

  @NonNull
  public final ImageButton rightMenuBtn;

  @NonNull
  public final ImageView secondBadge;

  @NonNull
  public final RelativeLayout secondIcon;

  @NonNull
  public final ImageView secondIconImg;

  @NonNull
  public final TextView secondIconText;

  /**
   * Held as StoreRightSideView, so its own methods can be called without a cast.
   */
  @NonNull
  public final StoreRightSideView settingView;

  @NonNull
  public final CircleImageView shopProfile;

  @NonNull
  public final TextView shopTitle;

  /**
   * Only the list view is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView shopmenuOrderList;

  @NonNull
  public final TextView shopmenuOrderListCancel;

  @NonNull
  public final ConstraintLayout shopmenuOrderListLayout;

  @NonNull
  public final TextView shopmenuOrderListOrder;

  @NonNull
  public final TextView shopmenuOrderListTitle;

  @NonNull
  public final TextView shopmenuOrderTotalPrice;

  @NonNull
  public final TextView shopmenuOrderTotalPriceTitle;

  /**
   * skHeader and skTab are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View skHeader;

  @NonNull
  public final View skTab;

  @NonNull
  public final TextView storeTypeText;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RecyclerView tablistRecyclerview;

  @NonNull
  public final ImageView thirdBadge;

  @NonNull
  public final RelativeLayout thirdIcon;

  @NonNull
  public final ImageView thirdIconImg;

  @NonNull
  public final TextView thirdIconText;

  /**
   * Null until the subclass setter stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Reordering these parameters without matching the subclass call would put views into the wrong
   * fields or make its casts fail.
   */
  protected StoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alphaView, ImageButton backButton, Button btnMakeMySquare, ImageView donationImg,
      DrawerLayout drawerLayout, LinearLayout emptySquareLayout, ImageView expandedImage,
      ImageView fifthBadge, RelativeLayout fifthIcon, ImageView fifthIconImg,
      TextView fifthIconText, ImageView firstBadge, RelativeLayout firstIcon,
      ImageView firstIconImg, TextView firstIconText, FloatingBanner floatingBanner,
      ImageButton followBtn, TextView followerText, ImageView forthBadge,
      RelativeLayout forthIcon, ImageView forthIconImg, TextView forthIconText,
      ConstraintLayout header, ImageView livecastCloseAlertTopImg, TextView livecastCloseBtn,
      RelativeLayout livecastCloseLayout, TextView livecastCloseText, FrameLayout mainPage,
      MameMonEventView mamemonBanner, MameMonEventView mamemonEventBanner, ImageButton qrBtn,
      ImageButton rightMenuBtn, ImageView secondBadge, RelativeLayout secondIcon,
      ImageView secondIconImg, TextView secondIconText, StoreRightSideView settingView,
      CircleImageView shopProfile, TextView shopTitle, RecyclerView shopmenuOrderList,
      TextView shopmenuOrderListCancel, ConstraintLayout shopmenuOrderListLayout,
      TextView shopmenuOrderListOrder, TextView shopmenuOrderListTitle,
      TextView shopmenuOrderTotalPrice, TextView shopmenuOrderTotalPriceTitle, View skHeader,
      View skTab, TextView storeTypeText, LinearLayout tabLayout, RecyclerView tablistRecyclerview,
      ImageView thirdBadge, RelativeLayout thirdIcon, ImageView thirdIconImg,
      TextView thirdIconText) {
    // The local field count goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaView = alphaView;
    this.backButton = backButton;
    this.btnMakeMySquare = btnMakeMySquare;
    this.donationImg = donationImg;
    this.drawerLayout = drawerLayout;
    this.emptySquareLayout = emptySquareLayout;
    this.expandedImage = expandedImage;
    this.fifthBadge = fifthBadge;
    this.fifthIcon = fifthIcon;
    this.fifthIconImg = fifthIconImg;
    this.fifthIconText = fifthIconText;
    this.firstBadge = firstBadge;
    this.firstIcon = firstIcon;
    this.firstIconImg = firstIconImg;
    this.firstIconText = firstIconText;
    this.floatingBanner = floatingBanner;
    this.followBtn = followBtn;
    this.followerText = followerText;
    this.forthBadge = forthBadge;
    this.forthIcon = forthIcon;
    this.forthIconImg = forthIconImg;
    this.forthIconText = forthIconText;
    this.header = header;
    this.livecastCloseAlertTopImg = livecastCloseAlertTopImg;
    this.livecastCloseBtn = livecastCloseBtn;
    this.livecastCloseLayout = livecastCloseLayout;
    this.livecastCloseText = livecastCloseText;
    this.mainPage = mainPage;
    this.mamemonBanner = mamemonBanner;
    this.mamemonEventBanner = mamemonEventBanner;
    this.qrBtn = qrBtn;
    this.rightMenuBtn = rightMenuBtn;
    this.secondBadge = secondBadge;
    this.secondIcon = secondIcon;
    this.secondIconImg = secondIconImg;
    this.secondIconText = secondIconText;
    this.settingView = settingView;
    this.shopProfile = shopProfile;
    this.shopTitle = shopTitle;
    this.shopmenuOrderList = shopmenuOrderList;
    this.shopmenuOrderListCancel = shopmenuOrderListCancel;
    this.shopmenuOrderListLayout = shopmenuOrderListLayout;
    this.shopmenuOrderListOrder = shopmenuOrderListOrder;
    this.shopmenuOrderListTitle = shopmenuOrderListTitle;
    this.shopmenuOrderTotalPrice = shopmenuOrderTotalPrice;
    this.shopmenuOrderTotalPriceTitle = shopmenuOrderTotalPriceTitle;
    this.skHeader = skHeader;
    this.skTab = skTab;
    this.storeTypeText = storeTypeText;
    this.tabLayout = tabLayout;
    this.tablistRecyclerview = tablistRecyclerview;
    this.thirdBadge = thirdBadge;
    this.thirdIcon = thirdIcon;
    this.thirdIconImg = thirdIconImg;
    this.thirdIconText = thirdIconText;
  }

  /**
   * A subclass implements this; this class only declares the field it writes.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreBinding>inflateInternal(inflater, R.layout.store, root, attachToRoot, component);
  }

  @NonNull
  public static StoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the view to the caller.
   */
  @NonNull
  @Deprecated
  public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StoreBinding>inflateInternal(inflater, R.layout.store, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of R.layout.store since the result is
   * cast to StoreBinding.
   */
  public static StoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The given component becomes the binding component; the signature allows it to be null.
   */
  @Deprecated
  public static StoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreBinding)bind(component, view, R.layout.store);
  }
}
