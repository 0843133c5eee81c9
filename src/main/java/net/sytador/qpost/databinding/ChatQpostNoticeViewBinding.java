/*
 * Declares the two views of the chat_qpost_notice_view layout, a notice text inside a frame,
 * together with static factories to inflate or bind it. The layout has no bindable variables, so
 * the binding only exposes the views that the concrete subclass passes to the constructor.
 * Overloads without a component argument forward to DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ChatQpostNoticeViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView qpostChatNotice;
    @NonNull
    public final android.widget.FrameLayout qpostNotice;

    /**
     * The views arrive already located by the subclass; this constructor only stores them in this
     * order.
     */
    protected ChatQpostNoticeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         android.widget.TextView qpostChatNotice, android.widget.FrameLayout qpostNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qpostChatNotice = qpostChatNotice;
        this.qpostNotice = qpostNotice;
    }

    @NonNull
    public static ChatQpostNoticeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatQpostNoticeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters and the view is not
        // added to it.
        return androidx.databinding.ViewDataBinding.<ChatQpostNoticeViewBinding>inflateInternal(inflater, R.layout.chat_qpost_notice_view, root, attachToRoot, component);
    }

    @NonNull
    public static ChatQpostNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatQpostNoticeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ChatQpostNoticeViewBinding>inflateInternal(inflater, R.layout.chat_qpost_notice_view, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static ChatQpostNoticeViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatQpostNoticeViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatQpostNoticeViewBinding) bind(component, view, R.layout.chat_qpost_notice_view);
    }
}
