/*
 * Binds one row of the profile action list, the chat_profile_action_dialog_item layout. It holds
 * the row's icon and title views and two bindable variables: the row's ChatProfileActionMenu and
 * the shared ChatProfileActionViewModel. The concrete subclass implements the setters and the view
 * updates. The static helpers all resolve to this layout id, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.ChatProfileActionMenu;
import net.sytador.qpost.viewmodel.ChatProfileActionViewModel;

public abstract class ChatProfileActionDialogItemBinding extends ViewDataBinding {

    /**
     * The subclass setters store the row data and view model here, each requesting a rebind, and
     * the getters read them back.
     */
    @Bindable
    protected ChatProfileActionMenu mData;
    @Bindable
    protected ChatProfileActionViewModel mViewModel;

    public final ImageView profileActionImg;
    public final TextView profileActionTitle;


    /**
     * The subclass passes 0 for localFieldCount because neither variable is observed for inner
     * changes.
     */
    protected ChatProfileActionDialogItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView profileActionImg, TextView profileActionTitle) {
        super(bindingComponent, root, localFieldCount);
        this.profileActionImg = profileActionImg;
        this.profileActionTitle = profileActionTitle;
    }

    /**
     * Implemented by the subclass, which marks the row views for update.
     */
    public abstract void setData(@Nullable ChatProfileActionMenu Data);

    @Nullable
    public ChatProfileActionMenu getData() {
        return mData;
    }

    public abstract void setViewModel(@Nullable ChatProfileActionViewModel viewModel);

    @Nullable
    public ChatProfileActionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With a RecyclerView parent as root and attachToRoot false, the row gets layout params from
     * the parent without being added to it.
     */
    @NonNull
    public static ChatProfileActionDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatProfileActionDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatProfileActionDialogItemBinding>inflateInternal(inflater, R.layout.chat_profile_action_dialog_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row root's layout params are not resolved against a
     * container.
     */
    @NonNull
    public static ChatProfileActionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatProfileActionDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatProfileActionDialogItemBinding>inflateInternal(inflater, R.layout.chat_profile_action_dialog_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from chat_profile_action_dialog_item, using the default
     * component.
     */
    public static ChatProfileActionDialogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatProfileActionDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatProfileActionDialogItemBinding) bind(component, view, R.layout.chat_profile_action_dialog_item);
    }


}
