/*
 * Declares a typed holder for the views of the community_close layout and for the BooleanModel
 * that drives them. The four view references are fixed once in the constructor. mViewModel is only
 * read here, by getViewModel, and is written by the subclass's setViewModel. The static inflate
 * methods build the layout's views and return the binding, while the bind methods wrap views that
 * already exist. The shorter overloads hand the default binding component to the longer ones.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.BooleanModel;

public abstract class CommunityCloseBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView communityTitleText;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView okBtn;
    @Bindable
    protected BooleanModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable sources this binding may track;
     * the view arguments arrive already resolved from the inflated layout.
     */
    protected CommunityCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeBtn, TextView communityTitleText, HeaderView headerLayout, TextView okBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.communityTitleText = communityTitleText;
        this.headerLayout = headerLayout;
        this.okBtn = okBtn;
    }

    public abstract void setViewModel(@Nullable BooleanModel viewModel);

    @Nullable
    public BooleanModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CommunityCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is needed because inflateInternal is generic; with attachToRoot false, root
        // only supplies layout parameters and the new view is not added to it.
        return (CommunityCloseBinding)ViewDataBinding.<CommunityCloseBinding>inflateInternal(inflater, R.layout.community_close, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommunityCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent, so the inflated view comes back unattached and gets no layout
        // parameters from a parent.
        return (CommunityCloseBinding)ViewDataBinding.<CommunityCloseBinding>inflateInternal(inflater, R.layout.community_close, null, false, bindingComponent);
    }

    public static CommunityCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityCloseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CommunityCloseBinding)bind(bindingComponent, view, R.layout.community_close);
    }
}
