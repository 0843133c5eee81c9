/*
 * Binds the chat_default_row layout to typed references for its views and to three bindable
 * variables: the chat view model, the row position and the message data. The static inflate
 * methods inflate that layout and the bind methods attach to an already inflated view; each
 * returns an instance of a concrete subclass that implements the abstract setters. Callers obtain
 * a binding first and then set the variables. The getters only return the protected fields, which
 * stay null until something assigns them.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatDefaultRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final View bubbleTopMargin;
    @NonNull
    public final TextView message;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final ImageButton moreBtn;
    /**
     * These three fields hold nested bindings for included sub-layouts rather than plain views, so
     * their own views are reached through them.
     */
    @NonNull
    public final ChatNameViewBinding name;
    @NonNull
    public final ChatProfileViewBinding profile;
    @NonNull
    public final View replyLine;
    @NonNull
    public final ConstraintLayout replyTargetInfo;
    @NonNull
    public final ChatResendViewBinding resendBtn;
    @NonNull
    public final CircleImageView targerProfile;
    @NonNull
    public final ImageView targetContentIcon;
    @NonNull
    public final CardView targetContentImg;
    @NonNull
    public final TextView targetMsg;
    @NonNull
    public final TextView targetProfileName;
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MessageInfo mData;

    protected ChatDefaultRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bubbleLayout, View bubbleTopMargin, TextView message,
            LinearLayout messageLayout, ImageButton moreBtn, ChatNameViewBinding name,
            ChatProfileViewBinding profile, View replyLine, ConstraintLayout replyTargetInfo,
            ChatResendViewBinding resendBtn, CircleImageView targerProfile, ImageView targetContentIcon,
            CardView targetContentImg, TextView targetMsg, TextView targetProfileName) {
        // The base class keeps the binding component and the root view; _localFieldCount sizes its
        // tracking of observable fields referenced by the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.bubbleTopMargin = bubbleTopMargin;
        this.message = message;
        this.messageLayout = messageLayout;
        this.moreBtn = moreBtn;
        this.name = name;
        this.profile = profile;
        this.replyLine = replyLine;
        this.replyTargetInfo = replyTargetInfo;
        this.resendBtn = resendBtn;
        this.targerProfile = targerProfile;
        this.targetContentIcon = targetContentIcon;
        this.targetContentImg = targetContentImg;
        this.targetMsg = targetMsg;
        this.targetProfileName = targetProfileName;
    }

    /**
     * Abstract so that the concrete subclass can store the value and schedule rebinding; the same
     * holds for setPosition and setData.
     */
    public abstract void setViewModel(@Nullable ChatModel viewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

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
    public static ChatDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result matches the four-argument overload
        // called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows the inflated binding to this type for the chat_default_row layout; root
        // and attachToRoot act as in LayoutInflater.
        return (ChatDefaultRowBinding)ViewDataBinding.<ChatDefaultRowBinding>inflateInternal(inflater, R.layout.chat_default_row, root, attachToRoot, component);
    }

    @NonNull
    public static ChatDefaultRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null root and false leaves the new view detached, with no parent layout params
        // applied.
        return (ChatDefaultRowBinding)ViewDataBinding.<ChatDefaultRowBinding>inflateInternal(inflater, R.layout.chat_default_row, null, false, component);
    }

    public static ChatDefaultRowBinding bind(@NonNull View view) {
        // Uses the default component, like the single-argument inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatDefaultRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from chat_default_row so the binding can be matched to
        // it.
        return (ChatDefaultRowBinding)bind(component, view, R.layout.chat_default_row);
    }
}
