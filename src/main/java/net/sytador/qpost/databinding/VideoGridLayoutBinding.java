/*
 * Declares the typed handle for the video_grid_layout view tree: sixteen public view references, a
 * bindable TempViewModel slot, and static inflate and bind factories. The factories hand the
 * layout id to ViewDataBinding, which builds the concrete binding for that layout, so callers
 * reach the views without findViewById. Overloads that take an explicit component are deprecated;
 * the rest fill in DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class VideoGridLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelBtn;
    @NonNull
    public final ImageButton closeBtn;
    @NonNull
    public final RelativeLayout galleryGridHeader;
    @NonNull
    public final TextView noVideo;
    @NonNull
    public final TextView selectCancelBtn;
    @NonNull
    public final TextView sendBtn;
    @NonNull
    public final TextView tabVideoLive;
    @NonNull
    public final RadioButton videoAll;
    @NonNull
    public final LinearLayout videoDeleteBtn;
    @NonNull
    public final TextView videoEditBtn;
    /**
     * Grid view from the in.srain.cube library that can carry header and footer views; the
     * inflated layout has to contain a view of this type for the cast in the concrete binding to
     * succeed.
     */
    @NonNull
    public final GridViewWithHeaderAndFooter videoGridview;
    @NonNull
    public final TextView videoListTitle;
    @NonNull
    public final RadioButton videoLive;
    @NonNull
    public final RadioGroup videoRadioGroupLayout;
    @NonNull
    public final RelativeLayout videoSendBox;
    @NonNull
    public final RadioButton videoUrl;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * localFieldCount sizes the base class's table of observed LiveData slots; the view arguments
     * arrive already cast from the bindings array.
     */
    protected VideoGridLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelBtn, ImageButton closeBtn, RelativeLayout galleryGridHeader, TextView noVideo, TextView selectCancelBtn, TextView sendBtn, TextView tabVideoLive, RadioButton videoAll, LinearLayout videoDeleteBtn, TextView videoEditBtn, GridViewWithHeaderAndFooter videoGridview, TextView videoListTitle, RadioButton videoLive, RadioGroup videoRadioGroupLayout, RelativeLayout videoSendBox, RadioButton videoUrl) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.closeBtn = closeBtn;
        this.galleryGridHeader = galleryGridHeader;
        this.noVideo = noVideo;
        this.selectCancelBtn = selectCancelBtn;
        this.sendBtn = sendBtn;
        this.tabVideoLive = tabVideoLive;
        this.videoAll = videoAll;
        this.videoDeleteBtn = videoDeleteBtn;
        this.videoEditBtn = videoEditBtn;
        this.videoGridview = videoGridview;
        this.videoListTitle = videoListTitle;
        this.videoLive = videoLive;
        this.videoRadioGroupLayout = videoRadioGroupLayout;
        this.videoSendBox = videoSendBox;
        this.videoUrl = videoUrl;
    }

    /**
     * Left abstract; VideoGridLayoutBindingImpl stores the model, marks its dirty bit and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so that component must be able to supply a
        // CommonBindingComponent or VideoGridLayoutBindingImpl fails while being constructed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoGridLayoutBinding>inflateInternal(inflater, R.layout.video_grid_layout, root, attachToRoot, component);
    }

    @NonNull
    public static VideoGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not resolved against a container and the
        // tree stays detached.
        return ViewDataBinding.<VideoGridLayoutBinding>inflateInternal(inflater, R.layout.video_grid_layout, null, false, component);
    }

    public static VideoGridLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated video_grid_layout tree, because the result is
        // cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoGridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoGridLayoutBinding)bind(component, view, R.layout.video_grid_layout);
    }
}
