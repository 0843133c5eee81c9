/*
 * Declares a binding for the chat_resend_view layout that carries two bindable values: a ChatModel
 * view model and a MessageInfo. Subclasses must implement both setters. The getters only return
 * the protected fields, so they show the last value set, or null. The static inflate and bind
 * overloads create or attach the binding for that layout, and the forms without a component use
 * the default component.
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

public abstract class ChatResendViewBinding extends ViewDataBinding {

    /**
     * Set through setViewModel. The implementation reads it when the view is clicked, and a null
     * here makes that click do nothing.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.ChatModel mViewModel;

    /**
     * Read together with mViewModel at click time; both must be non-null for the click to have any
     * effect.
     */
    @Bindable
    protected net.sytador.qpost.message.data.MessageInfo mMessageInfo;

    protected ChatResendViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the value, marks flag 0x1 dirty, notifies observers and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.ChatModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the value, marks flag 0x2 dirty, notifies observers and requests a
     * rebind.
     */
    public abstract void setMessageInfo(@Nullable net.sytador.qpost.message.data.MessageInfo messageInfo);
    @Nullable
    public net.sytador.qpost.message.data.MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    @NonNull
    public static ChatResendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatResendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses chat_resend_view as the layout id; root and attachToRoot behave as they do for
        // LayoutInflater.inflate.
        return ViewDataBinding.<ChatResendViewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_resend_view, root, attachToRoot, component);
    }

    @NonNull
    public static ChatResendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatResendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is not attached to any parent, so the caller places the returned root.
        return ViewDataBinding.<ChatResendViewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_resend_view, null, false, component);
    }

    public static ChatResendViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatResendViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding found for this layout id is cast to this type.
        return (ChatResendViewBinding)bind(component, view, net.sytador.qpost.R.layout.chat_resend_view);
    }
}
