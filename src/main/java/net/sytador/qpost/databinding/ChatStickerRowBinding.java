/*
 * Keeps typed references to the views of the chat_sticker_row layout: an image within a bubble
 * layout, margin and message containers, reply-target views, an unread count and a time label. It
 * also holds three nested bindings, for the name, the profile and the resend button. The static
 * inflate and bind methods create or attach the binding for that layout, and a concrete subclass
 * implements the three setters. A caller sets the view model, the row position and the message
 * data, and the getters return the last stored values.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatStickerRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout marginLayout;
    @NonNull
    public final LinearLayout messageLayout;
    /**
     * This field is a nested binding object rather than a View, so the name views are reached
     * through it, and it has its own inputs.
     */
    @NonNull
    public final ChatNameViewBinding name;
    @NonNull
    public final TextView notReadCnt;
    @NonNull
    public final ChatProfileViewBinding profile;
    @NonNull
    public final ImageView replyIcon;
    @NonNull
    public final ConstraintLayout replyTargetInfo;
    /**
     * The resend button is also a nested binding, typed ChatResendViewBinding; its views are
     * reached through this object.
     */
    @NonNull
    public final ChatResendViewBinding resendBtn;
    @NonNull
    public final TextView sendImageFailText;
    /**
     * A CircleImageView from the de.hdodenhof circleimageview library.
     */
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
    @NonNull
    public final TextView time;
    @Bindable
    protected ChatModel mViewModel;
    /**
     * Boxed so that it can be null until set; like the other inputs, it is written only through
     * the subclass's setter.
     */
    @Bindable
    protected Integer mPosition;
    /**
     * The row's message; this binding calls it data, while ChatStateViewBinding calls the same
     * kind of input messageInfo, so callers must use each binding's own setter name.
     */
    @Bindable
    protected MessageInfo mData;

    /**
     * Views and nested bindings are passed by position in field order; several share a type, so
     * swapped arguments still compile but wire the wrong view.
     */
    protected ChatStickerRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bubbleLayout, ImageView image, LinearLayout marginLayout, LinearLayout messageLayout, ChatNameViewBinding name, TextView notReadCnt, ChatProfileViewBinding profile, ImageView replyIcon, ConstraintLayout replyTargetInfo, ChatResendViewBinding resendBtn, TextView sendImageFailText, CircleImageView targerProfile, ImageView targetContentIcon, CardView targetContentImg, TextView targetMsg, TextView targetProfileName, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.image = image;
        this.marginLayout = marginLayout;
        this.messageLayout = messageLayout;
        this.name = name;
        this.notReadCnt = notReadCnt;
        this.profile = profile;
        this.replyIcon = replyIcon;
        this.replyTargetInfo = replyTargetInfo;
        this.resendBtn = resendBtn;
        this.sendImageFailText = sendImageFailText;
        this.targerProfile = targerProfile;
        this.targetContentIcon = targetContentIcon;
        this.targetContentImg = targetContentImg;
        this.targetMsg = targetMsg;
        this.targetProfileName = targetProfileName;
        this.time = time;
    }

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

    /**
     * Uses DataBindingUtil's default component; as with LayoutInflater, root supplies layout
     * params even when attachToRoot is false.
     */
    @NonNull
    public static ChatStickerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates chat_sticker_row with an explicit component, which must supply any adapters that
     * the layout's expressions need.
     */
    @NonNull
    @Deprecated
    public static ChatStickerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatStickerRowBinding> inflateInternal(inflater, net.sytador.qpost.R.layout.chat_sticker_row, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes take effect only once the row is
     * added to a parent, such as a list.
     */
    @NonNull
    public static ChatStickerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatStickerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatStickerRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_sticker_row, null, false, component);
    }

    /**
     * Wraps a row view that is already inflated instead of inflating a new one.
     */
    public static ChatStickerRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for views inflated from chat_sticker_row, because the lookup is made by
     * that layout id.
     */
    @Deprecated
    public static ChatStickerRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatStickerRowBinding)bind(component, view, net.sytador.qpost.R.layout.chat_sticker_row);
    }
}
