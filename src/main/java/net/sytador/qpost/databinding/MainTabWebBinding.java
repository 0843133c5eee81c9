/*
 * Holds direct references to the three views of the main_tab_web layout and a nullable
 * Qoo10LiveMainModel, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.main_tab_web, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Storing the model is left to a subclass through
 * setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.Qoo10LiveMainModel;

public abstract class MainTabWebBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final FrameLayout subPage;
    @Bindable
    protected Qoo10LiveMainModel mViewModel;

    protected MainTabWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, RelativeLayout root, FrameLayout subPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.root = root;
        this.subPage = subPage;
    }

    /**
     * The subclass decides whether setting the model also schedules a rebind; getViewModel only
     * returns what it stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable Qoo10LiveMainModel viewModel);

    @Nullable
    public Qoo10LiveMainModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.main_tab_web, root, attachToRoot, component);
    }

    @NonNull
    public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is detached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.<MainTabWebBinding>inflateInternal(inflater, R.layout.main_tab_web, null, false, component);
    }

    @NonNull
    public static MainTabWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTabWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from main_tab_web, since that layout id
        // selects the binding class.
        return (MainTabWebBinding) bind(component, view, R.layout.main_tab_web);
    }
}
