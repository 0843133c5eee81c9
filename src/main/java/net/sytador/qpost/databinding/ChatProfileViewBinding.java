/*
 * Binds the chat_profile_view layout. It holds a single CircleImageView, profile, and four
 * bindable variables: a ChatModel view model, the MessageInfo, a profile-visible flag and a
 * profile URL. A concrete subclass implements the setters. The static inflate and bind helpers
 * resolve to this layout id, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatProfileViewBinding extends ViewDataBinding {

    /**
     * The getters read these fields and the subclass setters assign them. mProfileVisible is a
     * primitive, so it reads false until set.
     */
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected MessageInfo mMessageInfo;
    @Bindable
    protected boolean mProfileVisible;
    @Bindable
    protected String mProfileUrl;

    /**
     * The only view reference, final and set by the constructor.
     */
    public final CircleImageView profile;

    protected ChatProfileViewBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView profile) {
        super(bindingComponent, root, localFieldCount);
        this.profile = profile;
    }

    public abstract void setViewModel(@Nullable ChatModel viewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMessageInfo(@Nullable MessageInfo messageInfo);

    @Nullable
    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    /**
     * Takes a primitive boolean, so unlike the other variables it cannot be cleared with null.
     */
    public abstract void setProfileVisible(boolean profileVisible);

    public boolean getProfileVisible() {
        return mProfileVisible;
    }

    public abstract void setProfileUrl(@Nullable String profileUrl);

    @Nullable
    public String getProfileUrl() {
        return mProfileUrl;
    }

    /**
     * Delegates to the deprecated overload with the default component; attachToRoot decides
     * whether the view is added to root.
     */
    @NonNull
    public static ChatProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatProfileViewBinding>inflateInternal(inflater, R.layout.chat_profile_view, root, attachToRoot, component);
    }

    /**
     * Behaves as a null root with attachToRoot false.
     */
    @NonNull
    public static ChatProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatProfileViewBinding>inflateInternal(inflater, R.layout.chat_profile_view, null, false, component);
    }

    /**
     * Wraps a view already inflated from chat_profile_view, using the default component.
     */
    public static ChatProfileViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatProfileViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatProfileViewBinding) bind(component, view, R.layout.chat_profile_view);
    }


}
