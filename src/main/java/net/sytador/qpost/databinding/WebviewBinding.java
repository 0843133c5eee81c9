/*
 * Typed handle for the webview layout that exposes the web view, the progress bar, the
 * swipe-refresh container and the outer layout, and holds a WebViewModel for a subclass to bind.
 * The static inflate and bind overloads pass the layout id to ViewDataBinding and supply
 * DataBindingUtil's default component when none is given. A subclass's setViewModel writes the
 * view model to the protected mViewModel field, and getViewModel returns it.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.web.NestedWebView;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class WebviewBinding extends ViewDataBinding {
    @NonNull
    public final NestedWebView contentsWebview;
    @NonNull
    public final ProgressBar webProgressBar;
    @NonNull
    public final SwipeRefreshLayout webSwipe;
    @NonNull
    public final RelativeLayout webviewLayout;
    @Bindable
    protected WebViewModel mViewModel;
    /**
     * WebviewBindingImpl passes 1 as _localFieldCount to reserve an observed slot for the
     * loadWebView LiveData.
     */
    protected WebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedWebView contentsWebview, ProgressBar webProgressBar, SwipeRefreshLayout webSwipe, RelativeLayout webviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentsWebview = contentsWebview;
        this.webProgressBar = webProgressBar;
        this.webSwipe = webSwipe;
        this.webviewLayout = webviewLayout;
    }
    /**
     * WebviewBindingImpl stores the model, sets dirty bit 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable WebViewModel viewModel);
    @Nullable
    public WebViewModel getViewModel() {
        // Returns the last model set, or null.
        return mViewModel;
    }
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                         boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params for the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                         boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the webview layout id being mapped to a subclass of this class.
        return ViewDataBinding.<WebviewBinding>inflateInternal(inflater, R.layout.webview,
                root, attachToRoot, component);
    }
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root without parent layout
        // params.
        return ViewDataBinding.<WebviewBinding>inflateInternal(inflater, R.layout.webview,
                null, false, component);
    }
    public static WebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from the webview layout rather than inflating again.
        return (WebviewBinding)bind(component, view, R.layout.webview);
    }
}
