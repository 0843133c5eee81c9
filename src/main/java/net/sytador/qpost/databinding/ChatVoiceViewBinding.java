/*
 * Abstract binding for the chat_voice_view layout. It exposes ten views as public final fields
 * assigned once in the constructor, and offers static inflate and bind factories. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.chat_voice_view, using
 * DataBindingUtil's default component unless a component is passed. It declares no binding
 * variables.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ChatVoiceViewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout chatVoiceLayout;
    @NonNull
    public final android.widget.TextView closeBtn;
    @NonNull
    public final android.widget.TextView senderName;
    @NonNull
    public final net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView senderProfileImg;
    @NonNull
    public final android.widget.ProgressBar voiceDataDownloadProgress;
    @NonNull
    public final android.widget.TextView voiceDataMaxTimeText;
    @NonNull
    public final android.widget.ProgressBar voiceDataProgress;
    @NonNull
    public final android.widget.TextView voiceDataTimeText;
    @NonNull
    public final net.sytador.qpost.message.ui.customLayout.message.VoiceView voiceMessageLayout;
    @NonNull
    public final android.widget.ImageView voiceStateImage;
    /**
     * The subclass passes views it has already located. _localFieldCount is the number of
     * observable fields the subclass tracks; ChatVoiceViewBindingImpl passes 0.
     */
    protected ChatVoiceViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout chatVoiceLayout
        , android.widget.TextView closeBtn
        , android.widget.TextView senderName
        , net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView senderProfileImg
        , android.widget.ProgressBar voiceDataDownloadProgress
        , android.widget.TextView voiceDataMaxTimeText
        , android.widget.ProgressBar voiceDataProgress
        , android.widget.TextView voiceDataTimeText
        , net.sytador.qpost.message.ui.customLayout.message.VoiceView voiceMessageLayout
        , android.widget.ImageView voiceStateImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatVoiceLayout = chatVoiceLayout;
        this.closeBtn = closeBtn;
        this.senderName = senderName;
        this.senderProfileImg = senderProfileImg;
        this.voiceDataDownloadProgress = voiceDataDownloadProgress;
        this.voiceDataMaxTimeText = voiceDataMaxTimeText;
        this.voiceDataProgress = voiceDataProgress;
        this.voiceDataTimeText = voiceDataTimeText;
        this.voiceMessageLayout = voiceMessageLayout;
        this.voiceStateImage = voiceStateImage;
    }
    /**
     * root and attachToRoot work as in LayoutInflater: with attachToRoot false, root only supplies
     * layout params for the inflated view.
     */
    @NonNull
    public static net.sytador.qpost.databinding.ChatVoiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is passed on untyped; the overloads without it supply
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static net.sytador.qpost.databinding.ChatVoiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (net.sytador.qpost.databinding.ChatVoiceViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_voice_view, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root view gets no layout params
     * from a parent.
     */
    @NonNull
    public static net.sytador.qpost.databinding.ChatVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static net.sytador.qpost.databinding.ChatVoiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (net.sytador.qpost.databinding.ChatVoiceViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_voice_view, null, false, component);
    }
    /**
     * Wraps a view already inflated from chat_voice_view instead of inflating a new one, using the
     * default component.
     */
    @NonNull
    public static net.sytador.qpost.databinding.ChatVoiceViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static net.sytador.qpost.databinding.ChatVoiceViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (net.sytador.qpost.databinding.ChatVoiceViewBinding)bind(component, view, R.layout.chat_voice_view);
    }
}
