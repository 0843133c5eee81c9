/*
 * Declares typed fields for eight views of the gallery_grid_live_video resource and static
 * factories that inflate that resource or attach to an existing view. It has no bindable variable,
 * so a subclass only has to pass the views into the protected constructor. The shorter factory
 * forms fill in DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads call inflateInternal or bind with this layout id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryGridLiveVideoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView contents;

    @NonNull
    public final android.widget.TextView date;

    @NonNull
    public final android.widget.FrameLayout dateLayout;

    @NonNull
    public final android.widget.ImageView galleryThumbnailImageview;

    @NonNull
    public final android.widget.TextView likeCount;

    @NonNull
    public final android.widget.TextView playTime;

    @NonNull
    public final android.widget.RelativeLayout todayTopMargin;

    @NonNull
    public final android.widget.TextView viewCount;

    /**
     * Stores each view as passed; callers must keep this parameter order, which differs from the
     * order in which the views are mapped.
     */
    protected GalleryGridLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contents
        , android.widget.TextView date
        , android.widget.FrameLayout dateLayout
        , android.widget.ImageView galleryThumbnailImageview
        , android.widget.TextView likeCount
        , android.widget.TextView playTime
        , android.widget.RelativeLayout todayTopMargin
        , android.widget.TextView viewCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
        this.date = date;
        this.dateLayout = dateLayout;
        this.galleryThumbnailImageview = galleryThumbnailImageview;
        this.likeCount = likeCount;
        this.playTime = playTime;
        this.todayTopMargin = todayTopMargin;
        this.viewCount = viewCount;
    }

    @NonNull
    public static GalleryGridLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot go unchanged to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GalleryGridLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GalleryGridLiveVideoBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.gallery_grid_live_video, root, attachToRoot, component);
    }

    @NonNull
    public static GalleryGridLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GalleryGridLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the new view unattached.
        return ViewDataBinding.<GalleryGridLiveVideoBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.gallery_grid_live_video, null, false, component);
    }

    public static GalleryGridLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GalleryGridLiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from gallery_grid_live_video, since bind chooses
        // the binding class from that layout id.
        return (GalleryGridLiveVideoBinding)bind(component, view, net.sytador.qpost.R.layout.gallery_grid_live_video);
    }
}
