/*
 * Typed handle for the wallpaper_grid_layout layout that exposes the header and grid views and
 * holds a TempViewModel for a subclass to bind into the layout. The static inflate and bind
 * overloads pass that layout id to ViewDataBinding, and they supply DataBindingUtil's default
 * component when none is given. A subclass's setViewModel writes the view model to the protected
 * mViewModel field, and getViewModel reads it back.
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
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class WallpaperGridLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final RecyclerView wallpaperGridview;
    @Bindable
    protected TempViewModel mViewModel;
    protected WallpaperGridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderView headerLayout, RecyclerView wallpaperGridview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.wallpaperGridview = wallpaperGridview;
    }
    /**
     * WallpaperGridLayoutBindingImpl stores the model, sets its own dirty bit and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);
    @Nullable
    public TempViewModel getViewModel() {
        // Returns whatever was last set, including null.
        return mViewModel;
    }
    @NonNull
    public static WallpaperGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                     boolean attachToRoot) {
        // Fills in the default component; with attachToRoot false the parent only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WallpaperGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        // The returned object's type comes from the layout id, so this cast relies on
        // wallpaper_grid_layout being mapped to a subclass of this class.
        return ViewDataBinding.<WallpaperGridLayoutBinding>inflateInternal(inflater, R.layout.wallpaper_grid_layout,
                root, attachToRoot, component);
    }
    @NonNull
    public static WallpaperGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WallpaperGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root with no parent layout
        // params.
        return ViewDataBinding.<WallpaperGridLayoutBinding>inflateInternal(inflater, R.layout.wallpaper_grid_layout,
                null, false, component);
    }
    public static WallpaperGridLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WallpaperGridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from wallpaper_grid_layout instead of inflating a
        // new one.
        return (WallpaperGridLayoutBinding)bind(component, view, R.layout.wallpaper_grid_layout);
    }
}
