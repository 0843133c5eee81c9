/*
 * Base binding for the cast_goods_item layout. It exposes five views from that layout and a
 * bindable CastViewModel. Every inflate and bind entry point returns this type. The plain
 * overloads use DataBindingUtil's default component, and the deprecated ones accept a component
 * explicitly. Subclasses fill in setViewModel.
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

import net.sytador.qpost.R;

public abstract class CastGoodsItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView goodsImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout goodsItemContainer;
    @NonNull
    public final android.widget.TextView goodsName;
    @NonNull
    public final android.widget.TextView goodsPrice;
    @NonNull
    public final android.widget.FrameLayout goodsViewContainer;
    /**
     * Holds the last model passed to setViewModel in a subclass; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.CastViewModel mViewModel;

    protected CastGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView goodsImage
        , androidx.constraintlayout.widget.ConstraintLayout goodsItemContainer
        , android.widget.TextView goodsName
        , android.widget.TextView goodsPrice
        , android.widget.FrameLayout goodsViewContainer
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.goodsItemContainer = goodsItemContainer;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsViewContainer = goodsViewContainer;
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastViewModel ViewModel);

    @Nullable
    public net.sytador.qpost.viewmodel.CastViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates cast_goods_item into root. attachToRoot decides whether the view is added to
        // root or root is only used for layout parameters.
        return ViewDataBinding.<CastGoodsItemBinding>inflateInternal(inflater, R.layout.cast_goods_item, root, attachToRoot, component);
    }
    @NonNull
    public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<CastGoodsItemBinding>inflateInternal(inflater, R.layout.cast_goods_item, null, false, component);
    }
    @NonNull
    public static CastGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated cast_goods_item layout; the result is cast to
        // this type.
        return (CastGoodsItemBinding)bind(component, view, R.layout.cast_goods_item);
    }
}
