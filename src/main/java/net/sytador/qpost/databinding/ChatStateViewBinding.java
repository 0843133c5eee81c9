/*
 * Keeps typed references to the chat_state_view layout: a progress indicator, an unread count, a
 * send-failure icon and a time label, plus three bindable inputs, which are position, view model
 * and message. Callers create or attach the binding through the static methods and then set all
 * three inputs, and ChatStateViewBindingImpl turns them into visibility, text, colour and padding
 * on these views. The getters only return the last stored input.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatStateViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar circleProgressBar;
    @NonNull
    public final TextView notReadCnt;
    @NonNull
    public final ImageView sendFailImage;
    @NonNull
    public final TextView time;
    /**
     * Boxed so that it can be null before it is set; the subclass unboxes it with safeUnbox, which
     * turns null into 0.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ChatModel mViewModel;
    /**
     * The message whose send state is displayed; the view model reads it, and it may be null.
     */
    @Bindable
    protected MessageInfo mMessageInfo;

    protected ChatStateViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar circleProgressBar, TextView notReadCnt, ImageView sendFailImage, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgressBar = circleProgressBar;
        this.notReadCnt = notReadCnt;
        this.sendFailImage = sendFailImage;
        this.time = time;
    }

    /**
     * In ChatStateViewBindingImpl, each setter stores its value, sets its own dirty bit and
     * requests a rebind.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setViewModel(@Nullable ChatModel viewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMessageInfo(@Nullable MessageInfo messageInfo);

    @Nullable
    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    @NonNull
    public static ChatStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ChatStateViewBindingImpl throws if the component is null, so the deprecated explicit form
     * must pass a real component.
     */
    @NonNull
    @Deprecated
    public static ChatStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatStateViewBinding> inflateInternal(inflater, net.sytador.qpost.R.layout.chat_state_view, root, attachToRoot, component);
    }

    @NonNull
    public static ChatStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatStateViewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_state_view, null, false, component);
    }

    public static ChatStateViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for views inflated from chat_state_view.
     */
    @Deprecated
    public static ChatStateViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatStateViewBinding)bind(component, view, net.sytador.qpost.R.layout.chat_state_view);
    }
}
