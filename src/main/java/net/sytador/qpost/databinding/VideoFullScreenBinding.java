/*
 * Gives typed access to the views of the video_full_screen layout and holds its TempViewModel
 * variable. Instances come from the inflate overloads or bind, all of which go through
 * ViewDataBinding for R.layout.video_full_screen. The returned object is a subclass that fills the
 * ten final view fields in the constructor and implements setViewModel. getViewModel returns
 * whatever is stored in mViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class VideoFullScreenBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final Button videoClose;
    @NonNull
    public final RelativeLayout videoLinkLayout;
    @NonNull
    public final TextView videoLinkTextview;
    @NonNull
    public final ImageButton videoPlayButton;
    @NonNull
    public final TextView videoPlayTimeVertical;
    @NonNull
    public final Button videoSend;
    @NonNull
    public final ImageButton videoStopButton;
    @NonNull
    public final ImageView videoThumbnailImageview;
    @NonNull
    public final View view;

    /**
     * Starts null; getViewModel returns it exactly as stored.
     */
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Fields are assigned in argument order. _localFieldCount reserves the observable slots the
     * base class needs.
     */
    protected VideoFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottomLayout, Button videoClose, RelativeLayout videoLinkLayout, TextView videoLinkTextview, ImageButton videoPlayButton, TextView videoPlayTimeVertical, Button videoSend, ImageButton videoStopButton, ImageView videoThumbnailImageview, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.videoClose = videoClose;
        this.videoLinkLayout = videoLinkLayout;
        this.videoLinkTextview = videoLinkTextview;
        this.videoPlayButton = videoPlayButton;
        this.videoPlayTimeVertical = videoPlayTimeVertical;
        this.videoSend = videoSend;
        this.videoStopButton = videoStopButton;
        this.videoThumbnailImageview = videoThumbnailImageview;
        this.view = view;
    }

    /**
     * Implemented by the concrete subclass, and the annotation allows null.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the component from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root. False uses root only to build layout
        // parameters.
        return ViewDataBinding.<VideoFullScreenBinding>inflateInternal(inflater, R.layout.video_full_screen, root, attachToRoot, component);
    }

    @NonNull
    public static VideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the XML layout parameters of the root view are not applied until
        // it is added to one.
        return ViewDataBinding.<VideoFullScreenBinding>inflateInternal(inflater, R.layout.video_full_screen, null, false, component);
    }

    public static VideoFullScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoFullScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from video_full_screen for this cast to
        // succeed.
        return (VideoFullScreenBinding)bind(component, view, R.layout.video_full_screen);
    }
}
