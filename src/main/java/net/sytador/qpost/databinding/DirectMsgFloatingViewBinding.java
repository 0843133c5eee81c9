/*
 * Exposes the four views of the direct_msg_floating_view layout along with two bindable inputs: a
 * MessageInfo as data and a ChatModel as view model. The setters are abstract; the subclass in
 * this package stores each value, marks it dirty and schedules a rebind. The getters only read the
 * protected fields back, so they return null until the matching setter has run. Instances are
 * created by inflate or bind, with the default binding component unless one is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class DirectMsgFloatingViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final CircleImageView profile;

    @NonNull
    public final FrameLayout targetInfoLayout;

    @NonNull
    public final TextView targetText;

    /**
     * Written by setData; when bindings run, it supplies the profile image and is the argument for
     * the target name.
     */
    @Bindable
    protected MessageInfo mData;

    /**
     * May be null; the subclass then leaves the target text null and ignores close-button clicks.
     */
    @Bindable
    protected ChatModel mViewModel;

    /**
     * Only the views are stored here; mData and mViewModel start null.
     */
    protected DirectMsgFloatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton closeBtn, CircleImageView profile, FrameLayout targetInfoLayout, TextView targetText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.profile = profile;
        this.targetInfoLayout = targetInfoLayout;
        this.targetText = targetText;
    }

    /**
     * Implementations must also schedule a rebind, or the views keep showing the previous message.
     */
    public abstract void setData(@Nullable MessageInfo Data);

    @Nullable
    public MessageInfo getData() {
        return mData;
    }

    public abstract void setViewModel(@Nullable ChatModel ViewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DirectMsgFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DirectMsgFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Attaches to root only when attachToRoot is true; the cast relies on this layout
        // resolving to this binding type.
        return (DirectMsgFloatingViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.direct_msg_floating_view, root, attachToRoot, component);
    }

    @NonNull
    public static DirectMsgFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DirectMsgFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a container.
        return (DirectMsgFloatingViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.direct_msg_floating_view, null, false, component);
    }

    public static DirectMsgFloatingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DirectMsgFloatingViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from direct_msg_floating_view for the cast to hold.
        return (DirectMsgFloatingViewBinding)bind(component, view, R.layout.direct_msg_floating_view);
    }
}
