/*
 * Abstract data binding for a progress item layout holding a ProgressBar and a loading TextView,
 * plus a bindable MainTweetViewModel variable. Callers set the model through the abstract
 * setViewModel and read it back with getViewModel. The static factories inflate item_progress or
 * bind an already inflated copy, using DataBindingUtil's default component when none is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class ItemProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar circleProgressBar;
    @NonNull
    public final TextView loadingText;
    @Bindable
    protected MainTweetViewModel mViewModel;

    protected ItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ProgressBar circleProgressBar, TextView loadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgressBar = circleProgressBar;
        this.loadingText = loadingText;
    }

    /**
     * Returns whatever mViewModel last held, which is null before any model has been set.
     */
    public MainTweetViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

    @NonNull
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return ViewDataBinding.<ItemProgressBinding>inflateInternal(inflater, R.layout.item_progress, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Inflates with no parent, so the item is not attached and gets no container layout
        // parameters.
        return ViewDataBinding.<ItemProgressBinding>inflateInternal(inflater, R.layout.item_progress, null, false, component);
    }

    public static ItemProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_progress, and the result is cast to this type.
        return (ItemProgressBinding) bind(component, view, R.layout.item_progress);
    }
}
