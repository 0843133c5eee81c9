/*
 * Holds typed references to every bound view of the store_setting_type_market_dialog layout, and
 * offers static entry points that inflate the layout or bind an existing view to it. Each entry
 * point funnels into the ViewDataBinding helpers with the layout id and a binding component,
 * taking the default component when none is given. The concrete subclass builds the instance,
 * fills these final fields through the protected constructor, and implements setViewModel. Two
 * radio groups and their five radio buttons sit beside the title, message, close and action views.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StoreSettingTypeMarketDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView apply;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final View lineView;
    /**
     * A plain View rather than a text or image widget. Nothing in this class reads it beyond
     * holding the reference.
     */
    @NonNull
    public final RadioButton radioCrew;
    @NonNull
    public final RadioButton radioEveryone;
    /**
     * Holds the radio buttons for the display choice. It is kept separately from
     * radioGroupListingPermission, so each group's checked state is independent.
     */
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
    public final LinearLayout rootView;
    @NonNull
    public final TextView tabType1Msg;
    @NonNull
    public final TextView tabType1Title;
    @NonNull
    public final TextView tabType2Msg;
    @NonNull
    public final TextView tabType2Title;
    @NonNull
    public final TextView title;
    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    /**
     * The argument order must match the order in which the subclass passes its mapped view slots.
     * Two arguments of the same type swapped here, such as tabType1Msg and tabType1Title, would
     * compile but wire the wrong views.
     */
    protected StoreSettingTypeMarketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView apply, ImageView btnClose, TextView cancel, View lineView, RadioButton radioCrew
            , RadioButton radioEveryone, RadioGroup radioGroupDisplay, RadioGroup radioGroupListingPermission
            , RadioButton radioHidden, RadioButton radioMembers, RadioButton radioOnlyMember
            , LinearLayout rootView, TextView tabType1Msg, TextView tabType1Title
            , TextView tabType2Msg, TextView tabType2Title, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apply = apply;
        this.btnClose = btnClose;
        this.cancel = cancel;
        this.lineView = lineView;
        this.radioCrew = radioCrew;
        this.radioEveryone = radioEveryone;
        this.radioGroupDisplay = radioGroupDisplay;
        this.radioGroupListingPermission = radioGroupListingPermission;
        this.radioHidden = radioHidden;
        this.radioMembers = radioMembers;
        this.radioOnlyMember = radioOnlyMember;
        this.rootView = rootView;
        this.tabType1Msg = tabType1Msg;
        this.tabType1Title = tabType1Title;
        this.tabType2Msg = tabType2Msg;
        this.tabType2Title = tabType2Title;
        this.title = title;
    }

    /**
     * Left to the subclass, which decides what else happens besides storing the value.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);

    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static StoreSettingTypeMarketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. If none was registered, the
        // subclass constructor rejects the null component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreSettingTypeMarketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal returns the binding created for the given
        // layout id. A view hierarchy from another layout never reaches this type.
        return ((StoreSettingTypeMarketDialogBinding) ViewDataBinding.<StoreSettingTypeMarketDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.store_setting_type_market_dialog, root, attachToRoot, component));
    }

    @NonNull
    public static StoreSettingTypeMarketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreSettingTypeMarketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the returned binding's root view stands
        // alone until the caller adds it to a container.
        return ((StoreSettingTypeMarketDialogBinding) ViewDataBinding.<StoreSettingTypeMarketDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.store_setting_type_market_dialog, null, false, component));
    }

    public static StoreSettingTypeMarketDialogBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new hierarchy, again with
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    public static StoreSettingTypeMarketDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the framework builds the binding class registered for this
        // layout.
        return (StoreSettingTypeMarketDialogBinding) bind(component, view, net.sytador.qpost.R.layout.store_setting_type_market_dialog);
    }
}
