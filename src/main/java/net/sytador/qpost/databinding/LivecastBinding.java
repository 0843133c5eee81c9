/*
 * Declares the abstract binding for the livecast layout. It holds public final fields for each
 * view with an id, including two nested bindings for included layouts, plus a bindable
 * CastViewModel slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.livecast. The data binding library
 * therefore supplies the concrete subclass, which implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.message.ui.square.camcoder2.CastImageVideoSelectorLayout;
import net.sytador.qpost.ui.video.camcoder.SrsCameraView;
import net.sytador.qpost.ui.video.videoPlayerService.LiveCastEventLayout;
import net.sytador.qpost.viewmodel.CastViewModel;

public abstract class LivecastBinding extends ViewDataBinding {

    public final View alphaView;

    public final View animationLayout;

    /**
     * Holds the binding of an included layout, not a plain view. LivecastBindingImpl registers it
     * as a contained binding.
     */
    public final CastHeaderLayoutBinding castHeaderLayout;

    public final CastImageVideoSelectorLayout castImageVideoSelector;

    public final RelativeLayout countLayout;

    public final TextView countText;

    public final LiveCastEventLayout eventLayout;

    public final SrsCameraView glsurfaceviewCamera;

    public final RelativeLayout onairEndLayout;

    /**
     * Also an included layout's binding. The subclass passes the view model to it on each rebind.
     */
    public final LivecastOnairBinding onairLayout;

    public final RelativeLayout root;

    /**
     * Set only through the subclass's setViewModel. That method also calls notifyPropertyChanged,
     * so observers of this bindable property hear about the change.
     */
    @Bindable
    protected CastViewModel mViewModel;

    protected LivecastBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View alphaView, View animationLayout, CastHeaderLayoutBinding castHeaderLayout,
            CastImageVideoSelectorLayout castImageVideoSelector, RelativeLayout countLayout,
            TextView countText, LiveCastEventLayout eventLayout, SrsCameraView glsurfaceviewCamera,
            RelativeLayout onairEndLayout, LivecastOnairBinding onairLayout, RelativeLayout root) {
        // _localFieldCount sizes the observer slots the subclass uses for its observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.alphaView = alphaView;
        this.animationLayout = animationLayout;
        this.castHeaderLayout = castHeaderLayout;
        this.castImageVideoSelector = castImageVideoSelector;
        this.countLayout = countLayout;
        this.countText = countText;
        this.eventLayout = eventLayout;
        this.glsurfaceviewCamera = glsurfaceviewCamera;
        this.onairEndLayout = onairEndLayout;
        this.onairLayout = onairLayout;
        this.root = root;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind rather than
     * updating views at once.
     */
    public abstract void setViewModel(@Nullable CastViewModel viewModel);

    @Nullable
    public CastViewModel getViewModel() {
        return mViewModel;
    }

    public static LivecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one. The subclass requires
        // it to provide a CommonBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LivecastBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.livecast, root, attachToRoot, bindingComponent);
    }
    public static LivecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (LivecastBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.livecast, null, false, bindingComponent);
    }
    public static LivecastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivecastBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result, so view must be the root of a layout inflated from R.layout.livecast.
        return (LivecastBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.livecast);
    }
}
