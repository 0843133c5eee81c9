/*
 * Declares the binding type for the page_order_detail layout: final fields hold the layout's
 * views, a bindable TempViewModel field holds the screen's model, and static inflate and bind
 * methods create instances. Every inflate variant ends in ViewDataBinding.inflateInternal with
 * this layout id, and bind hands an existing view to the base bind. Both return the concrete
 * binding, which fills the view fields through the protected constructor. The subclass supplies
 * setViewModel, which is where the model reaches the views.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract: the subclass's setViewModel and executeBindings turn the model into view content,
 * while callers hold this type and reach views through its fields.
 */
public abstract class PageOrderDetailBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView buyerProfileImg;

  @NonNull
  public final TextView buyerProfileText;

  @NonNull
  public final TextView cancelDateText;

  @NonNull
  public final TextView cancelDateTitleText;

  @NonNull
  public final TextView completeDateText;

  @NonNull
  public final TextView completeDateTitleText;

  @NonNull
  public final ConstraintLayout dateHistoryLayout;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView liveorderText;

  @NonNull
  public final TextView orderBtn;

  @NonNull
  public final TextView orderCntText;

  @NonNull
  public final TextView orderCntTitleText;

  @NonNull
  public final ConstraintLayout orderDetailLayout;

  @NonNull
  public final TextView orderMenuExplanation;

  @NonNull
  public final RecyclerView orderMenuList;

  @NonNull
  public final TextView orderPriceText;

  @NonNull
  public final TextView orderPriceTitleText;

  @NonNull
  public final TextView paymentDateText;

  @NonNull
  public final TextView paymentDateTitleText;

  @NonNull
  public final TextView totalPriceText;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The views arrive already located; _localFieldCount tells the base class how many observed
   * values the subclass will register.
   */
  protected PageOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CircleImageView buyerProfileImg, TextView buyerProfileText, TextView cancelDateText,
                                   TextView cancelDateTitleText, TextView completeDateText, TextView completeDateTitleText,
                                   ConstraintLayout dateHistoryLayout, HeaderView headerLayout, TextView liveorderText,
                                   TextView orderBtn, TextView orderCntText, TextView orderCntTitleText,
                                   ConstraintLayout orderDetailLayout, TextView orderMenuExplanation,
                                   RecyclerView orderMenuList, TextView orderPriceText, TextView orderPriceTitleText,
                                   TextView paymentDateText, TextView paymentDateTitleText, TextView totalPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerProfileImg = buyerProfileImg;
    this.buyerProfileText = buyerProfileText;
    this.cancelDateText = cancelDateText;
    this.cancelDateTitleText = cancelDateTitleText;
    this.completeDateText = completeDateText;
    this.completeDateTitleText = completeDateTitleText;
    this.dateHistoryLayout = dateHistoryLayout;
    this.headerLayout = headerLayout;
    this.liveorderText = liveorderText;
    this.orderBtn = orderBtn;
    this.orderCntText = orderCntText;
    this.orderCntTitleText = orderCntTitleText;
    this.orderDetailLayout = orderDetailLayout;
    this.orderMenuExplanation = orderMenuExplanation;
    this.orderMenuList = orderMenuList;
    this.orderPriceText = orderPriceText;
    this.orderPriceTitleText = orderPriceTitleText;
    this.paymentDateText = paymentDateText;
    this.paymentDateTitleText = paymentDateTitleText;
    this.totalPriceText = totalPriceText;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil; with attachToRoot true the layout is
   * added to root, with false root only supplies layout parameters.
   */
  @NonNull
  public static PageOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; this is the object the subclass later asks for its
   * CommonBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PageOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
    return ViewDataBinding.<PageOrderDetailBinding>inflateInternal(inflater, R.layout.page_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PageOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
    return ViewDataBinding.<PageOrderDetailBinding>inflateInternal(inflater, R.layout.page_order_detail, null, false, component);
  }

  /**
   * The view must have been inflated from page_order_detail, since the overload below binds it
   * against that layout id and casts the result.
   */
  public static PageOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageOrderDetailBinding)bind(component, view, R.layout.page_order_detail);
  }
}
