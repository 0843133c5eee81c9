/*
 * Holds typed references to four named views of the cast_dialog_html layout: an ImageView, a plain
 * View, a RelativeLayout and a FrameLayout. It offers static ways to inflate or attach them.
 * Inflation goes through ViewDataBinding.inflateInternal with the cast_dialog_html id. Attaching
 * goes through the library's bind lookup. The overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent(). The subclass assigns every field once through the
 * protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastDialogHtmlBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.view.View dialogEmptyView;

    @NonNull
    public final android.widget.RelativeLayout dialogLayout;

    @NonNull
    public final android.widget.FrameLayout webContainer;

    /**
     * Views arrive in alphabetical order of the field names; _localFieldCount tells the superclass
     * how many observable fields to watch.
     */
    protected CastDialogHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnClose
        , android.view.View dialogEmptyView
        , android.widget.RelativeLayout dialogLayout
        , android.widget.FrameLayout webContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.dialogEmptyView = dialogEmptyView;
        this.dialogLayout = dialogLayout;
        this.webContainer = webContainer;
    }

    @NonNull
    public static CastDialogHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless the app installed one with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CastDialogHtmlBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_html, root, attachToRoot, component);
    }

    @NonNull
    public static CastDialogHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the result is detached and the XML root layout
        // params are not applied.
        return ViewDataBinding.<CastDialogHtmlBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_html, null, false, component);
    }

    public static CastDialogHtmlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogHtmlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view is the root of cast_dialog_html, which is the id
        // the lookup checks.
        return (CastDialogHtmlBinding)bind(component, view, net.sytador.qpost.R.layout.cast_dialog_html);
    }
}
