/*
 * Exposes the six views of category_activity_layout, among them a RecyclerView, a rounded image
 * view and two wrapping RelativeLayouts, together with a TempViewModel slot that the layout's
 * binding expressions read. Callers obtain an instance through inflate, which builds the layout,
 * or through bind, which wraps a view tree that already exists. The overloads without a component
 * fall through to DataBindingUtil's default component. After construction the caller supplies the
 * model through setViewModel, whose concrete implementation stores it and schedules a rebind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class CategoryActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView categoryRecyclerView;
    @NonNull
    public final TextView disText;
    @NonNull
    public final RelativeLayout recyclerWrapLayout;
    @NonNull
    public final SYTADOR_ImageRoundedView searchImage;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final RelativeLayout textWrapLayout;
    @Bindable
    protected TempViewModel mViewModel;

    protected CategoryActivityLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView categoryRecyclerView, TextView disText,
            RelativeLayout recyclerWrapLayout, SYTADOR_ImageRoundedView searchImage,
            LinearLayout secondLayout, RelativeLayout textWrapLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryRecyclerView = categoryRecyclerView;
        this.disText = disText;
        this.recyclerWrapLayout = recyclerWrapLayout;
        this.searchImage = searchImage;
        this.secondLayout = secondLayout;
        this.textWrapLayout = textWrapLayout;
    }

    /**
     * This is abstract so the concrete binding can both keep the reference and mark its
     * expressions dirty; a null model is accepted, and the model-driven views then receive null.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    /**
     * Returns the last model passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CategoryActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CategoryActivityLayoutBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.category_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with no parent, so the returned root is detached and the caller
        // must attach it.
        return (CategoryActivityLayoutBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.category_activity_layout, null, false, component);
    }

    public static CategoryActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryActivityLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a category_activity_layout tree, or the cast to this type
        // fails.
        return (CategoryActivityLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.category_activity_layout);
    }
}
