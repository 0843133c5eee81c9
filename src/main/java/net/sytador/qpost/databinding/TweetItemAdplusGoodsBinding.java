/*
 * Abstract binding for the tweet_item_adplus_goods layout. It exposes four views of that layout as
 * public final fields and holds three bindable variables: a TweetViewModel, an Integer position
 * and a StoreTweetInfo, whose setters a subclass supplies. Callers get an instance from inflate,
 * which builds the view tree from the layout, or from bind, which wraps a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones.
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

public abstract class TweetItemAdplusGoodsBinding extends ViewDataBinding {

    /**
     * The constructor fills each view once from the subclass's lookup and never reassigns it, so
     * each stays valid for the binding's lifetime.
     */
    @NonNull
    public final android.widget.LinearLayout adplusGoodsLayout;

    @NonNull
    public final android.widget.TextView registDate;

    @NonNull
    public final android.view.View topMargin;

    @NonNull
    public final android.widget.TextView typeTitle;

    /**
     * Backing fields for the variables. The getters return them as last stored by the abstract
     * setters, and any may be null.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.TweetViewModel mViewModel;

    @Bindable
    protected java.lang.Integer mPosition;

    @Bindable
    protected net.sytador.qpost.message.data.livesquare.StoreTweetInfo mData;

    protected TweetItemAdplusGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adplusGoodsLayout
        , android.widget.TextView registDate
        , android.view.View topMargin
        , android.widget.TextView typeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adplusGoodsLayout = adplusGoodsLayout;
        this.registDate = registDate;
        this.topMargin = topMargin;
        this.typeTitle = typeTitle;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind, and they accept null.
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
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static TweetItemAdplusGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemAdplusGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TweetItemAdplusGoodsBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_adplus_goods, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container and
     * is not attached.
     */
    @NonNull
    public static TweetItemAdplusGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemAdplusGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TweetItemAdplusGoodsBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_adplus_goods, null, false, component);
    }

    /**
     * view must be the root of a tweet_item_adplus_goods layout, and the result is cast to this
     * type.
     */
    public static TweetItemAdplusGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetItemAdplusGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetItemAdplusGoodsBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_adplus_goods);
    }
}
