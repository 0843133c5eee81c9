/*
 * Declares the typed handle for the bottom-sheet preview layout: public final fields for its five
 * TextViews and one ImageView, plus a CastPreviewListModel variable that subclasses set. Every
 * static inflate method ends in ViewDataBinding.inflateInternal with the
 * bottomsheet_preview_setting layout. The bind methods wrap a view that is already inflated, and
 * the forms without a component pass DataBindingUtil's default component. The fields are set once
 * in the constructor, so a binding stays tied to the views it was built with.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BottomsheetPreviewSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView deletePreview;

    @NonNull
    public final android.widget.TextView previewContent;

    @NonNull
    public final android.widget.ImageView previewImage;

    @NonNull
    public final android.widget.TextView previewTime;

    @NonNull
    public final android.widget.TextView startPreview;

    @NonNull
    public final android.widget.TextView updatePreview;

    @Bindable
    protected net.sytador.qpost.viewmodel.CastPreviewListModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already found, in the parameter order below, and a subclass must pass them in that order.
     */
    protected BottomsheetPreviewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView deletePreview
        , android.widget.TextView previewContent
        , android.widget.ImageView previewImage
        , android.widget.TextView previewTime
        , android.widget.TextView startPreview
        , android.widget.TextView updatePreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deletePreview = deletePreview;
        this.previewContent = previewContent;
        this.previewImage = previewImage;
        this.previewTime = previewTime;
        this.startPreview = startPreview;
        this.updatePreview = updatePreview;
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastPreviewListModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.CastPreviewListModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BottomsheetPreviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through, so with a parent and true the inflated root is added to
        // that parent. The returned binding still holds the layout's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomsheetPreviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomsheetPreviewSettingBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.bottomsheet_preview_setting, root, attachToRoot, component);
    }

    @NonNull
    public static BottomsheetPreviewSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomsheetPreviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root is inflated detached and the caller must
        // place it.
        return ViewDataBinding.<BottomsheetPreviewSettingBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.bottomsheet_preview_setting, null, false, component);
    }

    public static BottomsheetPreviewSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomsheetPreviewSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a bottomsheet_preview_setting layout,
        // the layout id passed to bind.
        return (BottomsheetPreviewSettingBinding)bind(component, view, net.sytador.qpost.R.layout.bottomsheet_preview_setting);
    }
}
