/*
 * Declares the typed binding for the template settings layout: final fields for eight views and
 * the bindable TempViewModel. Subclasses resolve the views and pass them to the constructor in a
 * fixed parameter order. The static inflate and bind methods pass the livestore_setting_templete
 * resource to ViewDataBinding and cast the binding it returns to this type. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingTempleteBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected TempViewModel mViewModel;
    // views

    @NonNull
    public final CheckBox community;
    @NonNull
    public final ConstraintLayout communityBtn;
    @NonNull
    public final TextView custom;
    @NonNull
    public final ConstraintLayout customLayout;
    /**
     * HeaderView is an app view type that is stored here like the other views.
     */
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final CheckBox myShop;
    @NonNull
    public final ConstraintLayout myShopBtn;
    @NonNull
    public final TextView templeteSettingExplain;



    /**
     * Parameter order is the contract with subclasses, which must pass views in this order;
     * localFieldCount sizes the base class's table of observed fields.
     */
    protected LivestoreSettingTempleteBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox community
            , ConstraintLayout communityBtn
            , TextView custom
            , ConstraintLayout customLayout
            , HeaderView headerLayout
            , CheckBox myShop
            , ConstraintLayout myShopBtn
            , TextView templeteSettingExplain
    ) {
        // The final fields stay null until the assignments below run.
        super(bindingComponent, root, localFieldCount);
        this.community = community;
        this.communityBtn = communityBtn;
        this.custom = custom;
        this.customLayout = customLayout;
        this.headerLayout = headerLayout;
        this.myShop = myShop;
        this.myShopBtn = myShopBtn;
        this.templeteSettingExplain = templeteSettingExplain;
    }

    /**
     * Subclasses decide how a new model, or null, reaches the views.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);


    /**
     * Returns the model last stored in mViewModel, or null if none has been set.
     */
    public TempViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LivestoreSettingTempleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app installs one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreSettingTempleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<LivestoreSettingTempleteBinding>inflateInternal(inflater, R.layout.livestore_setting_templete, root, attachToRoot, component);
    }
    @NonNull
    public static LivestoreSettingTempleteBinding inflate(@NonNull LayoutInflater inflater) {
        // For a parentless inflate.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreSettingTempleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot.
        return androidx.databinding.ViewDataBinding.<LivestoreSettingTempleteBinding>inflateInternal(inflater, R.layout.livestore_setting_templete, null, false, component);
    }
    @NonNull
    public static LivestoreSettingTempleteBinding bind(@NonNull View view) {
        // For a view already inflated from livestore_setting_templete.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreSettingTempleteBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding returned by the framework's bind for this layout id is cast to this type.
        return (LivestoreSettingTempleteBinding)bind(component, view, R.layout.livestore_setting_templete);
    }
}
