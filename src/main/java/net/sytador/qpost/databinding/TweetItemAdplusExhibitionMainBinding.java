/*
 * Abstract binding for the tweet_item_adplus_exhibition_main layout with three bindable inputs: a
 * MainTweetViewModel, an Integer position and a StoreTweetInfo. Getters are defined here and
 * setters are left to the subclass. The overloads without a component substitute DataBindingUtil's
 * default and call through to the ones that hand the layout id to ViewDataBinding.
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

public abstract class TweetItemAdplusExhibitionMainBinding extends ViewDataBinding {

    @Bindable
    protected net.sytador.qpost.viewmodel.MainTweetViewModel mViewModel;

    /**
     * A boxed Integer, so an unset or cleared position reads as null rather than 0.
     */
    @Bindable
    protected java.lang.Integer mPosition;

    @Bindable
    protected net.sytador.qpost.message.data.livesquare.StoreTweetInfo mData;

    protected TweetItemAdplusExhibitionMainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // No views are passed in; only the three variables are kept at this level.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.MainTweetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass must store the value in mPosition for getPosition to return it.
     */
    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    /**
     * Same contract as the other setters: getData reads back whatever the implementation stores.
     */
    public abstract void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo data);
    @Nullable
    public net.sytador.qpost.message.data.livesquare.StoreTweetInfo getData() {
        return mData;
    }

    @NonNull
    public static TweetItemAdplusExhibitionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemAdplusExhibitionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TweetItemAdplusExhibitionMainBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_adplus_exhibition_main, root, attachToRoot, component);
    }

    @NonNull
    public static TweetItemAdplusExhibitionMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemAdplusExhibitionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller places getRoot() itself.
        return ViewDataBinding.<TweetItemAdplusExhibitionMainBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_adplus_exhibition_main, null, false, component);
    }

    public static TweetItemAdplusExhibitionMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetItemAdplusExhibitionMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding looked up or created for this layout id to this type.
        return (TweetItemAdplusExhibitionMainBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_adplus_exhibition_main);
    }
}
