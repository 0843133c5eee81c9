/*
 * Holds typed references to the views of the livestore_setting_q10shop layout and to its
 * TempViewModel, and offers static factories that inflate that layout or bind an existing root.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.livestore_setting_q10shop. A subclass fills the view fields through the protected
 * constructor and implements setViewModel.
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

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingQ10shopBinding extends ViewDataBinding {
    @NonNull
    public final net.sytador.qpost.ui.view.HeaderView headerLayout;
    @NonNull
    public final CheckBox tabDirectSettingCheck;
    @NonNull
    public final CheckBox tabDisplayStatusChkbx;
    @NonNull
    public final ConstraintLayout tabDisplayStatusLayout;
    @NonNull
    public final EditText tabNameEditText;
    @NonNull
    public final ConstraintLayout tabNameSettingLayout;
    @NonNull
    public final TextView tabNameTextLimit;
    @NonNull
    public final TextView tabNameTitle;
    @NonNull
    public final TextView tabDisplayStatusTitle;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * The parameter order differs from the field order, with tabDisplayStatusTitle fifth here. The
     * subclass must follow this parameter order, or widgets end up in the wrong fields.
     */
    protected LivestoreSettingQ10shopBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HeaderView headerLayout, CheckBox tabDirectSettingCheck, CheckBox tabDisplayStatusChkbx
            , ConstraintLayout tabDisplayStatusLayout, TextView tabDisplayStatusTitle, EditText tabNameEditText
            , ConstraintLayout tabNameSettingLayout, TextView tabNameTextLimit, TextView tabNameTitle) {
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
     * The subclass marks the model dirty and schedules a rebind. Null is allowed.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Relies on DataBindingUtil's default component. LivestoreSettingQ10shopBindingImpl requires
     * one to be set.
     */
    @NonNull
    public static LivestoreSettingQ10shopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivestoreSettingQ10shopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingQ10shopBinding>inflateInternal(inflater, R.layout.livestore_setting_q10shop, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds getRoot() to a container.
     */
    @NonNull
    public static LivestoreSettingQ10shopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivestoreSettingQ10shopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingQ10shopBinding>inflateInternal(inflater, R.layout.livestore_setting_q10shop, null, false, component);
    }

    /**
     * The view must be the root of an inflated livestore_setting_q10shop layout.
     */
    public static LivestoreSettingQ10shopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivestoreSettingQ10shopBinding bind(@NonNull View view, @Nullable Object component) {
        return (LivestoreSettingQ10shopBinding) bind(component, view, R.layout.livestore_setting_q10shop);
    }
}
