/*
 * Declares the typed handle for the video_player_activity view tree: eight public references to
 * its views and a bindable CastViewModel slot. The views include the player, event and popup views
 * and a recommendation list. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds and returns the concrete binding for that layout. Overloads
 * without a component argument use DataBindingUtil's default component, and those that take one
 * explicitly are deprecated.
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

import net.sytador.qpost.R;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.ui.video.videoPlayerService.CustomExoPlayerView;
import net.sytador.qpost.ui.video.videoPlayerService.LiveCastEventLayout;
import net.sytador.qpost.viewmodel.CastViewModel;

public abstract class VideoPlayerActivityBinding extends ViewDataBinding {
    @NonNull
    public final LiveCastEventLayout eventLayout;
    /**
     * LinkedNationPopup, CustomExoPlayerView and LiveCastEventLayout are the app's own view
     * classes, so the matching views in the layout have to be of these types for the binding to
     * hold them.
     */
    @NonNull
    public final LinkedNationPopup linkedNationPopup;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final RelativeLayout playerRoot;
    @NonNull
    public final CustomExoPlayerView playerView;
    @NonNull
    public final RelativeLayout recommendExitLayout;
    @NonNull
    public final LinearLayout recommendLayout;
    @NonNull
    public final RecyclerView recommendRecycler;
    @Bindable
    protected CastViewModel mViewModel;

    protected VideoPlayerActivityBinding(Object bindingComponent, View root, int localFieldCount, LiveCastEventLayout eventLayout, LinkedNationPopup linkedNationPopup, TextView numberText, RelativeLayout playerRoot, CustomExoPlayerView playerView, RelativeLayout recommendExitLayout, LinearLayout recommendLayout, RecyclerView recommendRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.eventLayout = eventLayout;
        this.linkedNationPopup = linkedNationPopup;
        this.numberText = numberText;
        this.playerRoot = playerRoot;
        this.playerView = playerView;
        this.recommendExitLayout = recommendExitLayout;
        this.recommendLayout = recommendLayout;
        this.recommendRecycler = recommendRecycler;
    }

    public abstract void setViewModel(@Nullable CastViewModel viewModel);

    @Nullable
    public CastViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false only uses root, if any, to build
        // the layout params.
        return ViewDataBinding.<VideoPlayerActivityBinding>inflateInternal(inflater, R.layout.video_player_activity, root, attachToRoot, component);
    }

    @NonNull
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the tree stays detached and its root layout params
        // are not computed from a container.
        return ViewDataBinding.<VideoPlayerActivityBinding>inflateInternal(inflater, R.layout.video_player_activity, null, false, component);
    }

    public static VideoPlayerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoPlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated video_player_activity tree.
        return (VideoPlayerActivityBinding)bind(component, view, R.layout.video_player_activity);
    }
}
