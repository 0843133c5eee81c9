/*
 * Declares the binding for one row of the blocked member list. It holds a checkbox, a circular
 * profile image and a name TextView, plus three bindable inputs: view model, FriendInfo data and
 * position. The setters are abstract, so a concrete subclass decides how storing a value leads to
 * a redraw. The getters return whatever was last stored, or null before any set. Static factories
 * create the row from block_list_row, and the shorter overloads supply DataBindingUtil's default
 * component.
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

import net.sytador.qpost.address.data.FriendInfo;

public abstract class BlockListRowBinding extends ViewDataBinding {

    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBox check2;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;

    @NonNull
    public final android.widget.TextView textName;

    @Bindable
    protected net.sytador.qpost.viewmodel.BlockMemberViewModel mViewModel;

    @Bindable
    protected FriendInfo mData;

    /**
     * Kept as a nullable Integer, so an unset position stays null rather than becoming zero.
     */
    @Bindable
    protected Integer mPosition;


    protected BlockListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.qpost.ui.component.BasicCheckBox check2
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , android.widget.TextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check2 = check2;
        this.profileImage = profileImage;
        this.textName = textName;
    }
    /**
     * Implementations are expected to store the value in mViewModel, since getViewModel reads only
     * that field.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.BlockMemberViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.BlockMemberViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setData(@Nullable FriendInfo data);
    @Nullable
    public FriendInfo getData() {
        return mData;
    }
    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // row view itself.
        return (BlockListRowBinding) ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.block_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the row's root layout parameters are not resolved against
        // any container.
        return (BlockListRowBinding) ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.block_list_row, null, false, bindingComponent);
    }

    public static BlockListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BlockListRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from block_list_row.
        return (BlockListRowBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.block_list_row);
    }
}
