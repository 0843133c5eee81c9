/*
 * Declares the typed view handles for the share goods layout: a RelativeLayout card, its image,
 * price and title views, and a CardView around the image. It has no variables. The static inflate
 * and bind methods create or attach a binding for R.layout.share_goods_view. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call into ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ShareGoodsViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout goodsCardView;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final TextView goodsTitle;
    @NonNull
    public final CardView imageLayout;

    /**
     * Stores the views in the order given; the caller decides which view fills each field.
     */
    protected ShareGoodsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout goodsCardView, ImageView goodsImage, TextView goodsPrice, TextView goodsTitle, CardView imageLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsCardView = goodsCardView;
        this.goodsImage = goodsImage;
        this.goodsPrice = goodsPrice;
        this.goodsTitle = goodsTitle;
        this.imageLayout = imageLayout;
    }

    @NonNull
    public static ShareGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareGoodsViewBinding>inflateInternal(inflater, R.layout.share_goods_view, root, attachToRoot, component);
    }

    @NonNull
    public static ShareGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view gets no container layout params and is not attached.
        return ViewDataBinding.<ShareGoodsViewBinding>inflateInternal(inflater, R.layout.share_goods_view, null, false, component);
    }

    @NonNull
    public static ShareGoodsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareGoodsViewBinding bind(@NonNull View view, @NonNull Object component) {
        // The layout id selects the binding type, and the result is cast to this class. The view
        // should therefore be the root of a share_goods_view layout.
        return (ShareGoodsViewBinding)bind(component, view, R.layout.share_goods_view);
    }
}
