/*
 * Holds typed references to the thirteen id-bearing views of promotion_mamego_layout, among them a
 * HeaderView, a GridView inside a ScrollView, an EditText and a Button. It also holds a
 * TempViewModel that a concrete subclass applies. Callers get an instance through inflate or bind.
 * The overloads without a component supply DataBindingUtil's default and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding's shared logic. Each field is final and
 * assigned once in the constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class PromotionMamegoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RelativeLayout mamegoEventCountLayout;

  @NonNull
  public final EditText mamegoEventEdittext;

  @NonNull
  public final TextView mamegoGiftTitleTextview;

  @NonNull
  public final TextView mamegoPolicy1;

  @NonNull
  public final GridView mamemonGrid;

  @NonNull
  public final ScrollView mamemonScrollView;

  @NonNull
  public final Button mamemonSendMessage;

  @NonNull
  public final TextView mamemonText;

  @NonNull
  public final TextView mamemonText2;

  @NonNull
  public final LinearLayout noneMamemonLayout;

  @NonNull
  public final TextView purchaseMamemon;

  @NonNull
  public final LinearLayout selectMamemonViewLayout;

  /**
   * Written by the subclass's setViewModel, which also notifies listeners; null until a model is
   * set.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Views must be passed in exactly this order, because the subclass casts each argument from a
   * fixed slot of its bindings array.
   */
  protected PromotionMamegoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerLayout, RelativeLayout mamegoEventCountLayout, EditText mamegoEventEdittext,
      TextView mamegoGiftTitleTextview, TextView mamegoPolicy1, GridView mamemonGrid,
      ScrollView mamemonScrollView, Button mamemonSendMessage, TextView mamemonText,
      TextView mamemonText2, LinearLayout noneMamemonLayout, TextView purchaseMamemon,
      LinearLayout selectMamemonViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.mamegoEventCountLayout = mamegoEventCountLayout;
    this.mamegoEventEdittext = mamegoEventEdittext;
    this.mamegoGiftTitleTextview = mamegoGiftTitleTextview;
    this.mamegoPolicy1 = mamegoPolicy1;
    this.mamemonGrid = mamemonGrid;
    this.mamemonScrollView = mamemonScrollView;
    this.mamemonSendMessage = mamemonSendMessage;
    this.mamemonText = mamemonText;
    this.mamemonText2 = mamemonText2;
    this.noneMamemonLayout = noneMamemonLayout;
    this.purchaseMamemon = purchaseMamemon;
    this.selectMamemonViewLayout = selectMamemonViewLayout;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PromotionMamegoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete binding for this layout requires a component that provides
    // getCommonBindingComponent, so a default must be installed with
    // DataBindingUtil.setDefaultComponent before this overload is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionMamegoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root the flag has no
    // effect.
    return ViewDataBinding.<PromotionMamegoLayoutBinding>inflateInternal(inflater, R.layout.promotion_mamego_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromotionMamegoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionMamegoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no parent layout params are applied to the root.
    return ViewDataBinding.<PromotionMamegoLayoutBinding>inflateInternal(inflater, R.layout.promotion_mamego_layout, null, false, component);
  }

  public static PromotionMamegoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionMamegoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding registered for this layout id; the cast narrows it back to
    // this type.
    return (PromotionMamegoLayoutBinding)bind(component, view, R.layout.promotion_mamego_layout);
  }
}
