/*
 * Declares the views of the reply-message floating view and holds two bindable values: the
 * MessageInfo being replied to and the ChatModel. Subclasses implement both setters. The static
 * inflate and bind methods create or attach a binding for R.layout.reply_msg_floating_view, using
 * DataBindingUtil's default component when none is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ReplyMsgFloatingViewBinding extends ViewDataBinding {
    public final ImageButton closeBtn;
    /**
     * A CircleImageView from the hdodenhof circleimageview library, not a platform ImageView.
     */
    public final CircleImageView profile;
    public final FrameLayout targetInfoLayout;
    public final TextView targetMsgText;
    public final TextView targetText;
    /**
     * The two bindable values are independent, and either may be null until its setter runs.
     */
    @Bindable
    protected MessageInfo mData;
    @Bindable
    protected ChatModel mViewModel;

    protected ReplyMsgFloatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeBtn,
            CircleImageView profile, FrameLayout targetInfoLayout, TextView targetMsgText, TextView targetText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.profile = profile;
        this.targetInfoLayout = targetInfoLayout;
        this.targetMsgText = targetMsgText;
        this.targetText = targetText;
    }

    /**
     * Implemented by the subclass; getData returns whatever was last stored in mData.
     */
    public abstract void setData(MessageInfo data);

    public MessageInfo getData() {
        return mData;
    }

    public abstract void setViewModel(ChatModel viewModel);

    public ChatModel getViewModel() {
        return mViewModel;
    }

    /**
     * root gives layout parameters; with attachToRoot true, the view is also added to root.
     */
    public static ReplyMsgFloatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReplyMsgFloatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ReplyMsgFloatingViewBinding>inflateInternal(inflater, R.layout.reply_msg_floating_view, root, attachToRoot, component);
    }
    /**
     * Uses no parent and no attachment, so the caller must add the root view.
     */
    public static ReplyMsgFloatingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReplyMsgFloatingViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ReplyMsgFloatingViewBinding>inflateInternal(inflater, R.layout.reply_msg_floating_view, null, false, component);
    }
    /**
     * view must be the root of a view inflated from this layout.
     */
    public static ReplyMsgFloatingViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReplyMsgFloatingViewBinding bind(View view, Object component) {
        return (ReplyMsgFloatingViewBinding)bind(component, view, R.layout.reply_msg_floating_view);
    }
}
