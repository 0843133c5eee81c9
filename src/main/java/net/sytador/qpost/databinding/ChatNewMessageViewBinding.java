/*
 * Wraps the chat_new_message_view layout, holding final references to its seven views and the
 * bindable ChatNewMessageModel. The static inflate and bind entry points create a binding for that
 * layout id through ViewDataBinding or DataBindingUtil. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one explicitly.
 * Subclasses implement setViewModel, so storing the model and scheduling a rebind happen there,
 * while getViewModel only reads the stored field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.viewmodel.ChatNewMessageModel;

public abstract class ChatNewMessageViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chatNewMessageChatImageview;
    @NonNull
    public final TextView chatNewMessageChatTextview;
    @NonNull
    public final ImageView chatNewMessageCloseImageview;
    @NonNull
    public final SYTADOR_ImageRoundedView chatNewMessageProfileImageview;
    @NonNull
    public final LinearLayout chatNewMessageProgressLayout;
    @NonNull
    public final RelativeLayout chatNewMessageTextview;
    @NonNull
    public final ImageView chatNewMessageThumnailImageview;
    /**
     * Model last passed to setViewModel. It is null until the first call, and again whenever null
     * is passed, so readers through getViewModel must handle null.
     */
    @Bindable
    protected ChatNewMessageModel mViewModel;

    /**
     * Each view argument is stored as it is into the matching public final field, so the subclass
     * constructor decides which inflated view fills each one. _localFieldCount is forwarded to
     * ViewDataBinding as the number of observable slots the subclass tracks.
     */
    protected ChatNewMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView chatNewMessageChatImageview, TextView chatNewMessageChatTextview, ImageView chatNewMessageCloseImageview,
                                        SYTADOR_ImageRoundedView chatNewMessageProfileImageview, LinearLayout chatNewMessageProgressLayout,
                                        RelativeLayout chatNewMessageTextview, ImageView chatNewMessageThumnailImageview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatNewMessageChatImageview = chatNewMessageChatImageview;
        this.chatNewMessageChatTextview = chatNewMessageChatTextview;
        this.chatNewMessageCloseImageview = chatNewMessageCloseImageview;
        this.chatNewMessageProfileImageview = chatNewMessageProfileImageview;
        this.chatNewMessageProgressLayout = chatNewMessageProgressLayout;

        this.chatNewMessageTextview = chatNewMessageTextview;
        this.chatNewMessageThumnailImageview = chatNewMessageThumnailImageview;
    }

    /**
     * Implementations are expected to store the model into mViewModel and trigger a rebind. Null
     * is accepted.
     */
    public abstract void setViewModel(@Nullable ChatNewMessageModel viewModel);

    @Nullable
    public ChatNewMessageModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatNewMessageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Builds the view tree from chat_new_message_view. attachToRoot decides whether the result
        // is added to root; otherwise root only supplies layout parameters, as with
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatNewMessageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ChatNewMessageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_new_message_view, root, attachToRoot, component));
    }

    @NonNull
    public static ChatNewMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatNewMessageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and gets no layout
        // parameters from a parent.
        return ((ChatNewMessageViewBinding) ViewDataBinding.<ChatNewMessageViewBinding>inflateInternal(inflater, R.layout.chat_new_message_view, null, false, component));
    }

    public static ChatNewMessageViewBinding bind(@NonNull View view) {
        // Binds a view that was already inflated instead of inflating a new one. The
        // chat_new_message_view layout id is passed on, so the view is expected to come from that
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatNewMessageViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatNewMessageViewBinding) bind(component, view, R.layout.chat_new_message_view);
    }
}
