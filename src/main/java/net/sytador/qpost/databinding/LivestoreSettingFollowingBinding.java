/*
 * Declares typed view handles and a bindable TempViewModel for the livestore_setting_following
 * layout, plus static factories that inflate or attach it. Views are final fields assigned once in
 * the constructor, in parameter order. The factories fix the layout id and binding component and
 * defer construction to ViewDataBinding. A subclass implements setViewModel; getViewModel returns
 * the stored field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Fields are non-null handles to views found by id in the inflated layout.
 */
public abstract class LivestoreSettingFollowingBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final CheckBox tabDirectSettingCheck;
    @NonNull
    public final CheckBox tabDisplayStatusChkbx;
    @NonNull
    public final ConstraintLayout tabDisplayStatusLayout;
    @NonNull
    public final TextView tabDisplayStatusTitle;
    @NonNull
    public final EditText tabNameEditText;
    @NonNull
    public final ConstraintLayout tabNameSettingLayout;
    @NonNull
    public final TextView tabNameTextLimit;
    @NonNull
    public final TextView tabNameTitle;
    /**
     * Set only through the abstract setViewModel. It stays null until that is called.
     */
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * View arguments must be supplied in this parameter order because each is assigned to the
     * field of the same position.
     */
    protected LivestoreSettingFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               HeaderView headerLayout, CheckBox tabDirectSettingCheck, CheckBox tabDisplayStatusChkbx, ConstraintLayout tabDisplayStatusLayout, TextView tabDisplayStatusTitle, EditText tabNameEditText, ConstraintLayout tabNameSettingLayout, TextView tabNameTextLimit, TextView tabNameTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.tabDirectSettingCheck = tabDirectSettingCheck;
        this.tabDisplayStatusChkbx = tabDisplayStatusChkbx;
        this.tabDisplayStatusLayout = tabDisplayStatusLayout;
        this.tabDisplayStatusTitle = tabDisplayStatusTitle;
        this.tabNameEditText = tabNameEditText;
        this.tabNameSettingLayout = tabNameSettingLayout;
        this.tabNameTextLimit = tabNameTextLimit;
        this.tabNameTitle = tabNameTitle;
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless the app registered one.
     */
    public static LivestoreSettingFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreSettingFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingFollowingBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.livestore_setting_following, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, so the caller adds the root view itself.
     */
    public static LivestoreSettingFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreSettingFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingFollowingBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.livestore_setting_following, null, false, component);
    }
    /**
     * Wraps an existing view of livestore_setting_following, identified by the layout id passed
     * below.
     */
    public static LivestoreSettingFollowingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreSettingFollowingBinding bind(@NonNull View view, @Nullable Object component) {
        return (LivestoreSettingFollowingBinding)bind(component, view, net.sytador.qpost.R.layout.livestore_setting_following);
    }

    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    public TempViewModel getViewModel() {
        return mViewModel;
    }

}
