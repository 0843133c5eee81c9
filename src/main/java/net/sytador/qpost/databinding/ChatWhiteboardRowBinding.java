/*
 * Gives typed access to the views of the chat_whiteboard_row layout and to three bindable
 * variables for one chat row: the chat view model, the row position and the message data. Callers
 * create an instance through the static inflate or bind factories, which delegate to
 * ViewDataBinding with this layout's resource id. They then supply the variables through the
 * abstract setters that a concrete subclass implements, and read them back through the getters.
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

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Only the getters are implemented here, and they just return the protected fields, so they
 * reflect whatever the subclass setters have stored.
 */
public abstract class ChatWhiteboardRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bubbleLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CardView imageLayout;
    @NonNull
    public final LinearLayout marginLayout;
    @NonNull
    public final LinearLayout messageLayout;
    /**
     * name, profile and resendBtn are nested bindings for included layouts, so their inner views
     * are reached through these objects rather than directly.
     */
    @NonNull
    public final ChatNameViewBinding name;
    @NonNull
    public final TextView notReadCnt;
    @NonNull
    public final ChatProfileViewBinding profile;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ChatResendViewBinding resendBtn;
    @NonNull
    public final TextView sendImageFailText;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    /**
     * These fields are null until the matching setter runs, so a getter called before binding
     * returns null.
     */
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MessageInfo mData;

    /**
     * The superclass receives the binding component, the root view and the count of locally
     * observed fields, and each view reference is assigned once into a final field.
     */
    protected ChatWhiteboardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RelativeLayout bubbleLayout, ImageView image, CardView imageLayout,
                                       LinearLayout marginLayout, LinearLayout messageLayout, ChatNameViewBinding name,
                                       TextView notReadCnt, ChatProfileViewBinding profile, ProgressBar progress,
                                       ChatResendViewBinding resendBtn, TextView sendImageFailText, TextView time,
                                       TextView title) {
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

    public abstract void setViewModel(@Nullable ChatModel viewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    /**
     * The position is a boxed Integer, so it can be null.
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

    /**
     * Uses the default binding component; root and attachToRoot keep their usual LayoutInflater
     * meaning, where root supplies layout parameters and attachToRoot decides whether the row is
     * added to it.
     */
    @NonNull
    public static ChatWhiteboardRowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatWhiteboardRowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return ViewDataBinding.<ChatWhiteboardRowBinding>inflateInternal(inflater, R.layout.chat_whiteboard_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the row is detached and no parent layout
     * parameters are applied.
     */
    @NonNull
    public static ChatWhiteboardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatWhiteboardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatWhiteboardRowBinding>inflateInternal(inflater, R.layout.chat_whiteboard_row, null, false, component);
    }

    /**
     * The view must already come from chat_whiteboard_row, because the result is looked up by that
     * layout id and then cast to this type.
     */
    public static ChatWhiteboardRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatWhiteboardRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatWhiteboardRowBinding)bind(component, view, R.layout.chat_whiteboard_row);
    }
}
