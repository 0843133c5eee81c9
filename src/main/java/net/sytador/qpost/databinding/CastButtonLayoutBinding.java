/*
 * Holds typed references to the nine child views of the cast_button_layout layout: seven image
 * views, a frame container and a count text view. Callers get an instance through inflate or bind,
 * and every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The overloads without a component argument fill in DataBindingUtil's default
 * component. The abstract constructor only stores the views, so the concrete subclass decides
 * which inflated view lands in each field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastButtonLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView castSmenuBanner;

    @NonNull
    public final android.widget.ImageView castSmenuBlock;

    @NonNull
    public final android.widget.ImageView castSmenuChat;

    @NonNull
    public final android.widget.ImageView castSmenuCoupon;

    @NonNull
    public final android.widget.ImageView castSmenuItem;

    @NonNull
    public final android.widget.FrameLayout castSmenuItemContainer;

    @NonNull
    public final android.widget.TextView castSmenuItemCount;

    @NonNull
    public final android.widget.ImageView castSmenuLike;

    @NonNull
    public final android.widget.ImageView castSmenuMame;

    protected CastButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView castSmenuBanner
        , android.widget.ImageView castSmenuBlock
        , android.widget.ImageView castSmenuChat
        , android.widget.ImageView castSmenuCoupon
        , android.widget.ImageView castSmenuItem
        , android.widget.FrameLayout castSmenuItemContainer
        , android.widget.TextView castSmenuItemCount
        , android.widget.ImageView castSmenuLike
        , android.widget.ImageView castSmenuMame
    ) {
        // _localFieldCount is the number of observable slots the base class allocates;
        // CastButtonLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.castSmenuBanner = castSmenuBanner;
        this.castSmenuBlock = castSmenuBlock;
        this.castSmenuChat = castSmenuChat;
        this.castSmenuCoupon = castSmenuCoupon;
        this.castSmenuItem = castSmenuItem;
        this.castSmenuItemContainer = castSmenuItemContainer;
        this.castSmenuItemCount = castSmenuItemCount;
        this.castSmenuLike = castSmenuLike;
        this.castSmenuMame = castSmenuMame;
    }

    /**
     * root supplies layout params for the inflated view and, when attachToRoot is true, becomes
     * its parent; a null root leaves the view detached.
     */
    @NonNull
    public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id so the base class inflates cast_button_layout and builds the
        // matching binding for it.
        return ViewDataBinding.<CastButtonLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_button_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<CastButtonLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_button_layout, null, false, component);
    }

    /**
     * The result of the base bind is cast to this type, so view is expected to be the root of a
     * cast_button_layout inflation.
     */
    public static CastButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CastButtonLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.cast_button_layout);
    }
}
