/*
 * Abstract binding for the tweet_item_adplus_goods_child layout. It exposes an ImageView, a
 * LinearLayout, two TextViews and a plain View as public final fields and declares no bindable
 * variables. Instances come from inflate, which builds the layout, or from bind, which wraps a
 * view already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which go through ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TweetItemAdplusGoodsChildBinding extends ViewDataBinding {

    /**
     * The constructor assigns each view once from the subclass's lookup, and it stays fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final android.widget.ImageView goodsImage;

    @NonNull
    public final android.widget.LinearLayout goodsLayout;

    @NonNull
    public final android.widget.TextView goodsPrice;

    @NonNull
    public final android.widget.TextView goodsTitle;

    @NonNull
    public final android.view.View topLine;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
     */
    protected TweetItemAdplusGoodsChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView goodsImage
        , android.widget.LinearLayout goodsLayout
        , android.widget.TextView goodsPrice
        , android.widget.TextView goodsTitle
        , android.view.View topLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.goodsLayout = goodsLayout;
        this.goodsPrice = goodsPrice;
        this.goodsTitle = goodsTitle;
        this.topLine = topLine;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
     * returned root view.
     */
    @NonNull
    public static TweetItemAdplusGoodsChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemAdplusGoodsChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TweetItemAdplusGoodsChildBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_adplus_goods_child, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied and nothing is
     * attached.
     */
    @NonNull
    public static TweetItemAdplusGoodsChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemAdplusGoodsChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TweetItemAdplusGoodsChildBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_adplus_goods_child, null, false, component);
    }

    /**
     * view must be the root of a tweet_item_adplus_goods_child layout, and the result is cast to
     * this type.
     */
    public static TweetItemAdplusGoodsChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetItemAdplusGoodsChildBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetItemAdplusGoodsChildBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_adplus_goods_child);
    }
}
