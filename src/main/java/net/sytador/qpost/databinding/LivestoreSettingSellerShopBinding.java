/*
 * Exposes typed references to the views of the livestore_setting_seller_shop layout and to its
 * TempViewModel, along with static factories that inflate the layout or bind an existing root. All
 * factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.livestore_setting_seller_shop. A subclass supplies the views through the protected
 * constructor and implements setViewModel, and getViewModel returns null until a model is set.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingSellerShopBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton auto;
    @NonNull
    public final RadioGroup displayRadioGroup;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView landingSetting;
    @NonNull
    public final TextView landingSettingExpalin;
    @NonNull
    public final RadioButton liveStore;
    @NonNull
    public final CheckBox onoffCheckBox;
    @NonNull
    public final TextView onoffCheckTitle;
    @NonNull
    public final RadioButton qstore;
    @NonNull
    public final RadioButton sellerShop;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Each view is stored in a final field for the life of the binding. Callers of this
     * constructor must pass views in this exact parameter order, since several parameters share a
     * type, such as four RadioButtons and three TextViews, and a swap would not be caught.
     */
    protected LivestoreSettingSellerShopBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RadioButton auto, RadioGroup displayRadioGroup, HeaderView headerLayout, TextView landingSetting
            , TextView landingSettingExpalin, RadioButton liveStore, CheckBox onoffCheckBox, TextView onoffCheckTitle
            , RadioButton qstore, RadioButton sellerShop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auto = auto;
        this.displayRadioGroup = displayRadioGroup;
        this.headerLayout = headerLayout;
        this.landingSetting = landingSetting;
        this.landingSettingExpalin = landingSettingExpalin;
        this.liveStore = liveStore;
        this.onoffCheckBox = onoffCheckBox;
        this.onoffCheckTitle = onoffCheckTitle;
        this.qstore = qstore;
        this.sellerShop = sellerShop;
    }

    /**
     * Implemented by a subclass. Null is allowed as an argument.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Relies on whatever component DataBindingUtil currently holds as its default.
     */
    @NonNull
    public static LivestoreSettingSellerShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static LivestoreSettingSellerShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingSellerShopBinding>inflateInternal(inflater, R.layout.livestore_setting_seller_shop, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static LivestoreSettingSellerShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivestoreSettingSellerShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingSellerShopBinding>inflateInternal(inflater, R.layout.livestore_setting_seller_shop, null, false, component);
    }

    /**
     * The view must be the root of an inflated livestore_setting_seller_shop layout, because the
     * lookup is made under that layout id.
     */
    public static LivestoreSettingSellerShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivestoreSettingSellerShopBinding bind(@NonNull View view, @Nullable Object component) {
        return (LivestoreSettingSellerShopBinding) bind(component, view, R.layout.livestore_setting_seller_shop);
    }
}
