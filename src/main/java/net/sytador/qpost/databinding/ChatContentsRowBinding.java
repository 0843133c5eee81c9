/*
 * Declares the bound views of the chat contents row layout and its three bindable inputs
 * (viewModel, position and data), along with static factories that inflate or bind
 * R.layout.chat_contents_row. A subclass supplies the setters and turns the inputs into view
 * updates. This class only stores the view references given to its constructor and exposes getters
 * for the current inputs. The factory overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Unlike the call row, profile here is a plain CircleImageView, while name and resendBtn are
 * included bindings.
 */
public abstract class ChatContentsRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bubbleLayout;
    @NonNull
    public final ProgressBar circleProgressBar;
    @NonNull
    public final TextView content;
    @NonNull
    public final View contentLine;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final CircleImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CardView imageLayout;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final ChatNameViewBinding name;
    @NonNull
    public final TextView notReadCnt;
    @NonNull
    public final CircleImageView profile;
    @NonNull
    public final ChatResendViewBinding resendBtn;
    @NonNull
    public final ImageView sendFailImage;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout titleLayout;
    /**
     * The inputs are protected so the subclass setters can write them, and each getter returns
     * whatever was last set, null included.
     */
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MessageInfo mData;

    /**
     * Views arrive in the fixed order of these parameters and are stored as given.
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected ChatContentsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout bubbleLayout, ProgressBar circleProgressBar, TextView content, View contentLine, TextView detailText, CircleImageView icon, ImageView image, CardView imageLayout,
                                     LinearLayout messageLayout, ChatNameViewBinding name, TextView notReadCnt, CircleImageView profile, ChatResendViewBinding resendBtn, ImageView sendFailImage, TextView time, TextView title,
                                     LinearLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.circleProgressBar = circleProgressBar;
        this.content = content;
        this.contentLine = contentLine;
        this.detailText = detailText;
        this.icon = icon;
        this.image = image;
        this.imageLayout = imageLayout;
        this.messageLayout = messageLayout;
        this.name = name;
        this.notReadCnt = notReadCnt;
        this.profile = profile;
        this.resendBtn = resendBtn;
        this.sendFailImage = sendFailImage;
        this.time = time;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    /**
     * Abstract setters let the subclass decide which dirty bits and property notifications each
     * input raises.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel);

    @Nullable
    public net.sytador.qpost.viewmodel.ChatModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPosition(@Nullable java.lang.Integer Position);

    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data);

    @Nullable
    public net.sytador.qpost.message.data.MessageInfo getData() {
        return mData;
    }

    /**
     * Inflates the row under root, attaching it only when attachToRoot is true, and uses the
     * process-wide default binding component.
     */
    @NonNull
    public static ChatContentsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the layout id to inflateInternal lets the matching binding class be created for the
     * inflated view.
     */
    @NonNull
    @Deprecated
    public static ChatContentsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatContentsRowBinding>inflateInternal(inflater, R.layout.chat_contents_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and never attaches, so the caller has to add the root view itself.
     */
    @NonNull
    public static ChatContentsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatContentsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatContentsRowBinding>inflateInternal(inflater, R.layout.chat_contents_row, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from chat_contents_row, again with the default
     * component.
     */
    public static ChatContentsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatContentsRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatContentsRowBinding) bind(component, view, R.layout.chat_contents_row);
    }
}
