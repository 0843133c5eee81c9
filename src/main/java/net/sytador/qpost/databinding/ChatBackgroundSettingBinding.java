/*
 * Declares the binding for the chat background setting layout. It exposes the background preview
 * image and the header view as fields and holds a TempViewModel variable whose setter a subclass
 * implements. Static inflate and bind methods load or attach the chat_background_setting layout
 * through ViewDataBinding, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ChatBackgroundSettingBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; getViewModel only returns it, and it is null until
     * set.
     */
    @Bindable
    protected TempViewModel mViewModel;

    public final ImageView backgroundPreview;

    public final HeaderView headerLayout;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will use.
     */
    protected ChatBackgroundSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backgroundPreview, HeaderView headerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundPreview = backgroundPreview;
        this.headerLayout = headerLayout;
    }
    public abstract void setViewModel(@Nullable TempViewModel ViewModel);
    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ChatBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatBackgroundSettingBinding>inflateInternal(inflater, R.layout.chat_background_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ChatBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ChatBackgroundSettingBinding>inflateInternal(inflater, R.layout.chat_background_setting, null, false, component);
    }
    @NonNull
    public static ChatBackgroundSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBackgroundSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view to this layout and casts the result to this binding type.
        return (ChatBackgroundSettingBinding)bind(component, view, R.layout.chat_background_setting);
    }
}
