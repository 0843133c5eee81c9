/*
 * Binds the chat_profile_action_dialog layout. The constructor fills the typed view fields once,
 * and the three bindable variables live in protected fields that the concrete subclass writes
 * through its setter overrides. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatProfileActionViewModel;

public abstract class ChatProfileActionDialogBinding extends ViewDataBinding {

    /**
     * The getters read back these fields and the subclass setters assign them. Only a setter that
     * also requests a rebind makes the views refresh.
     */
    @Bindable
    protected ChatProfileActionViewModel mViewModel;
    @Bindable
    protected MessageInfo mMessageInfo;
    @Bindable
    protected String mProfileUrl;

    /**
     * Final, and assigned once in the constructor from the views found in the inflated layout.
     */
    public final View line;
    public final TextView nameOnlyTv;
    public final TextView nameTv;
    public final RecyclerView profileActionList;
    public final CircleImageView profileImg;
    public final RelativeLayout profileInfoLayout;
    public final TextView statusTv;


    /**
     * localFieldCount is the number of observer slots the base class tracks. The Impl passes 2 for
     * its two LiveData registrations.
     */
    protected ChatProfileActionDialogBinding(Object bindingComponent, View root, int localFieldCount, View line, TextView nameOnlyTv, TextView nameTv, RecyclerView profileActionList, CircleImageView profileImg, RelativeLayout profileInfoLayout, TextView statusTv) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.nameOnlyTv = nameOnlyTv;
        this.nameTv = nameTv;
        this.profileActionList = profileActionList;
        this.profileImg = profileImg;
        this.profileInfoLayout = profileInfoLayout;
        this.statusTv = statusTv;
    }

    /**
     * Implemented by the subclass, which decides whether the change marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable ChatProfileActionViewModel viewModel);

    @Nullable
    public ChatProfileActionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMessageInfo(@Nullable MessageInfo messageInfo);

    @Nullable
    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    public abstract void setProfileUrl(@Nullable String profileUrl);

    @Nullable
    public String getProfileUrl() {
        return mProfileUrl;
    }

    /**
     * Delegates to the four-argument overload with the default component, so that component must
     * supply the adapters the layout uses.
     */
    @NonNull
    public static ChatProfileActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatProfileActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatProfileActionDialogBinding>inflateInternal(inflater, R.layout.chat_profile_action_dialog, root, attachToRoot, component);
    }

    /**
     * Behaves as inflate with a null root and attachToRoot false, using the default component.
     */
    @NonNull
    public static ChatProfileActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatProfileActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatProfileActionDialogBinding>inflateInternal(inflater, R.layout.chat_profile_action_dialog, null, false, component);
    }

    /**
     * The view must come from chat_profile_action_dialog, because the layout id passed down is
     * fixed.
     */
    public static ChatProfileActionDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatProfileActionDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatProfileActionDialogBinding) bind(component, view, R.layout.chat_profile_action_dialog);
    }


}
