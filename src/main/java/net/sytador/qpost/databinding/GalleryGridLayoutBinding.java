/*
 * Declares typed fields for thirteen views of the gallery_grid_layout resource, a bindable view
 * model, and static factories that inflate that resource or attach to an already inflated view.
 * Subclasses receive the views through the protected constructor and must supply setViewModel,
 * while getViewModel only reads the stored field. Every inflate overload ends in inflateInternal
 * with the same layout id. The one-argument-shorter forms fill in DataBindingUtil's default
 * component and forward to the deprecated overloads.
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

public abstract class GalleryGridLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout albumFragment;

    @NonNull
    public final android.widget.RelativeLayout btnLayout;

    @NonNull
    public final android.widget.ImageView galleryBackImageview;

    @NonNull
    public final android.widget.TextView galleryCountTextview;

    @NonNull
    public final android.widget.GridView galleryGridview;

    @NonNull
    public final android.widget.TextView galleryNextTextview;

    @NonNull
    public final android.widget.LinearLayout imageSendBox;

    @NonNull
    public final android.widget.TextView pickerTitle;

    @NonNull
    public final android.widget.ImageView pickerTitleArrow;

    @NonNull
    public final android.widget.TextView selectToDevice;

    @NonNull
    public final android.widget.TextView selectToLivecast;

    @NonNull
    public final android.widget.LinearLayout sendBtn;

    @NonNull
    public final net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager viewPager;

    /**
     * Kept here so getViewModel works for any subclass; only the subclass setter writes it, and it
     * may be null.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding; the views are stored as given, so a
     * subclass must pass them in exactly this parameter order.
     */
    protected GalleryGridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout albumFragment
        , android.widget.RelativeLayout btnLayout
        , android.widget.ImageView galleryBackImageview
        , android.widget.TextView galleryCountTextview
        , android.widget.GridView galleryGridview
        , android.widget.TextView galleryNextTextview
        , android.widget.LinearLayout imageSendBox
        , android.widget.TextView pickerTitle
        , android.widget.ImageView pickerTitleArrow
        , android.widget.TextView selectToDevice
        , android.widget.TextView selectToLivecast
        , android.widget.LinearLayout sendBtn
        , net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumFragment = albumFragment;
        this.btnLayout = btnLayout;
        this.galleryBackImageview = galleryBackImageview;
        this.galleryCountTextview = galleryCountTextview;
        this.galleryGridview = galleryGridview;
        this.galleryNextTextview = galleryNextTextview;
        this.imageSendBox = imageSendBox;
        this.pickerTitle = pickerTitle;
        this.pickerTitleArrow = pickerTitleArrow;
        this.selectToDevice = selectToDevice;
        this.selectToLivecast = selectToLivecast;
        this.sendBtn = sendBtn;
        this.viewPager = viewPager;
    }

    /**
     * GalleryGridLayoutBindingImpl stores the model in mViewModel, sets its dirty bit and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GalleryGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component, which stays
        // null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GalleryGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GalleryGridLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.gallery_grid_layout, root, attachToRoot, component);
    }

    @NonNull
    public static GalleryGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GalleryGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view comes back on its own.
        return ViewDataBinding.<GalleryGridLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.gallery_grid_layout, null, false, component);
    }

    public static GalleryGridLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GalleryGridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from gallery_grid_layout; bind looks up the
        // binding class registered for that layout id.
        return (GalleryGridLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.gallery_grid_layout);
    }
}
