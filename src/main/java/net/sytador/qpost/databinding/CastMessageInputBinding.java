/*
 * Exposes the cast message input's three views as final fields: the custom MessageEditText, its
 * LinearLayout wrapper and the send ImageView. Static inflate and bind methods route to the base
 * class with R.layout.cast_message_input. Overloads without a component use DataBindingUtil's
 * default one. The concrete binding's constructor supplies the views in the parameter order below.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast 메세지 레이아웃
 */
public abstract class CastMessageInputBinding extends ViewDataBinding {




    public final net.sytador.qpost.message.ui.customLayout.MessageEditText editMsg;
    public final android.widget.LinearLayout editMsgLayout;
    public final android.widget.ImageView sendBtn;

    /**
     * Views must arrive in the order editMsg, editMsgLayout, sendBtn, matching what the concrete
     * subclass passes.
     */
    protected CastMessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.qpost.message.ui.customLayout.MessageEditText editMsg
        , android.widget.LinearLayout editMsgLayout
        , android.widget.ImageView sendBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editMsg = editMsg;
        this.editMsgLayout = editMsgLayout;
        this.sendBtn = sendBtn;
    }



    /**
     * With attachToRoot true, the inflated view is added to root.
     */
    public static CastMessageInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastMessageInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<CastMessageInputBinding>inflateInternal(inflater, R.layout.cast_message_input, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the inflated view is not attached and its XML layout parameters are
     * not resolved.
     */
    public static CastMessageInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastMessageInputBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<CastMessageInputBinding>inflateInternal(inflater, R.layout.cast_message_input, null, false, component);
    }
    public static CastMessageInputBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastMessageInputBinding bind(View view, Object component) {
        return (CastMessageInputBinding)bind(component, view, R.layout.cast_message_input);
    }


}
