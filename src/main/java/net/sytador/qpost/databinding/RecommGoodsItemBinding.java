/*
 * Holds the three views of the recomm_goods_item layout and the values a goods row is bound with:
 * a position, a CastStartViewModel and a GoodsInfo. Every static inflate and bind method ends in
 * the data binding library's inflateInternal or bind with R.layout.recomm_goods_item, so the
 * object returned is the concrete subclass the library creates for that layout. Values are stored
 * through the abstract setters, implemented by a subclass that decides when views are refreshed,
 * and read back unchanged through the getters.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel;
import net.sytador.qpost.ui.web.GoodsInfo;

public abstract class RecommGoodsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout itemBox;
    @NonNull
    public final ImageView thumbImage;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected CastStartViewModel mViewModel;
    @Bindable
    protected GoodsInfo mGoods;

    /**
     * Keeps the views found in the inflated layout; the argument order iconImage, itemBox,
     * thumbImage must match what the subclass passes, since two of them share the ImageView type.
     */
    protected RecommGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, RelativeLayout itemBox, ImageView thumbImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemBox = itemBox;
        this.thumbImage = thumbImage;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(Integer number);

    public CastStartViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CastStartViewModel viewModel);

    public GoodsInfo getGoods() {
        return mGoods;
    }

    public abstract void setGoods(GoodsInfo obj);

    @NonNull
    public static RecommGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecommGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecommGoodsItemBinding>inflateInternal(inflater, R.layout.recomm_goods_item, root, attachToRoot, component);
    }

    @NonNull
    public static RecommGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecommGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecommGoodsItemBinding>inflateInternal(inflater, R.layout.recomm_goods_item, null, false, component);
    }

    /**
     * Binds an already inflated recomm_goods_item view with the default component; the
     * two-argument overload casts the library's result to this type.
     */
    public static RecommGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecommGoodsItemBinding) bind(component, view, R.layout.recomm_goods_item);
    }
}
