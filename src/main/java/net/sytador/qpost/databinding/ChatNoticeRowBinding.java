/*
 * Wraps the chat_notice_row layout, holding its bubble, message and title views plus three
 * bindable variables: a ChatModel, a row position and a MessageInfo. Subclasses implement the
 * three setters, while each getter only returns the stored field, which is null until its setter
 * runs. The static inflate and bind overloads either pass DataBindingUtil's default component or
 * take one explicitly, and create the binding for the chat_notice_row layout id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatNoticeRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bubbleLayout;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final TextView title;
    /**
     * The three bindable fields are independent of one another; setting one does not set the
     * others, so a row can be bound with any of them still null.
     */
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MessageInfo mData;

    /**
     * The three views are stored as given into the public final fields, and _localFieldCount goes
     * to ViewDataBinding as the subclass's observable-slot count.
     */
    protected ChatNoticeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout bubbleLayout, LinearLayout messageLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.messageLayout = messageLayout;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable ChatModel viewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    /**
     * The position is a boxed Integer, so null is accepted and getPosition can return null.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setData(@Nullable MessageInfo data);

    @Nullable
    public MessageInfo getData() {
        return mData;
    }

    @NonNull
    public static ChatNoticeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatNoticeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root; otherwise root only
        // supplies layout parameters.
        return ((ChatNoticeRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_notice_row, root, attachToRoot, component));
    }

    @NonNull
    public static ChatNoticeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatNoticeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so the row's root view comes back detached.
        return ((ChatNoticeRowBinding) ViewDataBinding.<ChatNoticeRowBinding>inflateInternal(inflater, R.layout.chat_notice_row, null, false, component));
    }

    public static ChatNoticeRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatNoticeRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to have been inflated from chat_notice_row, since that layout id is
        // what the binding is looked up by.
        return (ChatNoticeRowBinding) bind(component, view, R.layout.chat_notice_row);
    }
}
