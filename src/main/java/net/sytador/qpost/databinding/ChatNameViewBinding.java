/*
 * Declares the binding API for the chat_name_view layout. It holds the bindable nameStr,
 * MessageInfo and ChatModel variables with their getters, plus the name TextView and the profile
 * CircleImageView. Static factories inflate the layout or bind an existing view, then cast the
 * result to this type. The setters are abstract and are implemented by ChatNameViewBindingImpl.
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

public abstract class ChatNameViewBinding extends ViewDataBinding {

    /**
     * The subclass setters write these fields and mark them dirty; the getters just return them as
     * stored.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.ChatModel mViewModel;
    @Bindable
    protected net.sytador.qpost.message.data.MessageInfo mMessageInfo;
    @Bindable
    protected java.lang.String mNameStr;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profile;

    /**
     * Receives the views that the subclass took from its bindings array. _localFieldCount is the
     * number of observable slots the subclass uses.
     */
    protected ChatNameViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView name, de.hdodenhof.circleimageview.CircleImageView profile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.profile = profile;
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel);

    @Nullable
    public net.sytador.qpost.viewmodel.ChatModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMessageInfo(@Nullable net.sytador.qpost.message.data.MessageInfo MessageInfo);

    @Nullable
    public net.sytador.qpost.message.data.MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    public abstract void setNameStr(@Nullable java.lang.String NameStr);

    @Nullable
    public java.lang.String getNameStr() {
        return mNameStr;
    }

    /**
     * Inflates R.layout.chat_name_view with DataBindingUtil's default component. attachToRoot has
     * the usual LayoutInflater meaning.
     */
    @NonNull
    public static ChatNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes an explicit component through to inflateInternal, then casts the result to this
     * binding type.
     */
    @NonNull
    @Deprecated
    public static ChatNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChatNameViewBinding)inflateInternal(inflater, R.layout.chat_name_view, root, attachToRoot, component);
    }

    @NonNull
    public static ChatNameViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the new root view is not attached to any container.
     */
    @NonNull
    @Deprecated
    public static ChatNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ChatNameViewBinding)inflateInternal(inflater, R.layout.chat_name_view, null, false, component);
    }

    @NonNull
    public static ChatNameViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from chat_name_view and casts the result to this type.
     */
    @Deprecated
    public static ChatNameViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatNameViewBinding)bind(component, view, R.layout.chat_name_view);
    }
}
