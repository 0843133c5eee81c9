/*
 * Gives typed access to the gallery_change_popup layout's two text views, changeNotice and
 * storeNoticeButton, which the constructor stores once in final fields. Static inflate and bind
 * methods fill in DataBindingUtil's default component when none is given and hand the layout id to
 * ViewDataBinding, which returns the concrete binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryChangePopupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView changeNotice;

    @NonNull
    public final android.widget.TextView storeNoticeButton;

    /**
     * Both views are passed by position and share the TextView type, so swapping them in a
     * subclass would go unnoticed by the compiler.
     */
    protected GalleryChangePopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView changeNotice
        , android.widget.TextView storeNoticeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeNotice = changeNotice;
        this.storeNoticeButton = storeNoticeButton;
    }

    @NonNull
    public static GalleryChangePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GalleryChangePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards root and attachToRoot unchanged to the inflater inside inflateInternal.
        return ViewDataBinding.<GalleryChangePopupBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.gallery_change_popup, root, attachToRoot, component);
    }

    @NonNull
    public static GalleryChangePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GalleryChangePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is not attached anywhere.
        return ViewDataBinding.<GalleryChangePopupBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.gallery_change_popup, null, false, component);
    }

    public static GalleryChangePopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GalleryChangePopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from gallery_change_popup.
        return (GalleryChangePopupBinding)bind(component, view, net.sytador.qpost.R.layout.gallery_change_popup);
    }
}
