/*
 * Exposes the qbox_renewal layout as typed, non-null view references plus a QboxModel variable,
 * and provides static factories that either inflate that layout or attach to a view tree already
 * holding it. When the concrete subclass is built, the library finds each view by id and passes
 * them all to the one protected constructor, which stores them in final fields that never change
 * afterwards. The model is supplied through setViewModel, which the subclass implements, and read
 * back through getViewModel. The four inflate and two bind overloads all end in the library's
 * inflateInternal or bind with this layout's id.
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

import net.sytador.qpost.R;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.viewmodel.QboxModel;

/**
 * Kept abstract so all binding work lives in a subclass; callers holding this type use only its
 * fields, accessors and factories.
 */
public abstract class QboxRenewalBinding extends ViewDataBinding {
  /**
   * Fields run in alphabetical order of their names, the same order as the constructor parameters;
   * many come as a layout container paired with a TextView label.
   */
  @NonNull
  public final RelativeLayout auctionLayout;

  /**
   * Badge TextViews exist only for cancelRefund, mygoods and todayView; the other RelativeLayout
   * containers have just a label field.
   */
  @NonNull
  public final TextView cancelRefundBadge;

  @NonNull
  public final RelativeLayout cancelRefundLayout;

  @NonNull
  public final TextView cancelRefundTextview;

  @NonNull
  public final RelativeLayout dashlistLayout;

  @NonNull
  public final TextView dashlistTextview;

  @NonNull
  public final RelativeLayout eticketVoucherLayout;

  /**
   * guide and supportCenter are TextViews without the Textview suffix used elsewhere, each next to
   * its own RelativeLayout container.
   */
  @NonNull
  public final TextView guide;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Typed as the project's LinkedNationPopup view so its own methods can be called without a cast.
   */
  @NonNull
  public final LinkedNationPopup linkedNationPopup;

  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final LinearLayout marketLayout;

  @NonNull
  public final TextView myNameTextview;

  @NonNull
  public final TextView mygoodsBadge;

  @NonNull
  public final RelativeLayout mygoodsLayout;

  @NonNull
  public final TextView mygoodsTextview;

  @NonNull
  public final LinearLayout orderLayout;

  /**
   * orderLayoutQoo10 groups four entries, ConfirmDelivery, Payment, ShippingOn and
   * ShippingRequest, each with its own ConstraintLayout, a value TextView and a Title TextView,
   * plus one overall Title.
   */
  @NonNull
  public final ConstraintLayout orderLayoutQoo10;

  @NonNull
  public final TextView orderLayoutQoo10ConfirmDelivery;

  @NonNull
  public final ConstraintLayout orderLayoutQoo10ConfirmDeliveryLayout;

  @NonNull
  public final TextView orderLayoutQoo10ConfirmDeliveryTitle;

  @NonNull
  public final TextView orderLayoutQoo10Payment;

  @NonNull
  public final ConstraintLayout orderLayoutQoo10PaymentLayout;

  @NonNull
  public final TextView orderLayoutQoo10PaymentTitle;

  @NonNull
  public final TextView orderLayoutQoo10ShippingOn;

  @NonNull
  public final ConstraintLayout orderLayoutQoo10ShippingOnLayout;

  @NonNull
  public final TextView orderLayoutQoo10ShippingOnTitle;

  @NonNull
  public final TextView orderLayoutQoo10ShippingRequest;

  @NonNull
  public final ConstraintLayout orderLayoutQoo10ShippingRequestLayout;

  @NonNull
  public final TextView orderLayoutQoo10ShippingRequestTitle;

  @NonNull
  public final TextView orderLayoutQoo10Title;

  /**
   * orderLayoutQuube repeats the same four-entry shape and adds orderLayoutQuubeLine, an ImageView
   * that the other order group lacks.
   */
  @NonNull
  public final ConstraintLayout orderLayoutQuube;

  @NonNull
  public final TextView orderLayoutQuubeConfirmDelivery;

  @NonNull
  public final ConstraintLayout orderLayoutQuubeConfirmDeliveryLayout;

  @NonNull
  public final TextView orderLayoutQuubeConfirmDeliveryTitle;

  @NonNull
  public final ImageView orderLayoutQuubeLine;

  @NonNull
  public final TextView orderLayoutQuubePayment;

  @NonNull
  public final ConstraintLayout orderLayoutQuubePaymentLayout;

  @NonNull
  public final TextView orderLayoutQuubePaymentTitle;

  @NonNull
  public final TextView orderLayoutQuubeShippingOn;

  @NonNull
  public final ConstraintLayout orderLayoutQuubeShippingOnLayout;

  @NonNull
  public final TextView orderLayoutQuubeShippingOnTitle;

  @NonNull
  public final TextView orderLayoutQuubeShippingRequest;

  @NonNull
  public final ConstraintLayout orderLayoutQuubeShippingRequestLayout;

  @NonNull
  public final TextView orderLayoutQuubeShippingRequestTitle;

  @NonNull
  public final TextView orderLayoutQuubeTitle;

  /**
   * Field names are derived from the view ids in qbox_renewal, so renaming a field alone breaks
   * the link to its view; the id must change with it.
   */
  @NonNull
  public final TextView privatyPolicyTextview;

  /**
   * The qbox entries follow one triple: a ConstraintLayout container, a value view and a Title
   * TextView.
   */
  @NonNull
  public final TextView qboxCallpoint;

  @NonNull
  public final ConstraintLayout qboxCallpointLayout;

  @NonNull
  public final TextView qboxCallpointTitle;

  @NonNull
  public final TextView qboxCoupon;

  @NonNull
  public final ConstraintLayout qboxCouponLayout;

  @NonNull
  public final TextView qboxCouponTitle;

  /**
   * ImageView whose name pairs it with the LinearLayout qboxMiddleLineBannerLayout below.
   */
  @NonNull
  public final ImageView qboxMiddleLineBanner;

  @NonNull
  public final LinearLayout qboxMiddleLineBannerLayout;

  @NonNull
  public final ConstraintLayout qboxProfileLayout;

  /**
   * qboxQaccount is the one qbox value view typed as an ImageView, so text calls on it would not
   * compile.
   */
  @NonNull
  public final ImageView qboxQaccount;

  @NonNull
  public final ConstraintLayout qboxQaccountLayout;

  @NonNull
  public final TextView qboxQaccountTitle;

  @NonNull
  public final TextView qboxQpost;

  @NonNull
  public final ConstraintLayout qboxQpostLayout;

  @NonNull
  public final TextView qboxQpostTitle;

  /**
   * qcoinInfoLayout, like qboxProfileLayout, is a bare ConstraintLayout with no paired label
   * field.
   */
  @NonNull
  public final ConstraintLayout qcoinInfoLayout;

  @NonNull
  public final RelativeLayout salesLayout;

  @NonNull
  public final TextView salesTextview;

  @NonNull
  public final TextView supportCenter;

  @NonNull
  public final RelativeLayout supportCenterLayout;

  @NonNull
  public final TextView todayViewBadge;

  @NonNull
  public final RelativeLayout todayViewLayout;

  @NonNull
  public final TextView todayViewTextview;

  @NonNull
  public final TextView userAgreementTextview;

  @NonNull
  public final RelativeLayout wishlistLayout;

  @NonNull
  public final TextView wishlistTextview;

  @Bindable
  protected QboxModel mViewModel;

  /**
   * Parameters come in the same alphabetical order as the fields. Many neighbours share a type, so
   * swapping two arguments would still compile and silently cross the references; the subclass
   * must pass views in exactly this order.
   */
  protected QboxRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout auctionLayout, TextView cancelRefundBadge, RelativeLayout cancelRefundLayout,
      TextView cancelRefundTextview, RelativeLayout dashlistLayout, TextView dashlistTextview,
      RelativeLayout eticketVoucherLayout, TextView guide, RelativeLayout guideLayout,
      LinearLayout headerLayout, LinkedNationPopup linkedNationPopup, TextView logoutButton,
      LinearLayout marketLayout, TextView myNameTextview, TextView mygoodsBadge,
      RelativeLayout mygoodsLayout, TextView mygoodsTextview, LinearLayout orderLayout,
      ConstraintLayout orderLayoutQoo10, TextView orderLayoutQoo10ConfirmDelivery,
      ConstraintLayout orderLayoutQoo10ConfirmDeliveryLayout,
      TextView orderLayoutQoo10ConfirmDeliveryTitle, TextView orderLayoutQoo10Payment,
      ConstraintLayout orderLayoutQoo10PaymentLayout, TextView orderLayoutQoo10PaymentTitle,
      TextView orderLayoutQoo10ShippingOn, ConstraintLayout orderLayoutQoo10ShippingOnLayout,
      TextView orderLayoutQoo10ShippingOnTitle, TextView orderLayoutQoo10ShippingRequest,
      ConstraintLayout orderLayoutQoo10ShippingRequestLayout,
      TextView orderLayoutQoo10ShippingRequestTitle, TextView orderLayoutQoo10Title,
      ConstraintLayout orderLayoutQuube, TextView orderLayoutQuubeConfirmDelivery,
      ConstraintLayout orderLayoutQuubeConfirmDeliveryLayout,
      TextView orderLayoutQuubeConfirmDeliveryTitle, ImageView orderLayoutQuubeLine,
      TextView orderLayoutQuubePayment, ConstraintLayout orderLayoutQuubePaymentLayout,
      TextView orderLayoutQuubePaymentTitle, TextView orderLayoutQuubeShippingOn,
      ConstraintLayout orderLayoutQuubeShippingOnLayout, TextView orderLayoutQuubeShippingOnTitle,
      TextView orderLayoutQuubeShippingRequest,
      ConstraintLayout orderLayoutQuubeShippingRequestLayout,
      TextView orderLayoutQuubeShippingRequestTitle, TextView orderLayoutQuubeTitle,
      TextView privatyPolicyTextview, TextView qboxCallpoint, ConstraintLayout qboxCallpointLayout,
      TextView qboxCallpointTitle, TextView qboxCoupon, ConstraintLayout qboxCouponLayout,
      TextView qboxCouponTitle, ImageView qboxMiddleLineBanner,
      LinearLayout qboxMiddleLineBannerLayout, ConstraintLayout qboxProfileLayout,
      ImageView qboxQaccount, ConstraintLayout qboxQaccountLayout, TextView qboxQaccountTitle,
      TextView qboxQpost, ConstraintLayout qboxQpostLayout, TextView qboxQpostTitle,
      ConstraintLayout qcoinInfoLayout, RelativeLayout salesLayout, TextView salesTextview,
      TextView supportCenter, RelativeLayout supportCenterLayout, TextView todayViewBadge,
      RelativeLayout todayViewLayout, TextView todayViewTextview, TextView userAgreementTextview,
      RelativeLayout wishlistLayout, TextView wishlistTextview) {
    // Must come first in Java; _localFieldCount sizes the base class's table of observed fields
    // for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored unchanged with no null check; the @NonNull promise rests on the
    // library finding every id in the layout.
    this.auctionLayout = auctionLayout;
    this.cancelRefundBadge = cancelRefundBadge;
    this.cancelRefundLayout = cancelRefundLayout;
    this.cancelRefundTextview = cancelRefundTextview;
    this.dashlistLayout = dashlistLayout;
    this.dashlistTextview = dashlistTextview;
    this.eticketVoucherLayout = eticketVoucherLayout;
    this.guide = guide;
    this.guideLayout = guideLayout;
    this.headerLayout = headerLayout;
    this.linkedNationPopup = linkedNationPopup;
    this.logoutButton = logoutButton;
    this.marketLayout = marketLayout;
    this.myNameTextview = myNameTextview;
    this.mygoodsBadge = mygoodsBadge;
    this.mygoodsLayout = mygoodsLayout;
    this.mygoodsTextview = mygoodsTextview;
    this.orderLayout = orderLayout;
    this.orderLayoutQoo10 = orderLayoutQoo10;
    this.orderLayoutQoo10ConfirmDelivery = orderLayoutQoo10ConfirmDelivery;
    this.orderLayoutQoo10ConfirmDeliveryLayout = orderLayoutQoo10ConfirmDeliveryLayout;
    this.orderLayoutQoo10ConfirmDeliveryTitle = orderLayoutQoo10ConfirmDeliveryTitle;
    this.orderLayoutQoo10Payment = orderLayoutQoo10Payment;
    this.orderLayoutQoo10PaymentLayout = orderLayoutQoo10PaymentLayout;
    this.orderLayoutQoo10PaymentTitle = orderLayoutQoo10PaymentTitle;
    this.orderLayoutQoo10ShippingOn = orderLayoutQoo10ShippingOn;
    this.orderLayoutQoo10ShippingOnLayout = orderLayoutQoo10ShippingOnLayout;
    this.orderLayoutQoo10ShippingOnTitle = orderLayoutQoo10ShippingOnTitle;
    this.orderLayoutQoo10ShippingRequest = orderLayoutQoo10ShippingRequest;
    this.orderLayoutQoo10ShippingRequestLayout = orderLayoutQoo10ShippingRequestLayout;
    this.orderLayoutQoo10ShippingRequestTitle = orderLayoutQoo10ShippingRequestTitle;
    this.orderLayoutQoo10Title = orderLayoutQoo10Title;
    this.orderLayoutQuube = orderLayoutQuube;
    this.orderLayoutQuubeConfirmDelivery = orderLayoutQuubeConfirmDelivery;
    this.orderLayoutQuubeConfirmDeliveryLayout = orderLayoutQuubeConfirmDeliveryLayout;
    this.orderLayoutQuubeConfirmDeliveryTitle = orderLayoutQuubeConfirmDeliveryTitle;
    this.orderLayoutQuubeLine = orderLayoutQuubeLine;
    this.orderLayoutQuubePayment = orderLayoutQuubePayment;
    this.orderLayoutQuubePaymentLayout = orderLayoutQuubePaymentLayout;
    this.orderLayoutQuubePaymentTitle = orderLayoutQuubePaymentTitle;
    this.orderLayoutQuubeShippingOn = orderLayoutQuubeShippingOn;
    this.orderLayoutQuubeShippingOnLayout = orderLayoutQuubeShippingOnLayout;
    this.orderLayoutQuubeShippingOnTitle = orderLayoutQuubeShippingOnTitle;
    this.orderLayoutQuubeShippingRequest = orderLayoutQuubeShippingRequest;
    this.orderLayoutQuubeShippingRequestLayout = orderLayoutQuubeShippingRequestLayout;
    this.orderLayoutQuubeShippingRequestTitle = orderLayoutQuubeShippingRequestTitle;
    this.orderLayoutQuubeTitle = orderLayoutQuubeTitle;
    this.privatyPolicyTextview = privatyPolicyTextview;
    this.qboxCallpoint = qboxCallpoint;
    this.qboxCallpointLayout = qboxCallpointLayout;
    this.qboxCallpointTitle = qboxCallpointTitle;
    this.qboxCoupon = qboxCoupon;
    this.qboxCouponLayout = qboxCouponLayout;
    this.qboxCouponTitle = qboxCouponTitle;
    this.qboxMiddleLineBanner = qboxMiddleLineBanner;
    this.qboxMiddleLineBannerLayout = qboxMiddleLineBannerLayout;
    this.qboxProfileLayout = qboxProfileLayout;
    this.qboxQaccount = qboxQaccount;
    this.qboxQaccountLayout = qboxQaccountLayout;
    this.qboxQaccountTitle = qboxQaccountTitle;
    this.qboxQpost = qboxQpost;
    this.qboxQpostLayout = qboxQpostLayout;
    this.qboxQpostTitle = qboxQpostTitle;
    this.qcoinInfoLayout = qcoinInfoLayout;
    this.salesLayout = salesLayout;
    this.salesTextview = salesTextview;
    this.supportCenter = supportCenter;
    this.supportCenterLayout = supportCenterLayout;
    this.todayViewBadge = todayViewBadge;
    this.todayViewLayout = todayViewLayout;
    this.todayViewTextview = todayViewTextview;
    this.userAgreementTextview = userAgreementTextview;
    this.wishlistLayout = wishlistLayout;
    this.wishlistTextview = wishlistTextview;
  }

  /**
   * The subclass decides what storing a model does; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable QboxModel viewModel);

  @Nullable
  public QboxModel getViewModel() {
    // Returns the mViewModel field, which is null until something stores a model there.
    return mViewModel;
  }

  @NonNull
  public static QboxRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QboxRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; with attachToRoot true the new root is added
    // to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<QboxRenewalBinding>inflateInternal(inflater, R.layout.qbox_renewal, root, attachToRoot, component);
  }

  @NonNull
  public static QboxRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QboxRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<QboxRenewalBinding>inflateInternal(inflater, R.layout.qbox_renewal, null, false, component);
  }

  @NonNull
  public static QboxRenewalBinding bind(@NonNull View view) {
    // Attaches to views already inflated from qbox_renewal, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QboxRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding class registered for qbox_renewal and builds it around the
    // existing view tree.
    return (QboxRenewalBinding)bind(component, view, R.layout.qbox_renewal);
  }
}
