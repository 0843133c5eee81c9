/*
 * Abstract binding for the tweet_item_header layout. It exposes two TextViews as public final
 * fields and keeps three bindable variables: a TweetViewModel, an Integer position and a
 * StoreTweetInfo, whose setters a subclass implements. Callers get an instance from inflate, which
 * builds the layout, or from bind, which wraps an existing view of it. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones.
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

public abstract class TweetItemHeaderBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.TextView btnBannerSetting;

    @NonNull
    public final android.widget.TextView btnCommentSetting;

    /**
     * The getters return these as last stored by the setters, and any may be null.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.TweetViewModel mViewModel;

    @Bindable
    protected java.lang.Integer mPosition;

    @Bindable
    protected net.sytador.qpost.message.data.livesquare.StoreTweetInfo mData;

    protected TweetItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnBannerSetting
        , android.widget.TextView btnCommentSetting
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBannerSetting = btnBannerSetting;
        this.btnCommentSetting = btnCommentSetting;
    }

    /**
     * Implementations store the value, flag it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TweetViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TweetViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo data);
    @Nullable
    public net.sytador.qpost.message.data.livesquare.StoreTweetInfo getData() {
        return mData;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * the returned view.
     */
    @NonNull
    public static TweetItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TweetItemHeaderBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_header, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is left unattached.
     */
    @NonNull
    public static TweetItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TweetItemHeaderBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_header, null, false, component);
    }

    /**
     * view must be the root of a tweet_item_header layout, and the result is cast to this type.
     */
    public static TweetItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetItemHeaderBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_header);
    }
}
