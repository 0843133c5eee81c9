/*
 * Exposes typed, final references to the views of the fragment_square_shop_menu layout, including
 * containers, text views and three RecyclerViews, with no bindable variables. Callers get an
 * instance through the static inflate or bind methods, each of which passes that layout resource
 * to ViewDataBinding with an explicit or default binding component. A concrete subclass locates
 * the views and hands them to the protected constructor. After that the references never change,
 * so callers fill lists and texts on these views directly.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSquareShopMenuBinding extends ViewDataBinding {
  /**
   * These fields hold no content of their own, so texts, visibility and list data are set by
   * callers on the views.
   */
  @NonNull
  public final ConstraintLayout bazaarHeader;

  @NonNull
  public final TextView menuEmptyView;

  @NonNull
  public final LinearLayout myShopMenuLayout;

  @NonNull
  public final LinearLayout myShopMenuManageLayout;

  @NonNull
  public final RelativeLayout myShopMenuNormalLayout;

  @NonNull
  public final ConstraintLayout myShopMenuSample;

  @NonNull
  public final TextView orderBtn;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sampleTitle;

  @NonNull
  public final TextView selectedItemCnt;

  @NonNull
  public final TextView selectedItemText;

  @NonNull
  public final ConstraintLayout selectedMenuAndItemLayout;

  @NonNull
  public final TextView selectedMenuAndItemPrice;

  @NonNull
  public final TextView selectedMenuCnt;

  @NonNull
  public final TextView selectedMenuText;

  @NonNull
  public final LinearLayout settingBtn;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * This class sets no adapter on this list or on the other two RecyclerViews, so the caller must
   * attach one before items can appear.
   */
  @NonNull
  public final RecyclerView shopmenuItemList;

  @NonNull
  public final ConstraintLayout shopmenuItemListLayout;

  @NonNull
  public final RelativeLayout shopmenuManageOrderHistoryLayout;

  @NonNull
  public final TextView shopmenuManageOrderHistroy;

  @NonNull
  public final TextView shopmenuManageSetting;

  @NonNull
  public final RelativeLayout shopmenuManageSettingLayout;

  @NonNull
  public final TextView shopmenuNormalOrderHistory;

  @NonNull
  public final TextView shopmenuNormalTitle;

  @NonNull
  public final RecyclerView shopmenuSidetabList;

  @NonNull
  public final RecyclerView tileTypeList;

  @NonNull
  public final RelativeLayout verticalTabListLayout;

  /**
   * The parameters follow the same alphabetical order as the fields and are copied one to one.
   * Swapping two arguments of the same type would still compile but would wire the wrong view to a
   * field.
   */
  protected FragmentSquareShopMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bazaarHeader, TextView menuEmptyView,
      LinearLayout myShopMenuLayout, LinearLayout myShopMenuManageLayout,
      RelativeLayout myShopMenuNormalLayout, ConstraintLayout myShopMenuSample, TextView orderBtn,
      LinearLayout rootView, TextView sampleTitle, TextView selectedItemCnt,
      TextView selectedItemText, ConstraintLayout selectedMenuAndItemLayout,
      TextView selectedMenuAndItemPrice, TextView selectedMenuCnt, TextView selectedMenuText,
      LinearLayout settingBtn, RelativeLayout settingLayout, RecyclerView shopmenuItemList,
      ConstraintLayout shopmenuItemListLayout, RelativeLayout shopmenuManageOrderHistoryLayout,
      TextView shopmenuManageOrderHistroy, TextView shopmenuManageSetting,
      RelativeLayout shopmenuManageSettingLayout, TextView shopmenuNormalOrderHistory,
      TextView shopmenuNormalTitle, RecyclerView shopmenuSidetabList, RecyclerView tileTypeList,
      RelativeLayout verticalTabListLayout) {
    // _localFieldCount goes straight to ViewDataBinding, and the subclass decides its value.
    super(_bindingComponent, _root, _localFieldCount);
    this.bazaarHeader = bazaarHeader;
    this.menuEmptyView = menuEmptyView;
    this.myShopMenuLayout = myShopMenuLayout;
    this.myShopMenuManageLayout = myShopMenuManageLayout;
    this.myShopMenuNormalLayout = myShopMenuNormalLayout;
    this.myShopMenuSample = myShopMenuSample;
    this.orderBtn = orderBtn;
    this.rootView = rootView;
    this.sampleTitle = sampleTitle;
    this.selectedItemCnt = selectedItemCnt;
    this.selectedItemText = selectedItemText;
    this.selectedMenuAndItemLayout = selectedMenuAndItemLayout;
    this.selectedMenuAndItemPrice = selectedMenuAndItemPrice;
    this.selectedMenuCnt = selectedMenuCnt;
    this.selectedMenuText = selectedMenuText;
    this.settingBtn = settingBtn;
    this.settingLayout = settingLayout;
    this.shopmenuItemList = shopmenuItemList;
    this.shopmenuItemListLayout = shopmenuItemListLayout;
    this.shopmenuManageOrderHistoryLayout = shopmenuManageOrderHistoryLayout;
    this.shopmenuManageOrderHistroy = shopmenuManageOrderHistroy;
    this.shopmenuManageSetting = shopmenuManageSetting;
    this.shopmenuManageSettingLayout = shopmenuManageSettingLayout;
    this.shopmenuNormalOrderHistory = shopmenuNormalOrderHistory;
    this.shopmenuNormalTitle = shopmenuNormalTitle;
    this.shopmenuSidetabList = shopmenuSidetabList;
    this.tileTypeList = tileTypeList;
    this.verticalTabListLayout = verticalTabListLayout;
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, root is used only to build
   * layout parameters.
   */
  @NonNull
  public static FragmentSquareShopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSquareShopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareShopMenuBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.fragment_square_shop_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareShopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentSquareShopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareShopMenuBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.fragment_square_shop_menu, null, false, component);
  }

  /**
   * Use this on a view already inflated from fragment_square_shop_menu, such as a fragment's root
   * view.
   */
  public static FragmentSquareShopMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSquareShopMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding found for the view is of another type, this cast throws ClassCastException.
    return (FragmentSquareShopMenuBinding)bind(component, view, net.sytador.qpost.R.layout.fragment_square_shop_menu);
  }
}
