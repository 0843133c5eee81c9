/*
 * Declares the views and the three bindable variables of the chat image row layout, along with the
 * static factories that inflate or bind that layout. The views are passed in once through the
 * constructor and kept in final fields. The model, position and data live in protected fields that
 * the getters read back, and subclasses must implement the abstract setters for them. Every
 * factory ends in ViewDataBinding with chat_image_row as the layout; overloads without a component
 * use DataBindingUtil's default one.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatImageRowBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bubbleLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final androidx.cardview.widget.CardView imageLayout;
    @NonNull
    public final LinearLayout marginLayout;
    @NonNull
    public final LinearLayout messageLayout;
    /**
     * name, profile and resendBtn are included bindings annotated nullable, unlike the plain
     * views, so callers should check them for null before use.
     */
    @Nullable
    public final net.sytador.qpost.databinding.ChatNameViewBinding name;
    @NonNull
    public final TextView notReadCnt;
    @Nullable
    public final net.sytador.qpost.databinding.ChatProfileViewBinding profile;
    @NonNull
    public final ProgressBar progress;
    @Nullable
    public final net.sytador.qpost.databinding.ChatResendViewBinding resendBtn;
    @NonNull
    public final TextView sendImageFailText;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    /**
     * These fields are marked bindable, and the getters return them exactly as stored, so they are
     * null until set.
     */
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MessageInfo mData;

    /**
     * _localFieldCount is passed straight to the base class, and each view is assigned once.
     */
    protected ChatImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bubbleLayout, ImageView image, androidx.cardview.widget.CardView imageLayout, LinearLayout marginLayout, LinearLayout messageLayout, net.sytador.qpost.databinding.ChatNameViewBinding name, TextView notReadCnt, net.sytador.qpost.databinding.ChatProfileViewBinding profile, ProgressBar progress, net.sytador.qpost.databinding.ChatResendViewBinding resendBtn, TextView sendImageFailText, TextView time, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.image = image;
        this.imageLayout = imageLayout;
        this.marginLayout = marginLayout;
        this.messageLayout = messageLayout;
        this.name = name;
        this.notReadCnt = notReadCnt;
        this.profile = profile;
        this.progress = progress;
        this.resendBtn = resendBtn;
        this.sendImageFailText = sendImageFailText;
        this.time = time;
        this.title = title;
    }

    public static ChatImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatImageRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_image_row, root, attachToRoot, component);
    }
    public static ChatImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching the new view anywhere.
        return ViewDataBinding.<ChatImageRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_image_row, null, false, component);
    }
    public static ChatImageRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatImageRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes it was inflated from
        // chat_image_row.
        return (ChatImageRowBinding)bind(component, view, net.sytador.qpost.R.layout.chat_image_row);
    }

    /**
     * Each concrete subclass decides how a new model is applied to the views.
     */
    public abstract void setViewModel(@Nullable ChatModel ViewModel);
    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setData(@Nullable MessageInfo Data);
    @Nullable
    public MessageInfo getData() {
        return mData;
    }

}
