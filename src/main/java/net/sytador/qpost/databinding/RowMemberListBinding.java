/*
 * Declares the typed binding for the row_member_list layout: eight view references for a member
 * row, two of them circular CircleImageView images, plus bindable slots for a MemberViewModel, a
 * FriendInfo and a row position. Each getter returns its protected field, and the setters are
 * abstract for the implementing class to fill in. The inflate and bind helpers all route to
 * ViewDataBinding with R.layout.row_member_list, using DataBindingUtil's default component when
 * none is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class RowMemberListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnFriendTouch;
    @NonNull
    public final ImageView buddyOnlyIcon;
    @NonNull
    public final CircleImageView closeImage;
    @NonNull
    public final TextView iconMe;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textState;
    /**
     * Protected so the implementing class can read all three together both when binding views and
     * when a click arrives.
     */
    @Bindable
    protected MemberViewModel mViewModel;
    @Bindable
    protected FriendInfo mData;
    @Bindable
    protected Integer mPosition;

    /**
     * This parameter order is what the implementing constructor follows when casting the mapped
     * bindings array; several arguments share a type, so swapping two would compile yet bind the
     * wrong view.
     */
    protected RowMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnFriendTouch
        , ImageView buddyOnlyIcon, CircleImageView closeImage, TextView iconMe, CircleImageView profileImage
        , ConstraintLayout rowLayout, TextView textName, TextView textState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFriendTouch = btnFriendTouch;
        this.buddyOnlyIcon = buddyOnlyIcon;
        this.closeImage = closeImage;
        this.iconMe = iconMe;
        this.profileImage = profileImage;
        this.rowLayout = rowLayout;
        this.textName = textName;
        this.textState = textState;
    }

    public abstract void setViewModel(@Nullable MemberViewModel viewModel);

    @Nullable
    public MemberViewModel getViewModel() {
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
    public static RowMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root immediately; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated form takes the component as an Object; the cast result is the binding
        // tied to row_member_list.
        return (RowMemberListBinding)ViewDataBinding.<RowMemberListBinding>inflateInternal(inflater, R.layout.row_member_list, root, attachToRoot, component);
    }

    @NonNull
    public static RowMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated row has no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RowMemberListBinding)ViewDataBinding.<RowMemberListBinding>inflateInternal(inflater, R.layout.row_member_list, null, false, component);
    }

    public static RowMemberListBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from row_member_list; a view from another layout does not
        // produce this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowMemberListBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowMemberListBinding)bind(component, view, R.layout.row_member_list);
    }
}
