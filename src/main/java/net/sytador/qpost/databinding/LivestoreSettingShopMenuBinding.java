/*
 * Declares the typed binding for the shop-menu settings layout: one public final field per view
 * the layout gives an id, plus the bindable TempViewModel. A concrete subclass passes the resolved
 * views to the constructor, and this class stores them. The static inflate and bind methods pass
 * the livestore_setting_shop_menu resource to ViewDataBinding and cast the binding it returns to
 * this type. The overloads that take no component fill in DataBindingUtil's default component. A
 * binding that requires a component, as the shop-menu implementation does through
 * ensureBindingComponentIsNotNull, therefore needs that default to be set before these calls.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingShopMenuBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected TempViewModel mViewModel;
    // views

    @NonNull
    public final TextView contentsSetting;
    @NonNull
    public final TextView contentsSettingBtn;
    @NonNull
    public final TextView contentsSettingExpalin;
    @NonNull
    public final TextView displaySetting;
    /**
     * HeaderView is an app view type; in the shop-menu implementation it comes from an id-only
     * slot, so no binding expression touches it.
     */
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView liveorderQrcodeBtn;
    @NonNull
    public final TextView liveorderQrcodeExplanation;

    @NonNull
    public final LinearLayout onOffLayout;
    @NonNull
    public final ConstraintLayout settingContentsLayout;
    @NonNull
    public final ConstraintLayout settingQrLayout;
    @NonNull
    public final ConstraintLayout settingTempleteLayout;
    @NonNull
    public final RadioGroup settingTempleteRadiogroup;
    @NonNull
    public final CheckBox shopMenuDisplayBtn;
    @NonNull
    public final LinearLayout shopMenuLayout;
    @NonNull
    public final TextView shopMenuSettingExplain;
    @NonNull
    public final RelativeLayout shopOnoffLayout;
    @NonNull
    public final CheckBox tabDirectSettingCheck;
    /**
     * Filled from an id-only slot, so the binding never writes its text; whatever the user types
     * is left to the app.
     */
    @NonNull
    public final EditText tabNameEditText;
    @NonNull
    public final ConstraintLayout tabNameSettingLayout;
    @NonNull
    public final TextView tabNameTextLimit;
    @NonNull
    public final TextView tabNameTitle;
    @NonNull
    public final RadioButton templeteHorizontalRadiobtn;
    @NonNull
    public final RadioButton templeteTileRadiobtn;
    @NonNull
    public final TextView templeteTitleText;



    /**
     * Subclasses must pass the views in exactly this parameter order; localFieldCount sizes the
     * base class's table of observed fields, and the shop-menu implementation passes 1 for its
     * progressMsg LiveData.
     */
    protected LivestoreSettingShopMenuBinding(Object bindingComponent, View root, int localFieldCount
            , TextView contentsSetting
            , TextView contentsSettingBtn
            , TextView contentsSettingExpalin
            , TextView displaySetting
            , HeaderView headerLayout
            , TextView liveorderQrcodeBtn
            , TextView liveorderQrcodeExplanation
            , LinearLayout onOffLayout
            , ConstraintLayout settingContentsLayout
            , ConstraintLayout settingQrLayout
            , ConstraintLayout settingTempleteLayout
            , RadioGroup settingTempleteRadiogroup
            , CheckBox shopMenuDisplayBtn
            , LinearLayout shopMenuLayout
            , TextView shopMenuSettingExplain
            , RelativeLayout shopOnoffLayout
            , CheckBox tabDirectSettingCheck
            , EditText tabNameEditText
            , ConstraintLayout tabNameSettingLayout
            , TextView tabNameTextLimit
            , TextView tabNameTitle
            , RadioButton templeteHorizontalRadiobtn
            , RadioButton templeteTileRadiobtn
            , TextView templeteTitleText
    ) {
        // The base is built first, and until the assignments below finish the final view fields
        // are still null.
        super(bindingComponent, root, localFieldCount);
        this.contentsSetting = contentsSetting;
        this.contentsSettingBtn = contentsSettingBtn;
        this.contentsSettingExpalin = contentsSettingExpalin;
        this.displaySetting = displaySetting;
        this.headerLayout = headerLayout;
        this.liveorderQrcodeBtn = liveorderQrcodeBtn;
        this.liveorderQrcodeExplanation = liveorderQrcodeExplanation;
        this.onOffLayout = onOffLayout;
        this.settingContentsLayout = settingContentsLayout;
        this.settingQrLayout = settingQrLayout;
        this.settingTempleteLayout = settingTempleteLayout;
        this.settingTempleteRadiogroup = settingTempleteRadiogroup;
        this.shopMenuDisplayBtn = shopMenuDisplayBtn;
        this.shopMenuLayout = shopMenuLayout;
        this.shopMenuSettingExplain = shopMenuSettingExplain;
        this.shopOnoffLayout = shopOnoffLayout;
        this.tabDirectSettingCheck = tabDirectSettingCheck;
        this.tabNameEditText = tabNameEditText;
        this.tabNameSettingLayout = tabNameSettingLayout;
        this.tabNameTextLimit = tabNameTextLimit;
        this.tabNameTitle = tabNameTitle;
        this.templeteHorizontalRadiobtn = templeteHorizontalRadiobtn;
        this.templeteTileRadiobtn = templeteTileRadiobtn;
        this.templeteTitleText = templeteTitleText;
    }

    /**
     * The implementation stores the model in mViewModel, marks it dirty and requests a rebind, so
     * the views reflect a new model only after the next binding pass; null is accepted.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);


    /**
     * Returns the model last given to setViewModel, or null before any call.
     */
    public TempViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LivestoreSettingShopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app has installed
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreSettingShopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only supplies layout parameters and the inflated
        // view is not added to it.
        return androidx.databinding.ViewDataBinding.<LivestoreSettingShopMenuBinding>inflateInternal(inflater, R.layout.livestore_setting_shop_menu, root, attachToRoot, component);
    }
    @NonNull
    public static LivestoreSettingShopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout parameters from one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreSettingShopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, matching the single-argument overload
        // above.
        return androidx.databinding.ViewDataBinding.<LivestoreSettingShopMenuBinding>inflateInternal(inflater, R.layout.livestore_setting_shop_menu, null, false, component);
    }
    @NonNull
    public static LivestoreSettingShopMenuBinding bind(@NonNull View view) {
        // For a view that is already inflated; it should come from livestore_setting_shop_menu,
        // the layout id the deprecated overload passes to the framework.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreSettingShopMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The framework's bind receives this layout's id, and its result is cast to this type.
        return (LivestoreSettingShopMenuBinding)bind(component, view, R.layout.livestore_setting_shop_menu);
    }
}
