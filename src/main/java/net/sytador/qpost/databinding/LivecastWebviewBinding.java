/*
 * Declares the binding for the livecast_webview layout. It holds the close button and three
 * RelativeLayouts as final fields, and offers static factories that either inflate that layout or
 * bind to an already inflated view. It declares no bindable variables, so nothing here marks
 * bindings dirty.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LivecastWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeRecommendGoodsBtn;
    @NonNull
    public final RelativeLayout webCastSettingHeaderLayout;
    @NonNull
    public final RelativeLayout webContainer;
    @NonNull
    public final RelativeLayout webviewRoot;
    protected LivecastWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeRecommendGoodsBtn
        , RelativeLayout webCastSettingHeaderLayout
        , RelativeLayout webContainer
        , RelativeLayout webviewRoot
    ) {
        // The views passed in were already found in the inflated tree; each is stored once and
        // never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeRecommendGoodsBtn = closeRecommendGoodsBtn;
        this.webCastSettingHeaderLayout = webCastSettingHeaderLayout;
        this.webContainer = webContainer;
        this.webviewRoot = webviewRoot;
    }
    /**
     * Delegates using the default binding component from DataBindingUtil.
     */
    @NonNull
    public static LivecastWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivecastWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LivecastWebviewBinding)androidx.databinding.ViewDataBinding.<LivecastWebviewBinding>inflateInternal(inflater, R.layout.livecast_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LivecastWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivecastWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (LivecastWebviewBinding)androidx.databinding.ViewDataBinding.<LivecastWebviewBinding>inflateInternal(inflater, R.layout.livecast_webview, null, false, bindingComponent);
    }
    public static LivecastWebviewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivecastWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds against the livecast_webview layout id, so the view passed in must be the root of
        // that layout.
        return (LivecastWebviewBinding)bind(bindingComponent, view, R.layout.livecast_webview);
    }
}
