/*
 * Holds typed references to the views of the activity_zoom_setting layout and the
 * ZoomSettingViewModel bound to it, with static factories that inflate or bind that layout. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal with R.layout.activity_zoom_setting, and
 * bind likewise routes to the base bind with that id. View references are fixed in final fields at
 * construction, while a subclass's setViewModel stores the model in mViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.ZoomSettingViewModel;

public abstract class ActivityZoomSettingBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so it always refers to the
     * same view of the inflated layout.
     */
    public final BasicButtonView btnDone;

    public final HeaderView headerLayout;

    public final TextView inputSectionTitle;

    public final TextView listTitle;

    public final RecyclerView listView;

    public final EditText meettingIdInputText;

    public final TextView meettingIdLabel;

    public final EditText meettingNameInputText;

    public final TextView meettingNameLabel;

    public final EditText meettingPasswordInputText;

    public final TextView meettingPasswordLabel;

    @Bindable
    protected ZoomSettingViewModel mViewModel;

    /**
     * View arguments are positional and must match the order a subclass passes them, since views
     * of the same type could be swapped without a compile error.
     */
    protected ActivityZoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BasicButtonView btnDone, HeaderView headerLayout, TextView inputSectionTitle,
        TextView listTitle, RecyclerView listView, EditText meettingIdInputText,
        TextView meettingIdLabel, EditText meettingNameInputText, TextView meettingNameLabel,
        EditText meettingPasswordInputText, TextView meettingPasswordLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.headerLayout = headerLayout;
        this.inputSectionTitle = inputSectionTitle;
        this.listTitle = listTitle;
        this.listView = listView;
        this.meettingIdInputText = meettingIdInputText;
        this.meettingIdLabel = meettingIdLabel;
        this.meettingNameInputText = meettingNameInputText;
        this.meettingNameLabel = meettingNameLabel;
        this.meettingPasswordInputText = meettingPasswordInputText;
        this.meettingPasswordLabel = meettingPasswordLabel;
    }

    /**
     * Implementations must store the model and mark the binding dirty so its values are bound on
     * the next pass.
     */
    public abstract void setViewModel(@Nullable ZoomSettingViewModel viewModel);

    @Nullable
    public ZoomSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityZoomSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityZoomSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityZoomSettingBinding>inflateInternal(inflater, R.layout.activity_zoom_setting, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, leaving placement to the caller.
     */
    @NonNull
    public static ActivityZoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityZoomSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityZoomSettingBinding>inflateInternal(inflater, R.layout.activity_zoom_setting, null, false, component);
    }
    /**
     * Wraps an already inflated view, which must be the root of an activity_zoom_setting layout,
     * rather than inflating a new one.
     */
    public static ActivityZoomSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityZoomSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityZoomSettingBinding)bind(component, view, R.layout.activity_zoom_setting);
    }
}
