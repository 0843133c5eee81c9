/*
 * Binds a QboxModel to the views of the Qbox screen through the Android Data Binding library. The
 * constructor sorts the views of an 84-slot array into fields and schedules a first pass, and
 * executeBindings then writes labels, counts, colours, text sizes and visibilities. Each LiveData
 * the model exposes is observed in one of 23 slots: a change in slot n sets bit n of mDirtyFlags
 * via onFieldChange, setViewModel sets bit 23 and invalidateAll sets bit 24. executeBindings takes
 * and clears those bits under the object lock and redoes only the work whose mask matches. Dialogs
 * and the progress indicator go through CommonBindingComponent, which must be supplied at
 * construction.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CustomDialogModel;
import net.sytador.qpost.viewmodel.QboxModel;

/**
 * Most views are fields inherited from QboxRenewalBinding and filled by the super call in the
 * private constructor. The ten private fields below hold the views that only this class touches.
 * Every view write happens in executeBindings, driven by the bits in mDirtyFlags.
 */
public class QboxRenewalBindingImpl extends QboxRenewalBinding {

    /**
     * The layout pulls in no other layouts, so mapBindings receives null here and creates no
     * nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a fixed slot of the bindings array, from 59 to 83. mapBindings fills
     * the other slots, 0 to 58, without this table. The constructor reads slots back by number, so
     * any slot changed here must also change in the matching cast there, or the wrong view reaches
     * a field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id logo_imageview lands in bindings[59], which the constructor
        // passes to the superclass cast to LinearLayout.
        sViewsWithIds.put(R.id.logo_imageview, 59);
        sViewsWithIds.put(R.id.qbox_profile_layout, 60);
        sViewsWithIds.put(R.id.qbox_qaccount, 61);
        sViewsWithIds.put(R.id.order_layout, 62);
        sViewsWithIds.put(R.id.order_layout_qoo10_payment_layout, 63);
        sViewsWithIds.put(R.id.order_layout_qoo10_shipping_request_layout, 64);
        sViewsWithIds.put(R.id.order_layout_qoo10_shipping_on_layout, 65);
        sViewsWithIds.put(R.id.order_layout_qoo10_confirm_delivery_layout, 66);
        sViewsWithIds.put(R.id.order_layout_quube_payment_layout, 67);
        sViewsWithIds.put(R.id.order_layout_quube_shipping_request_layout, 68);
        sViewsWithIds.put(R.id.order_layout_quube_shipping_on_layout, 69);
        sViewsWithIds.put(R.id.order_layout_quube_confirm_delivery_layout, 70);
        // cancel_refund_layout fills slot 71, which the super call casts to RelativeLayout. That
        // is the third constructor argument.
        sViewsWithIds.put(R.id.cancel_refund_layout, 71);
        sViewsWithIds.put(R.id.eticket_voucher_layout, 72);
        sViewsWithIds.put(R.id.auction_layout, 73);
        sViewsWithIds.put(R.id.today_view_layout, 74);
        sViewsWithIds.put(R.id.wishlist_layout, 75);
        sViewsWithIds.put(R.id.dashlist_layout, 76);
        sViewsWithIds.put(R.id.sales_layout, 77);
        sViewsWithIds.put(R.id.mygoods_layout, 78);
        sViewsWithIds.put(R.id.support_center_layout, 79);
        sViewsWithIds.put(R.id.guide_layout, 80);
        // Both banner entries, slots 81 and 82, are handed to the superclass as a LinearLayout and
        // an ImageView. executeBindings never writes to them.
        sViewsWithIds.put(R.id.qbox_middle_line_banner_layout, 81);
        sViewsWithIds.put(R.id.qbox_middle_line_banner, 82);
        // Slot 83 is the largest index used, which is why the public constructor asks mapBindings
        // for 84 slots. The super call casts it to LinkedNationPopup.
        sViewsWithIds.put(R.id.linked_nation_popup, 83);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Filled from slot 16 and given a fixed label on a full rebind only. It has no model value.
     */
    @NonNull
    private final android.widget.TextView myOrdersTextview;
    /**
     * Filled from slot 3. Its text is the qcoinTitle LiveData value, observed in slot 5.
     */
    @NonNull
    private final android.widget.TextView qcoinTitleTextview;
    /**
     * Filled from slot 38. It is shown or hidden together with the other login-only views,
     * according to isLogin.
     */
    @NonNull
    private final android.widget.ImageView loginIconView;
    /**
     * Filled from slot 4. Its text comes from qcoinAmount in slot 0 and its visibility from
     * isQcounWallet in slot 21, under separate masks. A wallet change therefore does not reformat
     * the amount.
     */
    @NonNull
    private final android.widget.TextView qcoinAmountTextview;
    /**
     * These static-label TextViews, from slots 41, 42, 43, 49 and 53, get their text only when bit
     * 24 is set.
     */
    @NonNull
    private final android.widget.TextView eticketTextview;
    @NonNull
    private final android.widget.TextView auctionTextview;
    @NonNull
    private final android.widget.TextView myListTextview;
    @NonNull
    private final android.widget.TextView marketTextview;
    @NonNull
    private final android.widget.TextView helpCenterTextview;

    /**
     * mapBindings walks the view tree under root and returns one entry per slot, with null where
     * no view was found. 84 covers slots 0 to 83. A missing view would make a later setTag or
     * setVisibility call throw NullPointerException.
     */
    public QboxRenewalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view in that slot has exactly that class, and a mismatch throws
     * ClassCastException during construction.
     */
    private QboxRenewalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the number of LiveData registration slots, ids 0 to 22, and it must match the
        // cases handled in onFieldChange. The arguments after it must follow the parameter order
        // of QboxRenewalBinding's constructor, since they are matched by position, not by name.
        super(bindingComponent, root, 23
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.TextView) bindings[55]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[59]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[83]
            , (android.widget.TextView) bindings[56]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[52]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.LinearLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[57]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.TextView) bindings[46]
            );
        // Throws when no DataBindingComponent was passed. executeBindings calls
        // mBindingComponent.getCommonBindingComponent() for labels, text sizes, dialogs and
        // progress, so a null component must fail here and not on the first pass.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The views whose tags are cleared here are exactly the ones executeBindings writes to.
        // Views reached only through the id table keep their tags.
        this.cancelRefundBadge.setTag(null);
        this.cancelRefundTextview.setTag(null);
        this.dashlistTextview.setTag(null);
        this.guide.setTag(null);
        this.logoutButton.setTag(null);
        this.marketLayout.setTag(null);
        // The root is kept in a field because the progress indicator, the bottom sheet and the
        // custom dialog are all attached to it in executeBindings.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myOrdersTextview = (android.widget.TextView) bindings[16];
        this.myOrdersTextview.setTag(null);
        this.qcoinTitleTextview = (android.widget.TextView) bindings[3];
        this.qcoinTitleTextview.setTag(null);
        // Slot 38 is read here, not in the super call, because the login icon is one of the
        // private fields.
        this.loginIconView = (android.widget.ImageView) bindings[38];
        this.loginIconView.setTag(null);
        this.qcoinAmountTextview = (android.widget.TextView) bindings[4];
        this.qcoinAmountTextview.setTag(null);
        this.eticketTextview = (android.widget.TextView) bindings[41];
        this.eticketTextview.setTag(null);
        this.auctionTextview = (android.widget.TextView) bindings[42];
        this.auctionTextview.setTag(null);
        this.myListTextview = (android.widget.TextView) bindings[43];
        this.myListTextview.setTag(null);
        this.marketTextview = (android.widget.TextView) bindings[49];
        this.marketTextview.setTag(null);
        this.helpCenterTextview = (android.widget.TextView) bindings[53];
        this.helpCenterTextview.setTag(null);
        this.myNameTextview.setTag(null);
        this.mygoodsBadge.setTag(null);
        this.mygoodsTextview.setTag(null);
        this.orderLayoutQoo10.setTag(null);
        this.orderLayoutQoo10ConfirmDelivery.setTag(null);
        this.orderLayoutQoo10ConfirmDeliveryTitle.setTag(null);
        this.orderLayoutQoo10Payment.setTag(null);
        this.orderLayoutQoo10PaymentTitle.setTag(null);
        this.orderLayoutQoo10ShippingOn.setTag(null);
        this.orderLayoutQoo10ShippingOnTitle.setTag(null);
        this.orderLayoutQoo10ShippingRequest.setTag(null);
        this.orderLayoutQoo10ShippingRequestTitle.setTag(null);
        this.orderLayoutQoo10Title.setTag(null);
        this.orderLayoutQuube.setTag(null);
        this.orderLayoutQuubeConfirmDelivery.setTag(null);
        this.orderLayoutQuubeConfirmDeliveryTitle.setTag(null);
        this.orderLayoutQuubeLine.setTag(null);
        this.orderLayoutQuubePayment.setTag(null);
        this.orderLayoutQuubePaymentTitle.setTag(null);
        this.orderLayoutQuubeShippingOn.setTag(null);
        this.orderLayoutQuubeShippingOnTitle.setTag(null);
        this.orderLayoutQuubeShippingRequest.setTag(null);
        this.orderLayoutQuubeShippingRequestTitle.setTag(null);
        this.orderLayoutQuubeTitle.setTag(null);
        this.privatyPolicyTextview.setTag(null);
        this.qboxCallpoint.setTag(null);
        this.qboxCallpointLayout.setTag(null);
        this.qboxCallpointTitle.setTag(null);
        this.qboxCoupon.setTag(null);
        this.qboxCouponLayout.setTag(null);
        this.qboxCouponTitle.setTag(null);
        this.qboxQaccountLayout.setTag(null);
        this.qboxQaccountTitle.setTag(null);
        this.qboxQpost.setTag(null);
        this.qboxQpostLayout.setTag(null);
        this.qboxQpostTitle.setTag(null);
        this.qcoinInfoLayout.setTag(null);
        this.salesTextview.setTag(null);
        this.supportCenter.setTag(null);
        this.todayViewBadge.setTag(null);
        this.todayViewTextview.setTag(null);
        this.userAgreementTextview.setTag(null);
        this.wishlistTextview.setTag(null);
        // Records this binding on the root view so the library can find the binding again from
        // that view.
        setRootTag(root);
        // Sets bit 24 and schedules the first executeBindings. Until that pass runs, no label,
        // count or visibility has been applied, and the views keep their layout defaults.
        invalidateAll();
    }

    /**
     * Requests a complete refresh. It is also the only public way, besides construction, to
     * reapply the fixed labels and re-read isCallPointVisible.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: every recompute mask in executeBindings
                // includes 0x1000000, so bit 24 alone redoes all values, and the fixed labels test
                // bit 24 only. This assignment also replaces the all-ones starting value of
                // mDirtyFlags before any pass runs.
                mDirtyFlags = 0x1000000L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations before the pass runs collapse into one pass.
        requestRebind();
    }

    /**
     * True while any bit is waiting, whether from a LiveData change, a new view model or
     * invalidateAll. executeBindings is the only place that zeroes the flags, so this stays true
     * until that pass starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is held only to read the flags, so a concurrent executeBindings cannot be
            // halfway through taking and clearing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used when variables are set by id instead of through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id setViewModel announces through notifyPropertyChanged, so it stands for the
        // viewModel variable. An object of another type under this id fails the cast with
        // ClassCastException.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.QboxModel) variable);
        }
        else {
            // Any other id is left alone. A false result tells a generic caller that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference and marks bit 23, so the actual re-observation happens in the next
     * executeBindings. There, each updateLiveDataRegistration moves its slot from the old model's
     * LiveData to the new one's.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.QboxModel ViewModel) {
        // Null is accepted. On the next pass every slot is unregistered, model-derived texts
        // become null, badges and login-only views become GONE, and counters take color_303030.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 23 appears in every recompute mask, so a new model recomputes every value, but
            // it does not reapply the fixed labels, which wait for bit 24.
            mDirtyFlags |= 0x800000L;
        }
        // Notifies callbacks registered on this binding for property 27 before scheduling the
        // rebind. A listener therefore sees the new variable before the views change.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings gave to updateLiveDataRegistration, so
     * case n must handle the LiveData registered under n, and the unchecked cast relies on that
     * pairing. Example: slot 5 holds qcoinTitle, so a new title sets 0x20, and the next pass
     * recomputes and writes only qcoinTitleTextview.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQcoinAmount((androidx.lifecycle.LiveData<java.lang.Double>) object, fieldId);
            case 1 :
                return onChangeViewModelCouponCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 3 :
                return onChangeViewModelQpostMsg((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelBadgeCancel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelQcoinTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLogin((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelBadgeToday((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelOrderShippingRequestQuube((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelBadgeGoods((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelProfileName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelOrderWaitingPayQuube((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelOrderConfirmDelivery((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 15 :
                return onChangeViewModelCallPoint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelIsQuubeOrder((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelOrderWaitingPay((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelOrderShippingDeliveryQuube((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelOrderConfirmDeliveryQuube((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelOrderShippingDelivery((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelIsQcounWallet((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelOrderShippingRequest((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Ids outside 0 to 22 are ignored. Returning false tells the library no rebind is needed.
        return false;
    }
    /**
     * A LiveData observer reports field id 0, meaning the whole value changed. That sets bit 0 (1
     * << 0 = 0x1) and returns true so the library schedules a pass. Any other id leaves the flags
     * untouched.
     */
    private boolean onChangeViewModelQcoinAmount(androidx.lifecycle.LiveData<Double> ViewModelQcoinAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1: 1 << 1 = 0x2. The next pass redoes the coupon text, text size and colour on
     * qboxCoupon.
     */
    private boolean onChangeViewModelCouponCount(androidx.lifecycle.LiveData<Integer> ViewModelCouponCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2: 0x4. The next pass hands the bottom-sheet LiveData again to showBottomSheetDialog on
     * the root view.
     */
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: 0x8. It drives the text, size and colour of qboxQpost.
     */
    private boolean onChangeViewModelQpostMsg(androidx.lifecycle.LiveData<Integer> ViewModelQpostMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4: 0x10. It refreshes both the text and the visibility of cancelRefundBadge.
     */
    private boolean onChangeViewModelBadgeCancel(androidx.lifecycle.LiveData<Integer> ViewModelBadgeCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5: 0x20. It only resets the text of qcoinTitleTextview.
     */
    private boolean onChangeViewModelQcoinTitle(androidx.lifecycle.LiveData<String> ViewModelQcoinTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6: 1 << 6 = 0x40. The next pass recomputes loginVisibility and applies it to all seven
     * login-only views at once.
     */
    private boolean onChangeViewModelIsLogin(androidx.lifecycle.LiveData<Boolean> ViewModelIsLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7: 0x80. It updates the today-view badge text and visibility.
     */
    private boolean onChangeViewModelBadgeToday(androidx.lifecycle.LiveData<Integer> ViewModelBadgeToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8: 0x100. This is the ship-request counter of the second order row,
     * orderLayoutQuubeShippingRequest.
     */
    private boolean onChangeViewModelOrderShippingRequestQuube(androidx.lifecycle.LiveData<Integer> ViewModelOrderShippingRequestQuube, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9: 0x200. It updates mygoodsBadge.
     */
    private boolean onChangeViewModelBadgeGoods(androidx.lifecycle.LiveData<Integer> ViewModelBadgeGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10: 0x400. It updates myNameTextview with the profile name as given.
     */
    private boolean onChangeViewModelProfileName(androidx.lifecycle.LiveData<String> ViewModelProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11: 0x800. This is the to-pay counter of the second order row.
     */
    private boolean onChangeViewModelOrderWaitingPayQuube(androidx.lifecycle.LiveData<Integer> ViewModelOrderWaitingPayQuube, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12: 0x1000. This is the to-confirm counter of the first order row.
     */
    private boolean onChangeViewModelOrderConfirmDelivery(androidx.lifecycle.LiveData<Integer> ViewModelOrderConfirmDelivery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13: 0x2000. It reruns progress() on the root view with the progress LiveData.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14: 0x4000. It watches the builder LiveData obtained from the model's
     * CustomDialogModel, not the CustomDialogModel itself.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15: 0x8000. It updates the call-point amount and colour, but not the call-point
     * layout's visibility, which has no slot of its own.
     */
    private boolean onChangeViewModelCallPoint(androidx.lifecycle.LiveData<Integer> ViewModelCallPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16: 0x10000. It switches the second order row, its separator and the first row's title
     * together.
     */
    private boolean onChangeViewModelIsQuubeOrder(androidx.lifecycle.LiveData<Boolean> ViewModelIsQuubeOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17: 0x20000. This is the to-pay counter of the first order row.
     */
    private boolean onChangeViewModelOrderWaitingPay(androidx.lifecycle.LiveData<Integer> ViewModelOrderWaitingPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18: 0x40000. This is the on-delivery counter of the second order row.
     */
    private boolean onChangeViewModelOrderShippingDeliveryQuube(androidx.lifecycle.LiveData<Integer> ViewModelOrderShippingDeliveryQuube, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19: 0x80000. This is the to-confirm counter of the second order row.
     */
    private boolean onChangeViewModelOrderConfirmDeliveryQuube(androidx.lifecycle.LiveData<Integer> ViewModelOrderConfirmDeliveryQuube, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20: 0x100000. This is the on-delivery counter of the first order row.
     */
    private boolean onChangeViewModelOrderShippingDelivery(androidx.lifecycle.LiveData<Integer> ViewModelOrderShippingDelivery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21: 0x200000. It changes only the visibility of qcoinAmountTextview, not its text.
     */
    private boolean onChangeViewModelIsQcounWallet(androidx.lifecycle.LiveData<Boolean> ViewModelIsQcounWallet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22: 0x400000 is the highest LiveData bit. Bit 23 comes from setViewModel and bit 24
     * from invalidateAll.
     */
    private boolean onChangeViewModelOrderShippingRequest(androidx.lifecycle.LiveData<Integer> ViewModelOrderShippingRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the thread the library schedules it on. It first computes every value whose mask
     * matches, then writes the views in a second phase, each under the same mask as its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock and then works on a local copy. A LiveData
        // change that arrives mid-pass sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. A setViewModel call during this pass is picked up by the next
        // pass, which its bit 23 schedules.
        QboxModel viewModel = mViewModel;
        // Each local is filled only by the block whose mask matches its write below, so a default
        // reaches a view only when that block leaves it unset. For example, with a null model,
        // texts stay null and setText clears them.
        String qcoinAmountText = null;
        String couponCountText = null;
        float couponCountTextSize = 0.0F;
        int couponCountColor = 0;
        LiveData<CustomBottomSheetDialog> bottomSheetDialogData = null;
        String qpostMsgText = null;
        float qpostMsgTextSize = 0.0F;
        int qpostMsgColor = 0;
        String badgeCancelText = null;
        int badgeCancelVisibility = 0;
        String qcoinTitleText = null;
        int loginVisibility = 0;
        String badgeTodayText = null;
        int badgeTodayVisibility = 0;
        String orderShippingRequestQuubeText = null;
        float orderShippingRequestQuubeTextSize = 0.0F;
        int orderShippingRequestQuubeColor = 0;
        String badgeGoodsText = null;
        int badgeGoodsVisibility = 0;
        String profileNameText = null;
        String orderWaitingPayQuubeText = null;
        float orderWaitingPayQuubeTextSize = 0.0F;
        int orderWaitingPayQuubeColor = 0;
        String orderConfirmDeliveryText = null;
        float orderConfirmDeliveryTextSize = 0.0F;
        int orderConfirmDeliveryColor = 0;
        LiveData<String> progressMsg = null;
        int callPointLayoutVisibility = 0;
        String callPointText = null;
        int callPointColor = 0;
        int quubeOrderVisibility = 0;
        String orderWaitingPayText = null;
        float orderWaitingPayTextSize = 0.0F;
        int orderWaitingPayColor = 0;
        String orderShippingDeliveryQuubeText = null;
        float orderShippingDeliveryQuubeTextSize = 0.0F;
        int orderShippingDeliveryQuubeColor = 0;
        LiveData<CustomDialog.Builder> builder = null;
        String orderConfirmDeliveryQuubeText = null;
        float orderConfirmDeliveryQuubeTextSize = 0.0F;
        int orderConfirmDeliveryQuubeColor = 0;
        String orderShippingDeliveryText = null;
        float orderShippingDeliveryTextSize = 0.0F;
        int orderShippingDeliveryColor = 0;
        int qcoinWalletVisibility = 0;
        String orderShippingRequestText = null;
        float orderShippingRequestTextSize = 0.0F;
        int orderShippingRequestColor = 0;

        // 0x1ffffff covers bits 0 to 24. When none is set, no block runs and every write below is
        // skipped as well.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // The mask is this block's slot bit 0, plus bit 23 for a new model and bit 24 for a
            // full rebind: 0x1 | 0x800000 | 0x1000000 = 0x1800001. Every later block uses the same
            // pattern with its own slot bit.
            if ((dirtyFlags & 0x1800001L) != 0) {
                    LiveData<Double> viewModelQcoinAmount = null;
                    if (viewModel != null) {
                        // read ViewModel.qcoinAmount
                        viewModelQcoinAmount = viewModel.getQcoinAmount();
                    }
                    // Points slot 0's observer at this LiveData, so later values arrive through
                    // onFieldChange(0, ...). Passing null, when there is no model, drops any
                    // earlier registration.
                    updateLiveDataRegistration(0, viewModelQcoinAmount);

                    // Left as a nullable Double, so a missing LiveData or an empty value reaches
                    // getDecimalDigitFormat as null rather than 0.
                    Double qcoinAmount = null;
                    if (viewModelQcoinAmount != null) {
                        // read ViewModel.qcoinAmount.getValue()
                        qcoinAmount = viewModelQcoinAmount.getValue();
                    }

                // With no model the text stays null, and the write phase clears
                // qcoinAmountTextview.
                if (viewModel != null) {
                    // read ViewModel.getDecimalDigitFormat(ViewModel.qcoinAmount.getValue())
                    qcoinAmountText = viewModel.getDecimalDigitFormat(qcoinAmount);
                }
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                    LiveData<Integer> viewModelCouponCount = null;
                    if (viewModel != null) {
                        // read ViewModel.couponCount
                        viewModelCouponCount = viewModel.getCouponCount();
                    }
                    // Registration happens even when the model returned null, which unhooks slot 1
                    // from whatever LiveData the previous model had.
                    updateLiveDataRegistration(1, viewModelCouponCount);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.couponCount.getValue())
                    int couponCount = ViewDataBinding.safeUnbox(viewModelCouponCount != null ? viewModelCouponCount.getValue() : null);
                // The same count feeds both the text and its size, so the size always matches the
                // text it is shown with.
                if (viewModel != null) {
                    couponCountText = viewModel.getMax3digits(couponCount);
                    couponCountTextSize = viewModel.getTextSize3digits(couponCount);
                }

                // Only strictly positive counts count: 5 gives app_theme_button_confirm, while 0,
                // a negative value or a null value (unboxed to 0) gives color_303030.
                boolean hasCoupon = couponCount > 0;
                if((dirtyFlags & 0x1800002L) != 0) {
                    if(hasCoupon) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }

                // The colour resource is resolved through qboxCoupon's context.
                couponCountColor = getColorFromResource(qboxCoupon, hasCoupon ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // The bottom sheet is not computed into a value. The LiveData itself goes to
            // showBottomSheetDialog in the write phase, and its registration in slot 2 makes each
            // new value rerun that call.
            if ((dirtyFlags & 0x1800004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bottomSheetDialogData
                        bottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    updateLiveDataRegistration(2, bottomSheetDialogData);


                    if (bottomSheetDialogData != null) {
                        // read ViewModel.bottomSheetDialogData.getValue()
                        bottomSheetDialogData.getValue();
                    }
            }
            // Same shape as the coupon block, for qboxQpost: text, text size and a colour chosen
            // by whether the count is above zero.
            if ((dirtyFlags & 0x1800008L) != 0) {
                    LiveData<Integer> viewModelQpostMsg = null;
                    if (viewModel != null) {
                        // read ViewModel.qpostMsg
                        viewModelQpostMsg = viewModel.getQpostMsg();
                    }
                    updateLiveDataRegistration(3, viewModelQpostMsg);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.qpostMsg.getValue())
                    int qpostMsg = ViewDataBinding.safeUnbox(viewModelQpostMsg != null ? viewModelQpostMsg.getValue() : null);
                if (viewModel != null) {
                    qpostMsgTextSize = viewModel.getTextSize3digits(qpostMsg);
                    qpostMsgText = viewModel.getMax3digits(qpostMsg);
                }

                boolean hasQpostMsg = qpostMsg > 0;
                if((dirtyFlags & 0x1800008L) != 0) {
                    if(hasQpostMsg) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }

                qpostMsgColor = getColorFromResource(qboxQpost, hasQpostMsg ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // Badge blocks use getMax2digits, while the order and account counters use
            // getMax3digits.
            if ((dirtyFlags & 0x1800010L) != 0) {
                    LiveData<Integer> viewModelBadgeCancel = null;
                    if (viewModel != null) {
                        // read ViewModel.badgeCancel
                        viewModelBadgeCancel = viewModel.getBadgeCancel();
                    }
                    updateLiveDataRegistration(4, viewModelBadgeCancel);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeCancel.getValue())
                    int badgeCancel = ViewDataBinding.safeUnbox(viewModelBadgeCancel != null ? viewModelBadgeCancel.getValue() : null);

                // Example: badgeCancel 3 makes the badge VISIBLE. A value of 0, a negative value
                // or a null value unboxed to 0 makes it GONE, which frees its space in the layout.
                boolean hasBadgeCancel = badgeCancel > 0;
                if((dirtyFlags & 0x1800010L) != 0) {
                    if(hasBadgeCancel) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                if (viewModel != null) {
                    // read ViewModel.getMax2digits(androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeCancel.getValue()))
                    badgeCancelText = viewModel.getMax2digits(badgeCancel);
                }

                badgeCancelVisibility = hasBadgeCancel ? View.VISIBLE : View.GONE;
            }
            // The title string is passed through unchanged. A null LiveData or value clears
            // qcoinTitleTextview.
            if ((dirtyFlags & 0x1800020L) != 0) {
                    LiveData<String> viewModelQcoinTitle = null;
                    if (viewModel != null) {
                        // read ViewModel.qcoinTitle
                        viewModelQcoinTitle = viewModel.getQcoinTitle();
                    }
                    updateLiveDataRegistration(5, viewModelQcoinTitle);


                    if (viewModelQcoinTitle != null) {
                        // read ViewModel.qcoinTitle.getValue()
                        qcoinTitleText = viewModelQcoinTitle.getValue();
                    }
            }
            // safeUnbox maps a null Boolean to false, so until isLogin holds true, every
            // login-only view is GONE.
            if ((dirtyFlags & 0x1800040L) != 0) {
                    LiveData<Boolean> viewModelIsLogin = null;
                    if (viewModel != null) {
                        // read ViewModel.isLogin
                        viewModelIsLogin = viewModel.isLogin();
                    }
                    updateLiveDataRegistration(6, viewModelIsLogin);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isLogin.getValue())
                    boolean isLogin = ViewDataBinding.safeUnbox(viewModelIsLogin != null ? viewModelIsLogin.getValue() : null);
                if((dirtyFlags & 0x1800040L) != 0) {
                    if(isLogin) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                // GONE rather than INVISIBLE, so logged-out users get a layout without the space
                // of those sections.
                loginVisibility = isLogin ? View.VISIBLE : View.GONE;
            }
            // The today-view badge follows the same rule as the other badges: visible only for a
            // count above zero.
            if ((dirtyFlags & 0x1800080L) != 0) {
                    LiveData<Integer> viewModelBadgeToday = null;
                    if (viewModel != null) {
                        // read ViewModel.badgeToday
                        viewModelBadgeToday = viewModel.getBadgeToday();
                    }
                    updateLiveDataRegistration(7, viewModelBadgeToday);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeToday.getValue())
                    int badgeToday = ViewDataBinding.safeUnbox(viewModelBadgeToday != null ? viewModelBadgeToday.getValue() : null);
                if (viewModel != null) {
                    // read ViewModel.getMax2digits(androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeToday.getValue()))
                    badgeTodayText = viewModel.getMax2digits(badgeToday);
                }

                boolean hasBadgeToday = badgeToday > 0;
                if((dirtyFlags & 0x1800080L) != 0) {
                    if(hasBadgeToday) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                badgeTodayVisibility = hasBadgeToday ? View.VISIBLE : View.GONE;
            }
            // Counter for the ship-request cell of the second order row. Its colour turns to
            // app_theme_button_confirm only when the count is positive.
            if ((dirtyFlags & 0x1800100L) != 0) {
                    LiveData<Integer> viewModelOrderShippingRequestQuube = null;
                    if (viewModel != null) {
                        // read ViewModel.orderShippingRequestQuube
                        viewModelOrderShippingRequestQuube = viewModel.getOrderShippingRequestQuube();
                    }
                    updateLiveDataRegistration(8, viewModelOrderShippingRequestQuube);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderShippingRequestQuube.getValue())
                    int orderShippingRequestQuube = ViewDataBinding.safeUnbox(viewModelOrderShippingRequestQuube != null ? viewModelOrderShippingRequestQuube.getValue() : null);

                boolean hasOrderShippingRequestQuube = orderShippingRequestQuube > 0;
                if((dirtyFlags & 0x1800100L) != 0) {
                    if(hasOrderShippingRequestQuube) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if (viewModel != null) {
                    orderShippingRequestQuubeTextSize = viewModel.getTextSize3digits(orderShippingRequestQuube);
                    orderShippingRequestQuubeText = viewModel.getMax3digits(orderShippingRequestQuube);
                }

                orderShippingRequestQuubeColor = getColorFromResource(orderLayoutQuubeShippingRequest, hasOrderShippingRequestQuube ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // The goods badge uses the same positive-count test, here for mygoodsBadge.
            if ((dirtyFlags & 0x1800200L) != 0) {
                    LiveData<Integer> viewModelBadgeGoods = null;
                    if (viewModel != null) {
                        // read ViewModel.badgeGoods
                        viewModelBadgeGoods = viewModel.getBadgeGoods();
                    }
                    updateLiveDataRegistration(9, viewModelBadgeGoods);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeGoods.getValue())
                    int badgeGoods = ViewDataBinding.safeUnbox(viewModelBadgeGoods != null ? viewModelBadgeGoods.getValue() : null);

                    boolean hasBadgeGoods = badgeGoods > 0;
                    if((dirtyFlags & 0x1800200L) != 0) {
                        if(hasBadgeGoods) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                if (viewModel != null) {
                    // read ViewModel.getMax2digits(androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeGoods.getValue()))
                    badgeGoodsText = viewModel.getMax2digits(badgeGoods);
                }

                    badgeGoodsVisibility = hasBadgeGoods ? View.VISIBLE : View.GONE;
            }
            // The profile name is written as received, and null clears myNameTextview.
            if ((dirtyFlags & 0x1800400L) != 0) {
                    LiveData<String> viewModelProfileName = null;
                    if (viewModel != null) {
                        // read ViewModel.profileName
                        viewModelProfileName = viewModel.getProfileName();
                    }
                    updateLiveDataRegistration(10, viewModelProfileName);


                    if (viewModelProfileName != null) {
                        // read ViewModel.profileName.getValue()
                        profileNameText = viewModelProfileName.getValue();
                    }
            }
            // Counter for the to-pay cell of the second order row, styled on
            // orderLayoutQuubePayment.
            if ((dirtyFlags & 0x1800800L) != 0) {
                    LiveData<Integer> viewModelOrderWaitingPayQuube = null;
                    if (viewModel != null) {
                        // read ViewModel.orderWaitingPayQuube
                        viewModelOrderWaitingPayQuube = viewModel.getOrderWaitingPayQuube();
                    }
                    updateLiveDataRegistration(11, viewModelOrderWaitingPayQuube);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderWaitingPayQuube.getValue())
                    int orderWaitingPayQuube = ViewDataBinding.safeUnbox(viewModelOrderWaitingPayQuube != null ? viewModelOrderWaitingPayQuube.getValue() : null);
                if (viewModel != null) {
                    orderWaitingPayQuubeText = viewModel.getMax3digits(orderWaitingPayQuube);
                    orderWaitingPayQuubeTextSize = viewModel.getTextSize3digits(orderWaitingPayQuube);
                }

                boolean hasOrderWaitingPayQuube = orderWaitingPayQuube > 0;
                if((dirtyFlags & 0x1800800L) != 0) {
                    if(hasOrderWaitingPayQuube) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }

                orderWaitingPayQuubeColor = getColorFromResource(orderLayoutQuubePayment, hasOrderWaitingPayQuube ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // Counter for the to-confirm cell of the first order row, styled on
            // orderLayoutQoo10ConfirmDelivery.
            if ((dirtyFlags & 0x1801000L) != 0) {
                    LiveData<Integer> viewModelOrderConfirmDelivery = null;
                    if (viewModel != null) {
                        // read ViewModel.orderConfirmDelivery
                        viewModelOrderConfirmDelivery = viewModel.getOrderConfirmDelivery();
                    }
                    updateLiveDataRegistration(12, viewModelOrderConfirmDelivery);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderConfirmDelivery.getValue())
                    int orderConfirmDelivery = ViewDataBinding.safeUnbox(viewModelOrderConfirmDelivery != null ? viewModelOrderConfirmDelivery.getValue() : null);
                if (viewModel != null) {
                    orderConfirmDeliveryTextSize = viewModel.getTextSize3digits(orderConfirmDelivery);
                    orderConfirmDeliveryText = viewModel.getMax3digits(orderConfirmDelivery);
                }

                boolean hasOrderConfirmDelivery = orderConfirmDelivery > 0;
                if((dirtyFlags & 0x1801000L) != 0) {
                    if(hasOrderConfirmDelivery) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                orderConfirmDeliveryColor = getColorFromResource(orderLayoutQoo10ConfirmDelivery, hasOrderConfirmDelivery ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // As with the bottom sheet, the progress LiveData is not turned into a value. The
            // LiveData is handed to progress() on the root view.
            if ((dirtyFlags & 0x1802000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.progressMsg
                        progressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(13, progressMsg);


                    if (progressMsg != null) {
                        // read ViewModel.progressMsg.getValue()
                        progressMsg.getValue();
                    }
            }
            // isCallPointVisible is a plain method, not LiveData, so nothing observes it. It runs
            // only on a full rebind (bit 24) or a new model (bit 23). A change inside the model
            // shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x1800000L) != 0) {
                    boolean callPointVisible = false;
                    if (viewModel != null) {
                        // read ViewModel.isCallPointVisible()
                        callPointVisible = viewModel.isCallPointVisible();
                    }
                if((dirtyFlags & 0x1800000L) != 0) {
                    if(callPointVisible) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }

                // read ViewModel.isCallPointVisible() ? View.VISIBLE : View.GONE
                callPointLayoutVisibility = callPointVisible ? View.VISIBLE : View.GONE;
            }
            // Unlike the count blocks, callPoint stays a nullable Integer for getDecimalFormat and
            // is unboxed separately for the colour test. A null value therefore still reaches
            // getDecimalFormat, and it gets color_303030.
            if ((dirtyFlags & 0x1808000L) != 0) {
                    LiveData<Integer> viewModelCallPoint = null;
                    if (viewModel != null) {
                        // read ViewModel.callPoint
                        viewModelCallPoint = viewModel.getCallPoint();
                    }
                    updateLiveDataRegistration(15, viewModelCallPoint);

                    Integer callPoint = null;
                    if (viewModelCallPoint != null) {
                        // read ViewModel.callPoint.getValue()
                        callPoint = viewModelCallPoint.getValue();
                    }

                if (viewModel != null) {
                    // read ViewModel.getDecimalFormat(ViewModel.callPoint.getValue())
                    callPointText = viewModel.getDecimalFormat(callPoint);
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.callPoint.getValue()) > 0
                boolean hasCallPoint = ViewDataBinding.safeUnbox(callPoint) > 0;
                if((dirtyFlags & 0x1808000L) != 0) {
                    if(hasCallPoint) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }

                callPointColor = getColorFromResource(qboxCallpoint, hasCallPoint ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // A single Boolean controls three views, so they always share one visibility.
            if ((dirtyFlags & 0x1810000L) != 0) {
                    LiveData<Boolean> viewModelIsQuubeOrder = null;
                    if (viewModel != null) {
                        // read ViewModel.isQuubeOrder
                        viewModelIsQuubeOrder = viewModel.isQuubeOrder();
                    }
                    updateLiveDataRegistration(16, viewModelIsQuubeOrder);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isQuubeOrder.getValue())
                    boolean isQuubeOrder = ViewDataBinding.safeUnbox(viewModelIsQuubeOrder != null ? viewModelIsQuubeOrder.getValue() : null);
                if((dirtyFlags & 0x1810000L) != 0) {
                    if(isQuubeOrder) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                quubeOrderVisibility = isQuubeOrder ? View.VISIBLE : View.GONE;
            }
            // Counter for the to-pay cell of the first order row, styled on
            // orderLayoutQoo10Payment.
            if ((dirtyFlags & 0x1820000L) != 0) {
                    LiveData<Integer> viewModelOrderWaitingPay = null;
                    if (viewModel != null) {
                        // read ViewModel.orderWaitingPay
                        viewModelOrderWaitingPay = viewModel.getOrderWaitingPay();
                    }
                    updateLiveDataRegistration(17, viewModelOrderWaitingPay);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderWaitingPay.getValue())
                    int orderWaitingPay = ViewDataBinding.safeUnbox(viewModelOrderWaitingPay != null ? viewModelOrderWaitingPay.getValue() : null);
                if (viewModel != null) {
                    orderWaitingPayTextSize = viewModel.getTextSize3digits(orderWaitingPay);
                    orderWaitingPayText = viewModel.getMax3digits(orderWaitingPay);
                }

                boolean hasOrderWaitingPay = orderWaitingPay > 0;
                if((dirtyFlags & 0x1820000L) != 0) {
                    if(hasOrderWaitingPay) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                orderWaitingPayColor = getColorFromResource(orderLayoutQoo10Payment, hasOrderWaitingPay ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // Counter for the on-delivery cell of the second order row, styled on
            // orderLayoutQuubeShippingOn.
            if ((dirtyFlags & 0x1840000L) != 0) {
                    LiveData<Integer> viewModelOrderShippingDeliveryQuube = null;
                    if (viewModel != null) {
                        // read ViewModel.orderShippingDeliveryQuube
                        viewModelOrderShippingDeliveryQuube = viewModel.getOrderShippingDeliveryQuube();
                    }
                    updateLiveDataRegistration(18, viewModelOrderShippingDeliveryQuube);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderShippingDeliveryQuube.getValue())
                    int orderShippingDeliveryQuube = ViewDataBinding.safeUnbox(viewModelOrderShippingDeliveryQuube != null ? viewModelOrderShippingDeliveryQuube.getValue() : null);
                if (viewModel != null) {
                    orderShippingDeliveryQuubeTextSize = viewModel.getTextSize3digits(orderShippingDeliveryQuube);
                    orderShippingDeliveryQuubeText = viewModel.getMax3digits(orderShippingDeliveryQuube);
                }

                boolean hasOrderShippingDeliveryQuube = orderShippingDeliveryQuube > 0;
                if((dirtyFlags & 0x1840000L) != 0) {
                    if(hasOrderShippingDeliveryQuube) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                orderShippingDeliveryQuubeColor = getColorFromResource(orderLayoutQuubeShippingOn, hasOrderShippingDeliveryQuube ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // getCustomDialog is read without observation, and only the builder LiveData it
            // returns is registered, in slot 14. If the model later returns a different
            // CustomDialogModel, this binding keeps the earlier builder until bit 23 or 24 reruns
            // this block.
            if ((dirtyFlags & 0x1804000L) != 0) {
                    CustomDialogModel customDialog = null;
                    if (viewModel != null) {
                        // read ViewModel.customDialog
                        customDialog = viewModel.getCustomDialog();
                    }


                    if (customDialog != null) {
                        // read ViewModel.customDialog.getBuilder()
                        builder = customDialog.getBuilder();
                    }
                    // Registration follows both lookups, so a null model or a null
                    // CustomDialogModel leaves builder null and unregisters slot 14.
                    updateLiveDataRegistration(14, builder);


                    if (builder != null) {
                        // read ViewModel.customDialog.getBuilder().getValue()
                        builder.getValue();
                    }
            }
            // Counter for the to-confirm cell of the second order row, styled on
            // orderLayoutQuubeConfirmDelivery.
            if ((dirtyFlags & 0x1880000L) != 0) {
                    LiveData<Integer> viewModelOrderConfirmDeliveryQuube = null;
                    if (viewModel != null) {
                        // read ViewModel.orderConfirmDeliveryQuube
                        viewModelOrderConfirmDeliveryQuube = viewModel.getOrderConfirmDeliveryQuube();
                    }
                    updateLiveDataRegistration(19, viewModelOrderConfirmDeliveryQuube);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderConfirmDeliveryQuube.getValue())
                    int orderConfirmDeliveryQuube = ViewDataBinding.safeUnbox(viewModelOrderConfirmDeliveryQuube != null ? viewModelOrderConfirmDeliveryQuube.getValue() : null);
                if (viewModel != null) {
                    orderConfirmDeliveryQuubeText = viewModel.getMax3digits(orderConfirmDeliveryQuube);
                    orderConfirmDeliveryQuubeTextSize = viewModel.getTextSize3digits(orderConfirmDeliveryQuube);
                }

                boolean hasOrderConfirmDeliveryQuube = orderConfirmDeliveryQuube > 0;
                if((dirtyFlags & 0x1880000L) != 0) {
                    if(hasOrderConfirmDeliveryQuube) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }

                orderConfirmDeliveryQuubeColor = getColorFromResource(orderLayoutQuubeConfirmDelivery, hasOrderConfirmDeliveryQuube ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // Counter for the on-delivery cell of the first order row, styled on
            // orderLayoutQoo10ShippingOn.
            if ((dirtyFlags & 0x1900000L) != 0) {
                    LiveData<Integer> viewModelOrderShippingDelivery = null;
                    if (viewModel != null) {
                        // read ViewModel.orderShippingDelivery
                        viewModelOrderShippingDelivery = viewModel.getOrderShippingDelivery();
                    }
                    updateLiveDataRegistration(20, viewModelOrderShippingDelivery);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderShippingDelivery.getValue())
                    int orderShippingDelivery = ViewDataBinding.safeUnbox(viewModelOrderShippingDelivery != null ? viewModelOrderShippingDelivery.getValue() : null);
                if (viewModel != null) {
                    orderShippingDeliveryTextSize = viewModel.getTextSize3digits(orderShippingDelivery);
                    orderShippingDeliveryText = viewModel.getMax3digits(orderShippingDelivery);
                }

                boolean hasOrderShippingDelivery = orderShippingDelivery > 0;
                if((dirtyFlags & 0x1900000L) != 0) {
                    if(hasOrderShippingDelivery) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }

                orderShippingDeliveryColor = getColorFromResource(orderLayoutQoo10ShippingOn, hasOrderShippingDelivery ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
            // Controls only whether the coin amount is shown. The coin title and the coin info
            // section follow qcoinTitle and isLogin instead.
            if ((dirtyFlags & 0x1a00000L) != 0) {
                    LiveData<Boolean> viewModelIsQcounWallet = null;
                    if (viewModel != null) {
                        // read ViewModel.isQcounWallet
                        viewModelIsQcounWallet = viewModel.isQcounWallet();
                    }
                    updateLiveDataRegistration(21, viewModelIsQcounWallet);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isQcounWallet.getValue())
                    boolean isQcounWallet = ViewDataBinding.safeUnbox(viewModelIsQcounWallet != null ? viewModelIsQcounWallet.getValue() : null);
                if((dirtyFlags & 0x1a00000L) != 0) {
                    if(isQcounWallet) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }

                qcoinWalletVisibility = isQcounWallet ? View.VISIBLE : View.GONE;
            }
            // Counter for the ship-request cell of the first order row, styled on
            // orderLayoutQoo10ShippingRequest.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                    LiveData<Integer> viewModelOrderShippingRequest = null;
                    if (viewModel != null) {
                        // read ViewModel.orderShippingRequest
                        viewModelOrderShippingRequest = viewModel.getOrderShippingRequest();
                    }
                    updateLiveDataRegistration(22, viewModelOrderShippingRequest);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.orderShippingRequest.getValue())
                    int orderShippingRequest = ViewDataBinding.safeUnbox(viewModelOrderShippingRequest != null ? viewModelOrderShippingRequest.getValue() : null);
                if (viewModel != null) {
                    orderShippingRequestTextSize = viewModel.getTextSize3digits(orderShippingRequest);
                    orderShippingRequestText = viewModel.getMax3digits(orderShippingRequest);
                }

                boolean hasOrderShippingRequest = orderShippingRequest > 0;
                if((dirtyFlags & 0x1c00000L) != 0) {
                    if(hasOrderShippingRequest) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }

                orderShippingRequestColor = getColorFromResource(orderLayoutQoo10ShippingRequest, hasOrderShippingRequest ? R.color.app_theme_button_confirm : R.color.color_303030);
            }
        }
        // Write phase: each view is written only when the bits that fed its value are set, under
        // the same mask as its compute block. Views whose inputs did not change are not touched.
        if ((dirtyFlags & 0x1800010L) != 0) {

            TextViewBindingAdapter.setText(this.cancelRefundBadge, badgeCancelText);
            this.cancelRefundBadge.setVisibility(badgeCancelVisibility);
        }
        // Fixed labels are applied only for bit 24, not for a new model, since they read no model
        // value. invalidateAll is what reapplies them.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelRefundTextview, R.string.Qbox__menu_cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.dashlistTextview, R.string.Qbox__menu_dash_list);
            // guide is the one label that goes through setAppNameParamString instead of setString.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.guide, R.string.Qbox__menu_guide);
            this.mBindingComponent.getCommonBindingComponent().setString(this.logoutButton, R.string.Qbox__btn_sign_out);
            this.mBindingComponent.getCommonBindingComponent().setString(this.myOrdersTextview, R.string.Qbox__label_my_orders);
            this.mBindingComponent.getCommonBindingComponent().setString(this.eticketTextview, R.string.Qbox__menu_eticket);
            this.mBindingComponent.getCommonBindingComponent().setString(this.auctionTextview, R.string.Qbox__menu_auction);
            this.mBindingComponent.getCommonBindingComponent().setString(this.myListTextview, R.string.Qbox__label_my_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.marketTextview, R.string.Qbox__label_market);
            this.mBindingComponent.getCommonBindingComponent().setString(this.helpCenterTextview, R.string.Qbox__label_help_center);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mygoodsTextview, R.string.Qbox__menu_my_items);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQoo10ConfirmDeliveryTitle, R.string.Qbox__label_to_confirm);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQoo10PaymentTitle, R.string.Qbox__label_to_pay);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQoo10ShippingOnTitle, R.string.Qbox__label_on_delivery);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQoo10ShippingRequestTitle, R.string.Qbox__label_to_ship);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQoo10Title, R.string.qoo10);
            // The second order row reuses the same four status labels as the first. Only the row
            // titles differ: qoo10 and quube.
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQuubeConfirmDeliveryTitle, R.string.Qbox__label_to_confirm);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQuubePaymentTitle, R.string.Qbox__label_to_pay);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQuubeShippingOnTitle, R.string.Qbox__label_on_delivery);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQuubeShippingRequestTitle, R.string.Qbox__label_to_ship);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderLayoutQuubeTitle, R.string.quube);
            this.mBindingComponent.getCommonBindingComponent().setString(this.privatyPolicyTextview, R.string.privacy_policy);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qboxCallpointTitle, R.string.Qbox__btn_callpoint);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qboxCouponTitle, R.string.Qbox__btn_coupon);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qboxQaccountTitle, R.string.Qbox__btn_qaccount);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qboxQpostTitle, R.string.Qbox__btn_qpost);
            this.mBindingComponent.getCommonBindingComponent().setString(this.salesTextview, R.string.Qbox__menu_sell_my_items);
            this.mBindingComponent.getCommonBindingComponent().setString(this.supportCenter, R.string.Qbox__menu_help);
            this.mBindingComponent.getCommonBindingComponent().setString(this.todayViewTextview, R.string.Qbox__menu_todays_view);
            this.mBindingComponent.getCommonBindingComponent().setString(this.userAgreementTextview, R.string.user_agreement);
            this.mBindingComponent.getCommonBindingComponent().setString(this.wishlistTextview, R.string.Qbox__menu_wish_list);
        }
        // Seven views share loginVisibility: the market layout, the login icon, the first order
        // row, the coupon, account and post sections, and the coin info section.
        if ((dirtyFlags & 0x1800040L) != 0) {

            this.marketLayout.setVisibility(loginVisibility);
            this.loginIconView.setVisibility(loginVisibility);
            this.orderLayoutQoo10.setVisibility(loginVisibility);
            this.qboxCouponLayout.setVisibility(loginVisibility);
            this.qboxQaccountLayout.setVisibility(loginVisibility);
            this.qboxQpostLayout.setVisibility(loginVisibility);
            this.qcoinInfoLayout.setVisibility(loginVisibility);
        }
        // These three calls attach to the root view and receive LiveData objects, not values. Each
        // reruns when its slot fires: 13 for progress, 2 for the bottom sheet, 14 for the custom
        // dialog.
        if ((dirtyFlags & 0x1802000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, progressMsg);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, bottomSheetDialogData);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, builder);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {

            TextViewBindingAdapter.setText(this.qcoinTitleTextview, qcoinTitleText);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {

            TextViewBindingAdapter.setText(this.qcoinAmountTextview, qcoinAmountText);
        }
        // Separate from the amount's text write above, because visibility depends on slot 21 and
        // text on slot 0.
        if ((dirtyFlags & 0x1a00000L) != 0) {

            this.qcoinAmountTextview.setVisibility(qcoinWalletVisibility);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {

            TextViewBindingAdapter.setText(this.myNameTextview, profileNameText);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {

            TextViewBindingAdapter.setText(this.mygoodsBadge, badgeGoodsText);
            this.mygoodsBadge.setVisibility(badgeGoodsVisibility);
        }
        // Each order counter is written in the same order: text size, then text, then colour, all
        // derived from one count.
        if ((dirtyFlags & 0x1801000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQoo10ConfirmDelivery, orderConfirmDeliveryTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQoo10ConfirmDelivery, orderConfirmDeliveryText);
            this.orderLayoutQoo10ConfirmDelivery.setTextColor(orderConfirmDeliveryColor);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQoo10Payment, orderWaitingPayTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQoo10Payment, orderWaitingPayText);
            this.orderLayoutQoo10Payment.setTextColor(orderWaitingPayColor);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQoo10ShippingOn, orderShippingDeliveryTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQoo10ShippingOn, orderShippingDeliveryText);
            this.orderLayoutQoo10ShippingOn.setTextColor(orderShippingDeliveryColor);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQoo10ShippingRequest, orderShippingRequestTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQoo10ShippingRequest, orderShippingRequestText);
            this.orderLayoutQoo10ShippingRequest.setTextColor(orderShippingRequestColor);
        }
        // isQuubeOrder hides the whole second order row with its separator line, and also the
        // first row's title.
        if ((dirtyFlags & 0x1810000L) != 0) {

            this.orderLayoutQoo10Title.setVisibility(quubeOrderVisibility);
            this.orderLayoutQuube.setVisibility(quubeOrderVisibility);
            this.orderLayoutQuubeLine.setVisibility(quubeOrderVisibility);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQuubeConfirmDelivery, orderConfirmDeliveryQuubeTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQuubeConfirmDelivery, orderConfirmDeliveryQuubeText);
            this.orderLayoutQuubeConfirmDelivery.setTextColor(orderConfirmDeliveryQuubeColor);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQuubePayment, orderWaitingPayQuubeTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQuubePayment, orderWaitingPayQuubeText);
            this.orderLayoutQuubePayment.setTextColor(orderWaitingPayQuubeColor);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQuubeShippingOn, orderShippingDeliveryQuubeTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQuubeShippingOn, orderShippingDeliveryQuubeText);
            this.orderLayoutQuubeShippingOn.setTextColor(orderShippingDeliveryQuubeColor);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.orderLayoutQuubeShippingRequest, orderShippingRequestQuubeTextSize);
            TextViewBindingAdapter.setText(this.orderLayoutQuubeShippingRequest, orderShippingRequestQuubeText);
            this.orderLayoutQuubeShippingRequest.setTextColor(orderShippingRequestQuubeColor);
        }
        // The call-point amount and colour follow slot 15, while the layout around them follows
        // only bits 23 and 24.
        if ((dirtyFlags & 0x1808000L) != 0) {

            TextViewBindingAdapter.setText(this.qboxCallpoint, callPointText);
            this.qboxCallpoint.setTextColor(callPointColor);
        }
        if ((dirtyFlags & 0x1800000L) != 0) {

            this.qboxCallpointLayout.setVisibility(callPointLayoutVisibility);
        }
        // The coupon counter is styled like the order counters: size and text from the same count,
        // colour from whether it is positive.
        if ((dirtyFlags & 0x1800002L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.qboxCoupon, couponCountTextSize);
            TextViewBindingAdapter.setText(this.qboxCoupon, couponCountText);
            this.qboxCoupon.setTextColor(couponCountColor);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextSizeSP(this.qboxQpost, qpostMsgTextSize);
            TextViewBindingAdapter.setText(this.qboxQpost, qpostMsgText);
            this.qboxQpost.setTextColor(qpostMsgColor);
        }
        // The today-view badge is written last. Write order does not matter here, since each view
        // is written under its own mask.
        if ((dirtyFlags & 0x1800080L) != 0) {

            TextViewBindingAdapter.setText(this.todayViewBadge, badgeTodayText);
            this.todayViewBadge.setVisibility(badgeTodayVisibility);
        }
    }
    // dirty flag: bits 0-22 track the view model's LiveData fields, bit 23 the view model, bit 24 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
