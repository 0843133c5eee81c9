/*
 * Gives typed access to five views of the popup_view_veldaren_phone_clicktocall layout: a
 * RelativeLayout, two TextViews and two Buttons. A caller gets an instance in one of two ways. The
 * inflate methods build the view tree from the layout resource, and the bind methods attach to a
 * tree that has already been inflated. Each path ends in ViewDataBinding, and a concrete subclass
 * fills the public final fields through the protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupViewVeldarenPhoneClicktocallBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout layoutClickToCallDisableTimeNotice;

    @NonNull
    public final android.widget.Button popupClickToCallNotCall;

    @NonNull
    public final android.widget.TextView popupClickToCallNoticeHoursTime;

    @NonNull
    public final android.widget.TextView sellerShopNameText;

    @NonNull
    public final android.widget.Button veldarenPhonePopupViewCallBtn;

    /**
     * Only a subclass can call this. It passes the first three arguments to ViewDataBinding and
     * stores each view once in its final field, so these references never change after
     * construction.
     */
    protected PopupViewVeldarenPhoneClicktocallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layoutClickToCallDisableTimeNotice
        , android.widget.Button popupClickToCallNotCall
        , android.widget.TextView popupClickToCallNoticeHoursTime
        , android.widget.TextView sellerShopNameText
        , android.widget.Button veldarenPhonePopupViewCallBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutClickToCallDisableTimeNotice = layoutClickToCallDisableTimeNotice;
        this.popupClickToCallNotCall = popupClickToCallNotCall;
        this.popupClickToCallNoticeHoursTime = popupClickToCallNoticeHoursTime;
        this.sellerShopNameText = sellerShopNameText;
        this.veldarenPhonePopupViewCallBtn = veldarenPhonePopupViewCallBtn;
    }

    @NonNull
    public static PopupViewVeldarenPhoneClicktocallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupViewVeldarenPhoneClicktocallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupViewVeldarenPhoneClicktocallBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.popup_view_veldaren_phone_clicktocall, root, attachToRoot, component);
    }

    @NonNull
    public static PopupViewVeldarenPhoneClicktocallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupViewVeldarenPhoneClicktocallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopupViewVeldarenPhoneClicktocallBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.popup_view_veldaren_phone_clicktocall, null, false, component);
    }

    /**
     * The view must come from this same layout, because the two-argument bind casts its result to
     * this class.
     */
    public static PopupViewVeldarenPhoneClicktocallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupViewVeldarenPhoneClicktocallBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupViewVeldarenPhoneClicktocallBinding)bind(component, view, net.sytador.qpost.R.layout.popup_view_veldaren_phone_clicktocall);
    }
}
