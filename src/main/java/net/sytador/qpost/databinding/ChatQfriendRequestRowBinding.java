/*
 * Declares the views and bindable variables of the chat_qfriend_request_row layout, plus the
 * static ways to obtain a binding for it. The constructor only stores the nine views located by
 * the concrete subclass. setData, setPosition and setViewModel are abstract so the subclass can
 * mark its dirty bits, while the getters just return the held fields. Every inflate and bind
 * overload without a component argument forwards to the overload taking DataBindingUtil's default
 * component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatQfriendRequestRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout bubbleLayout;
    @NonNull
    public final android.widget.Button cancelBtn;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.view.View contentLine;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout messageLayout;
    @NonNull
    public final android.widget.Button okBtn;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Subclass setters write these fields before requesting a rebind; the getters below return
     * them unchanged, so they read null until set.
     */
    @Bindable
    protected net.sytador.qpost.message.data.MessageInfo mData;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ChatModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the
     * implementation passes 0; the view arguments must arrive in this exact order.
     */
    protected ChatQfriendRequestRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           android.widget.RelativeLayout bubbleLayout, android.widget.Button cancelBtn, android.widget.TextView content, android.view.View contentLine, android.widget.ImageView icon, android.widget.LinearLayout messageLayout, android.widget.Button okBtn, android.widget.TextView time, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.cancelBtn = cancelBtn;
        this.content = content;
        this.contentLine = contentLine;
        this.icon = icon;
        this.messageLayout = messageLayout;
        this.okBtn = okBtn;
        this.time = time;
        this.title = title;
    }

    public abstract void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data);

    @Nullable
    public net.sytador.qpost.viewmodel.ChatModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public net.sytador.qpost.message.data.MessageInfo getData() {
        return mData;
    }

    /**
     * attachToRoot decides whether the row is added to root; when it is false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ChatQfriendRequestRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatQfriendRequestRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ChatQfriendRequestRowBinding>inflateInternal(inflater, R.layout.chat_qfriend_request_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the XML root's layout parameters are not applied until a
     * container adds the row.
     */
    @NonNull
    public static ChatQfriendRequestRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatQfriendRequestRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ChatQfriendRequestRowBinding>inflateInternal(inflater, R.layout.chat_qfriend_request_row, null, false, component);
    }

    /**
     * Builds a binding around a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static ChatQfriendRequestRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatQfriendRequestRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatQfriendRequestRowBinding) bind(component, view, R.layout.chat_qfriend_request_row);
    }
}
