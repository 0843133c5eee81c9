/*
 * Wraps the tweet_item_rulet_main layout. It holds eleven views and three bindable variables: a
 * MainTweetViewModel, the item data and its position. It has the same shape as the other row
 * bindings: abstract setters for a subclass to implement, getters that return the stored values,
 * and inflate and bind factories tied to one layout id. Callers set the three variables and the
 * subclass turns them into view updates.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemRuletMainBinding extends ViewDataBinding {

    /**
     * These fields are protected so a subclass setter can store into them directly; each is null
     * until set.
     */
    @Bindable
    protected MainTweetViewModel mViewModel;
    @Bindable
    protected StoreTweetInfo mData;
    @Bindable
    protected Integer mPosition;

    /**
     * Each view is passed in already resolved and kept in a final field. The root parameter here
     * is one of the layout's views, separate from the _root passed to super.
     */
    protected TweetItemRuletMainBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView admonIcon, CardView contentInfo, TextView discountGoodsDiscountPrice, TextView discountPrice, TextView goodsContent, CardView goodsImage, ImageView groupbyGoodsArrow, TextView groupbyGoodsMaxQty, TextView groupbyGoodsNowQty, LinearLayout priceLayout, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admonIcon = admonIcon;
        this.contentInfo = contentInfo;
        this.discountGoodsDiscountPrice = discountGoodsDiscountPrice;
        this.discountPrice = discountPrice;
        this.goodsContent = goodsContent;
        this.goodsImage = goodsImage;
        this.groupbyGoodsArrow = groupbyGoodsArrow;
        this.groupbyGoodsMaxQty = groupbyGoodsMaxQty;
        this.groupbyGoodsNowQty = groupbyGoodsNowQty;
        this.priceLayout = priceLayout;
        this.root = root;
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

    public final CircleImageView admonIcon;
    public final CardView contentInfo;
    public final TextView discountGoodsDiscountPrice;
    public final TextView discountPrice;
    public final TextView goodsContent;
    public final CardView goodsImage;
    public final ImageView groupbyGoodsArrow;
    public final TextView groupbyGoodsMaxQty;
    public final TextView groupbyGoodsNowQty;
    public final LinearLayout priceLayout;
    /**
     * This field is a RelativeLayout from the layout under the name root. Its type differs from
     * the View that getRoot() returns.
     */
    public final RelativeLayout root;

    /**
     * This uses DataBindingUtil's default component, so it behaves like the four-argument form
     * called with that default.
     */
    @NonNull
    public static TweetItemRuletMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemRuletMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TweetItemRuletMainBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.tweet_item_rulet_main,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static TweetItemRuletMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemRuletMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives an unattached hierarchy, which the caller
        // must add to a container itself.
        return (TweetItemRuletMainBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.tweet_item_rulet_main,
                null,
                false,
                component);
    }

    /**
     * The view must have been inflated from tweet_item_rulet_main, since the layout id decides
     * which binding is created and the cast assumes this type.
     */
    @NonNull
    public static TweetItemRuletMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemRuletMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetItemRuletMainBinding) bind(component, view, R.layout.tweet_item_rulet_main);
    }
}
