/*
 * Keeps typed references to the views of the livestore_setting_market layout and the TempViewModel
 * they show, and provides static factories that either inflate that layout or attach to an
 * existing root view. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.livestore_setting_market. A subclass fills the final view
 * fields through the protected constructor and implements setViewModel. getViewModel returns null
 * until a view model has been set.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public abstract class LivestoreSettingMarketBinding extends ViewDataBinding {
    @NonNull
    public final TextView displayTitle;
    @NonNull
    public final TextView displayTitleDetail;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final ConstraintLayout publicCheckLayout;
    @NonNull
    public final RadioButton radioCrew;
    @NonNull
    public final RadioButton radioEveryone;
    @NonNull
    public final RadioGroup radioGroupDisplay;
    @NonNull
    public final RadioGroup radioGroupListingPermission;
    @NonNull
    public final RadioButton radioHidden;
    @NonNull
    public final RadioButton radioMembers;
    @NonNull
    public final RadioButton radioOnlyMember;
    @NonNull
    public final CheckBox tabDirectSettingCheck;
    @NonNull
    public final EditText tabNameEditText;
    @NonNull
    public final ConstraintLayout tabNameSettingLayout;
    @NonNull
    public final TextView tabNameTextLimit;
    @NonNull
    public final TextView tabNameTitle;
    @NonNull
    public final TextView titleDetail;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Each view argument goes into a final field, so a reference never changes once the binding
     * exists. The subclass must pass its looked-up views in exactly this parameter order, or the
     * fields will point at the wrong widgets. _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    protected LivestoreSettingMarketBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView displayTitle, TextView displayTitleDetail, HeaderView headerLayout
            , View lineView, ConstraintLayout publicCheckLayout, RadioButton radioCrew, RadioButton radioEveryone
            , RadioGroup radioGroupDisplay, RadioGroup radioGroupListingPermission, RadioButton radioHidden
            , RadioButton radioMembers, RadioButton radioOnlyMember, CheckBox tabDirectSettingCheck
            , EditText tabNameEditText, ConstraintLayout tabNameSettingLayout, TextView tabNameTextLimit
            , TextView tabNameTitle, TextView titleDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayTitle = displayTitle;
        this.displayTitleDetail = displayTitleDetail;
        this.headerLayout = headerLayout;
        this.lineView = lineView;
        this.publicCheckLayout = publicCheckLayout;
        this.radioCrew = radioCrew;
        this.radioEveryone = radioEveryone;
        this.radioGroupDisplay = radioGroupDisplay;
        this.radioGroupListingPermission = radioGroupListingPermission;
        this.radioHidden = radioHidden;
        this.radioMembers = radioMembers;
        this.radioOnlyMember = radioOnlyMember;
        this.tabDirectSettingCheck = tabDirectSettingCheck;
        this.tabNameEditText = tabNameEditText;
        this.tabNameSettingLayout = tabNameSettingLayout;
        this.tabNameTextLimit = tabNameTextLimit;
        this.tabNameTitle = tabNameTitle;
        this.titleDetail = titleDetail;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind. Null is accepted, and
     * the progress binding then receives a null LiveData.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the component DataBindingUtil currently holds as its default.
     * LivestoreSettingMarketBindingImpl checks that a component is present, so a default must be
     * set before this is called.
     */
    @NonNull
    public static LivestoreSettingMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is false, root is used only to supply layout parameters. If it is true, the
     * inflated layout is also added to root.
     */
    @NonNull
    @Deprecated
    public static LivestoreSettingMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingMarketBinding>inflateInternal(inflater, R.layout.livestore_setting_market, root, attachToRoot, component);
    }

    /**
     * Passes no parent and does not attach, so the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static LivestoreSettingMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivestoreSettingMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingMarketBinding>inflateInternal(inflater, R.layout.livestore_setting_market, null, false, component);
    }

    /**
     * The view must be the root of an already inflated livestore_setting_market layout, because
     * the lookup is made under that layout id.
     */
    public static LivestoreSettingMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivestoreSettingMarketBinding bind(@NonNull View view, @Nullable Object component) {
        return (LivestoreSettingMarketBinding) bind(component, view, R.layout.livestore_setting_market);
    }
}
