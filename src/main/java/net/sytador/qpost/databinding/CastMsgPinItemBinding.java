/*
 * Holds the pinned message item's three views (message text, host text and the delete icon) along
 * with a CastViewModel reference. Static inflate and bind methods route to the base class with
 * R.layout.cast_msg_pin_item, using the default component unless one is passed. Subclasses store
 * the view model through the abstract setViewModel, and getViewModel reads mViewModel back.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast 메세지 - 상단 메세지
 */
public abstract class CastMsgPinItemBinding extends ViewDataBinding {




    public final android.widget.TextView pinMsg;
    public final net.sytador.qpost.ui.component.BasicIconView pinMsgDelete;
    public final android.widget.TextView pinMsgHost;

    /**
     * Parameters are alphabetical (pinMsg, pinMsgDelete, pinMsgHost), which differs from slot
     * order, so a subclass must map slots carefully.
     */
    protected CastMsgPinItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView pinMsg
        , net.sytador.qpost.ui.component.BasicIconView pinMsgDelete
        , android.widget.TextView pinMsgHost
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinMsg = pinMsg;
        this.pinMsgDelete = pinMsgDelete;
        this.pinMsgHost = pinMsgHost;
    }

    /**
     * Each concrete binding decides how the model is stored; setVariable with the view model id
     * routes here.
     */
    public abstract void setViewModel(net.sytador.qpost.viewmodel.CastViewModel ViewModel);

    public net.sytador.qpost.viewmodel.CastViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    /**
     * The field is protected so the concrete binding can assign it directly.
     */
    @Bindable protected net.sytador.qpost.viewmodel.CastViewModel mViewModel;



    /**
     * With attachToRoot true, the inflated view is added to root.
     */
    public static CastMsgPinItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastMsgPinItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<CastMsgPinItemBinding>inflateInternal(inflater, R.layout.cast_msg_pin_item, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the result is not attached.
     */
    public static CastMsgPinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastMsgPinItemBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<CastMsgPinItemBinding>inflateInternal(inflater, R.layout.cast_msg_pin_item, null, false, component);
    }
    public static CastMsgPinItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastMsgPinItemBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from cast_msg_pin_item.
        return (CastMsgPinItemBinding)bind(component, view, R.layout.cast_msg_pin_item);
    }


}
