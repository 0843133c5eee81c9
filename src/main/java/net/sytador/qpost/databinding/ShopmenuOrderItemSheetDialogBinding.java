/*
 * Holds typed references to the order-item sheet dialog's views and one bindable ShopMenuAddModel
 * slot. Static factories either inflate the layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with the layout id, and fills in
 * DataBindingUtil's default component when the caller gives none. Because the class is abstract,
 * the object handed back is always a subclass: it supplies the view references through the
 * constructor and implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.viewmodel.ShopMenuAddModel;

public abstract class ShopmenuOrderItemSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView orderItemAdd;

    @NonNull
    public final android.widget.TextView orderItemCancel;

    @NonNull
    public final android.widget.TextView orderItemCnt;

    @NonNull
    public final android.widget.ImageView orderItemCntDecrease;

    @NonNull
    public final android.widget.ImageView orderItemCntIncrease;

    @NonNull
    public final android.widget.TextView orderItemDelete;

    @NonNull
    public final android.widget.TextView orderItemExplanation;

    @NonNull
    public final android.widget.ImageView orderItemImg;

    @NonNull
    public final android.widget.TextView orderItemName;

    @NonNull
    public final android.widget.TextView orderItemPrice;

    @NonNull
    public final android.widget.TextView orderItemTitle;

    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * Holds the model last passed to setViewModel. It stays null until a subclass implementation
     * assigns it, and getViewModel only reads it back.
     */
    @Bindable
    protected ShopMenuAddModel mViewModel;

    protected ShopmenuOrderItemSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView orderItemAdd
        , android.widget.TextView orderItemCancel
        , android.widget.TextView orderItemCnt
        , android.widget.ImageView orderItemCntDecrease
        , android.widget.ImageView orderItemCntIncrease
        , android.widget.TextView orderItemDelete
        , android.widget.TextView orderItemExplanation
        , android.widget.ImageView orderItemImg
        , android.widget.TextView orderItemName
        , android.widget.TextView orderItemPrice
        , android.widget.TextView orderItemTitle
        , android.widget.LinearLayout rootView
    ) {
        // The base class receives the binding component, the inflated root and the number of
        // observable fields the subclass watches. The view arguments are then stored as given, so
        // each field is exactly the view the subclass looked up for that id.
        super(_bindingComponent, _root, _localFieldCount);
        this.orderItemAdd = orderItemAdd;
        this.orderItemCancel = orderItemCancel;
        this.orderItemCnt = orderItemCnt;
        this.orderItemCntDecrease = orderItemCntDecrease;
        this.orderItemCntIncrease = orderItemCntIncrease;
        this.orderItemDelete = orderItemDelete;
        this.orderItemExplanation = orderItemExplanation;
        this.orderItemImg = orderItemImg;
        this.orderItemName = orderItemName;
        this.orderItemPrice = orderItemPrice;
        this.orderItemTitle = orderItemTitle;
        this.rootView = rootView;
    }

    /**
     * Left to the subclass, which decides how a new model is stored and when the views are
     * refreshed.
     */
    public abstract void setViewModel(@Nullable ShopMenuAddModel viewModel);
    @Nullable
    public ShopMenuAddModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShopmenuOrderItemSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate with the default component, so root and attachToRoot
        // pass straight through to the inflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopmenuOrderItemSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShopmenuOrderItemSheetDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.shopmenu_order_item_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ShopmenuOrderItemSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopmenuOrderItemSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the dialog content comes back detached
        // and the caller must place getRoot() in a view hierarchy itself.
        return ViewDataBinding.<ShopmenuOrderItemSheetDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.shopmenu_order_item_sheet_dialog, null, false, component);
    }

    public static ShopmenuOrderItemSheetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShopmenuOrderItemSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this layout id and narrows the
        // result to this type.
        return (ShopmenuOrderItemSheetDialogBinding)bind(component, view, net.sytador.qpost.R.layout.shopmenu_order_item_sheet_dialog);
    }
}
