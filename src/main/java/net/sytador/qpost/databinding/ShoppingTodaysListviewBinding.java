/*
 * Declares the eleven views of the shopping_todays_listview layout as final public fields. These
 * are image, text, card, constraint and plain views. It declares no bindable variables. The static
 * inflate and bind overloads without a component forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(). The twins pass R.layout.shopping_todays_listview to
 * ViewDataBinding, which builds the binding for that layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Callers reach the list item's views through these fields instead of by id. All are marked
 * non-null, so each must be found in the inflated layout.
 */
public abstract class ShoppingTodaysListviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkWish;
  @NonNull
  public final TextView date;
  @NonNull
  public final CardView imageLayout;
  @NonNull
  public final ImageView imageSelected;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ConstraintLayout itemLayout;
  @NonNull
  public final TextView itemPrice;
  @NonNull
  public final TextView itemText;
  @NonNull
  public final TextView nationCdText;
  @NonNull
  public final View selectLayer;
  @NonNull
  public final View topMargin;
  /**
   * The parameter order is fixed. A subclass must pass views in exactly this sequence, because the
   * argument types alone do not tell two ImageViews or two Views apart.
   */
  protected ShoppingTodaysListviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkWish, TextView date, CardView imageLayout, ImageView imageSelected,
      ImageView imageView, ConstraintLayout itemLayout, TextView itemPrice, TextView itemText,
      TextView nationCdText, View selectLayer, View topMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkWish = checkWish;
    this.date = date;
    this.imageLayout = imageLayout;
    this.imageSelected = imageSelected;
    this.imageView = imageView;
    this.itemLayout = itemLayout;
    this.itemPrice = itemPrice;
    this.itemText = itemText;
    this.nationCdText = nationCdText;
    this.selectLayer = selectLayer;
    this.topMargin = topMargin;
  }
  @NonNull
  public static ShoppingTodaysListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. Otherwise parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShoppingTodaysListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ShoppingTodaysListviewBinding>inflateInternal(inflater, R.layout.shopping_todays_listview, parent, attachToParent, component);
  }
  @NonNull
  public static ShoppingTodaysListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShoppingTodaysListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root is returned on its own, and its layout
    // attributes are not yet applied to any container.
    return ViewDataBinding.<ShoppingTodaysListviewBinding>inflateInternal(inflater, R.layout.shopping_todays_listview, null, false, component);
  }
  @NonNull
  public static ShoppingTodaysListviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ShoppingTodaysListviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of shopping_todays_listview.
    return (ShoppingTodaysListviewBinding)bind(component, view, R.layout.shopping_todays_listview);
  }
}
