/*
 * Wraps the tweet_item_mamego_main layout. It holds the five views found in that layout and three
 * bindable variables: the view model, the item data and its position. The setters are abstract, so
 * a subclass decides how a new value leads to a rebind. Callers get an instance from inflate or
 * bind, then set the view model, data and position. The getters only return the last stored value.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemMamegoMainBinding extends ViewDataBinding {

    /**
     * These fields are protected so the subclass setters can store into them directly. Each stays
     * null until its setter runs.
     */
    @Bindable
    protected MainTweetViewModel mViewModel;
    @Bindable
    protected StoreTweetInfo mData;
    @Bindable
    protected Integer mPosition;

    /**
     * The views arrive already resolved, because the subclass casts them out of its mapped array.
     * Since the fields are final, each view is fixed for the life of the binding.
     */
    protected TweetItemMamegoMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentInfo, TextView mamegoDate, TextView mamegoExplain, ImageView mamegoImg, TextView mamegoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInfo = contentInfo;
        this.mamegoDate = mamegoDate;
        this.mamegoExplain = mamegoExplain;
        this.mamegoImg = mamegoImg;
        this.mamegoText = mamegoText;
    }

    public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

    @Nullable
    public MainTweetViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable StoreTweetInfo data);

    @Nullable
    public StoreTweetInfo getData() {
        return mData;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public final FrameLayout contentInfo;
    public final TextView mamegoDate;
    public final TextView mamegoExplain;
    public final ImageView mamegoImg;
    public final TextView mamegoText;

    /**
     * The default component comes from DataBindingUtil, so this overload behaves exactly like the
     * four-argument form called with that default.
     */
    @NonNull
    public static TweetItemMamegoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemMamegoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TweetItemMamegoMainBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.tweet_item_mamego_main,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static TweetItemMamegoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing null as the parent with attachToRoot false yields a hierarchy that is not attached
     * to any parent. The caller must add getRoot() to a container itself.
     */
    @NonNull
    @Deprecated
    public static TweetItemMamegoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TweetItemMamegoMainBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.tweet_item_mamego_main,
                null,
                false,
                component);
    }

    /**
     * The view must have been inflated from tweet_item_mamego_main. The layout id passed below
     * picks which binding is built, and the cast assumes this type.
     */
    @NonNull
    public static TweetItemMamegoMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemMamegoMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetItemMamegoMainBinding) bind(component, view, R.layout.tweet_item_mamego_main);
    }
}
