/*
 * Holds typed references to the views of the request payment popup layout and one bindable
 * TempViewModel. It creates instances by inflating that layout or by binding a view tree already
 * inflated from it. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and hands off to its deprecated sibling, which passes the
 * layout resource id to ViewDataBinding. The concrete subtype fills the view fields through the
 * protected constructor and implements setViewModel, so instances come only from these factories.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract so that setViewModel and the binding logic live in a subclass; every view field is
 * final and set once in the constructor.
 */
public abstract class RequestPaymentPopupLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup deliveryBtnLayout;

    @NonNull
    public final RelativeLayout deliveryMethod;

    @NonNull
    public final TextView deliveryMethodText;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView labelBargainPrice;

    @NonNull
    public final TextView labelTotal;

    @NonNull
    public final View line;

    @NonNull
    public final TextView optionAndComment;

    @NonNull
    public final EditText optionContent;

    @NonNull
    public final TextView optionNotice;

    @NonNull
    public final ImageButton popupCloseBtn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final EditText valueBargainPrice;

    @NonNull
    public final TextView valueTotal;

    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding, which sizes
     * the number of observable fields the subclass may register.
     */
    protected RequestPaymentPopupLayoutBinding(Object _bindingComponent,
                                               View _root, int _localFieldCount, RadioGroup deliveryBtnLayout,
                                               RelativeLayout deliveryMethod, TextView deliveryMethodText, TextView itemTitle,
                                               TextView labelBargainPrice, TextView labelTotal, View line,
                                               TextView optionAndComment, EditText optionContent, TextView optionNotice,
                                               ImageButton popupCloseBtn, ScrollView scrollView,
                                               EditText valueBargainPrice, TextView valueTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryBtnLayout = deliveryBtnLayout;
        this.deliveryMethod = deliveryMethod;
        this.deliveryMethodText = deliveryMethodText;
        this.itemTitle = itemTitle;
        this.labelBargainPrice = labelBargainPrice;
        this.labelTotal = labelTotal;
        this.line = line;
        this.optionAndComment = optionAndComment;
        this.optionContent = optionContent;
        this.optionNotice = optionNotice;
        this.popupCloseBtn = popupCloseBtn;
        this.scrollView = scrollView;
        this.valueBargainPrice = valueBargainPrice;
        this.valueTotal = valueTotal;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted and makes the next
     * pass read no LiveData from the model.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    public TempViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; since the concrete binding insists on a non-null
     * component, a default must be set before this runs.
     */
    @NonNull
    public static RequestPaymentPopupLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static RequestPaymentPopupLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // inflateInternal inflates the request payment popup layout, and the explicit type
        // argument types the returned binding.
        return ViewDataBinding.<RequestPaymentPopupLayoutBinding>inflateInternal(inflater, R.layout.request_payment_popup_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root comes back detached and without layout params from a
     * container.
     */
    @NonNull
    public static RequestPaymentPopupLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static RequestPaymentPopupLayoutBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attachToRoot match the one-argument inflate above.
        return ViewDataBinding.<RequestPaymentPopupLayoutBinding>inflateInternal(inflater, R.layout.request_payment_popup_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from the request payment popup layout, again with the default
     * component.
     */
    public static RequestPaymentPopupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static RequestPaymentPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of the request payment popup layout named by the
        // resource id.
        return (RequestPaymentPopupLayoutBinding)bind(component, view, R.layout.request_payment_popup_layout);
    }
}
