/*
 * Declares typed handles to the twenty-seven id-bearing views of the cast header layout, along
 * with the static methods that create them. Each inflate or bind method routes to the base class
 * with R.layout.cast_header_layout and uses DataBindingUtil's default component unless the caller
 * passes one. The base class then builds the concrete binding, whose constructor supplies the
 * views to this class's constructor in a fixed order. The fields are final and set once there, so
 * callers read views straight from the binding instead of looking them up by id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast - Header
 */
public abstract class CastHeaderLayoutBinding extends ViewDataBinding {


    /**
     * Each field holds one view from the layout, keyed by its id. A field's type must match that
     * view's class in the layout, or the cast in the concrete constructor fails at runtime.
     */
    public final android.widget.ImageView btnAction1;
    public final android.widget.TextView btnLive;
    public final android.widget.ImageView btnProfile;
    public final android.widget.ImageView castInfoBtn;
    public final androidx.constraintlayout.widget.ConstraintLayout castInfoContainer;
    public final android.widget.TextView castName;
    public final android.widget.TextView castTime;
    public final android.widget.TextView castTitle;
    public final android.widget.ImageView exitPlayer;
    public final android.widget.ImageView headerBtnMamego;
    public final android.widget.ImageView headerBtnQuiz;
    public final android.widget.TextView headerCouponCount;
    public final android.widget.TextView headerMamegoCount;
    public final android.widget.FrameLayout headerProfileContainer;
    public final android.widget.ImageView headerProfileStatus;
    public final android.widget.TextView headerQuizCount;
    public final android.widget.TextView likeText;
    public final android.widget.LinearLayout liveHeaderContainer;
    public final android.widget.SeekBar mediacontrollerProgress;
    public final android.widget.ImageView play;
    public final android.widget.RelativeLayout progressLayout;
    /**
     * This field uses the app's own RoundCornerProgressBar class rather than a platform widget, so
     * the layout must declare that class for the progress_ui id.
     */
    public final net.sytador.qpost.ui.seekbar.RoundCornerProgressBar progressUi;
    public final android.widget.LinearLayout recHeaderContainer;
    public final android.widget.TextView timeCurrent;
    public final android.widget.TextView timeTextView;
    public final android.widget.TextView totalTime;
    public final android.widget.TextView viewText;

    /**
     * The parameters come in the same order as the fields, alphabetical by name. A subclass must
     * pass the views in exactly this order: many parameters share a type, so a swap would still
     * compile but would bind the wrong view.
     */
    protected CastHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnAction1
        , android.widget.TextView btnLive
        , android.widget.ImageView btnProfile
        , android.widget.ImageView castInfoBtn
        , androidx.constraintlayout.widget.ConstraintLayout castInfoContainer
        , android.widget.TextView castName
        , android.widget.TextView castTime
        , android.widget.TextView castTitle
        , android.widget.ImageView exitPlayer
        , android.widget.ImageView headerBtnMamego
        , android.widget.ImageView headerBtnQuiz
        , android.widget.TextView headerCouponCount
        , android.widget.TextView headerMamegoCount
        , android.widget.FrameLayout headerProfileContainer
        , android.widget.ImageView headerProfileStatus
        , android.widget.TextView headerQuizCount
        , android.widget.TextView likeText
        , android.widget.LinearLayout liveHeaderContainer
        , android.widget.SeekBar mediacontrollerProgress
        , android.widget.ImageView play
        , android.widget.RelativeLayout progressLayout
        , net.sytador.qpost.ui.seekbar.RoundCornerProgressBar progressUi
        , android.widget.LinearLayout recHeaderContainer
        , android.widget.TextView timeCurrent
        , android.widget.TextView timeTextView
        , android.widget.TextView totalTime
        , android.widget.TextView viewText
    ) {
        // _localFieldCount is the number of observable fields the base class watches; the concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction1 = btnAction1;
        this.btnLive = btnLive;
        this.btnProfile = btnProfile;
        this.castInfoBtn = castInfoBtn;
        this.castInfoContainer = castInfoContainer;
        this.castName = castName;
        this.castTime = castTime;
        this.castTitle = castTitle;
        this.exitPlayer = exitPlayer;
        this.headerBtnMamego = headerBtnMamego;
        this.headerBtnQuiz = headerBtnQuiz;
        this.headerCouponCount = headerCouponCount;
        this.headerMamegoCount = headerMamegoCount;
        this.headerProfileContainer = headerProfileContainer;
        this.headerProfileStatus = headerProfileStatus;
        this.headerQuizCount = headerQuizCount;
        this.likeText = likeText;
        this.liveHeaderContainer = liveHeaderContainer;
        this.mediacontrollerProgress = mediacontrollerProgress;
        this.play = play;
        this.progressLayout = progressLayout;
        this.progressUi = progressUi;
        this.recHeaderContainer = recHeaderContainer;
        this.timeCurrent = timeCurrent;
        this.timeTextView = timeTextView;
        this.totalTime = totalTime;
        this.viewText = viewText;
    }



    /**
     * Uses the default component. With attachToRoot true, the inflated view is added to root.
     */
    public static CastHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload lets the caller supply the binding component. The other inflate overloads that
     * take a parent end here.
     */
    @Deprecated
    public static CastHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<CastHeaderLayoutBinding>inflateInternal(inflater, R.layout.cast_header_layout, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the result is not attached and the root's XML layout parameters are
     * not resolved against any parent.
     */
    public static CastHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastHeaderLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the root view
        // itself.
        return androidx.databinding.ViewDataBinding.<CastHeaderLayoutBinding>inflateInternal(inflater, R.layout.cast_header_layout, null, false, component);
    }
    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static CastHeaderLayoutBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastHeaderLayoutBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from cast_header_layout.
        return (CastHeaderLayoutBinding)bind(component, view, R.layout.cast_header_layout);
    }


}
