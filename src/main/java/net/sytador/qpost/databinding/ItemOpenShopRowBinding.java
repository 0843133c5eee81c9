/*
 * Abstract data binding for an open-shop list row, exposing twenty-three views as public final
 * fields. The row is built around a SwipeLayout from the daimajia swipe library and holds two
 * parallel sets of content views whose names start with basic and big. The concrete subclass hands
 * each located view to the constructor in parameter order. The static factories inflate or bind
 * item_open_shop_row, using DataBindingUtil's default binding component when none is passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import net.sytador.qpost.R;

public abstract class ItemOpenShopRowBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked non-null, and each is assigned once in the constructor.
     * Code holding a binding can use them without null checks as long as the layout keeps each
     * view.
     */
    @NonNull
    public final LinearLayout backgroundLayout;
    /**
     * The basic and big fields form two matching groups of layout, image, comment, price and
     * owner-name views. Only the basic group also has a sub-text layout and a line view.
     */
    @NonNull
    public final TextView basicContentsCommentText;
    @NonNull
    public final RelativeLayout basicContentsLayout;
    @NonNull
    public final View basicContentsLineView;
    @NonNull
    public final TextView basicContentsOwnerName;
    @NonNull
    public final TextView basicContentsPriceText;
    @NonNull
    public final LinearLayout basicContentsSubTextLayout;
    @NonNull
    public final ImageView basicGoodsImage;
    @NonNull
    public final TextView bigContentsCommentText;
    @NonNull
    public final RelativeLayout bigContentsLayout;
    @NonNull
    public final TextView bigContentsOwnerName;
    @NonNull
    public final TextView bigContentsPriceText;
    @NonNull
    public final ImageView bigGoodsImage;
    /**
     * blockseller, remove and star each have a LinearLayout. blockseller and star also have a
     * TextView, and star alone has an ImageView.
     */
    @NonNull
    public final LinearLayout blocksellerBtn;
    @NonNull
    public final TextView blocksellerText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final LinearLayout forgroundLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout removeBtn;
    @NonNull
    public final LinearLayout starBtn;
    @NonNull
    public final ImageView starImg;
    @NonNull
    public final TextView starText;
    /**
     * Typed by the swipe library's own class rather than a framework view, so callers can use its
     * swipe-specific methods directly.
     */
    @NonNull
    public final SwipeLayout swipe;

    /**
     * Parameters are in alphabetical field order, and the subclass's casts follow exactly this
     * order. Swapping two same-typed views would still compile but would bind the wrong view.
     */
    protected ItemOpenShopRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout backgroundLayout, TextView basicContentsCommentText,
                                     RelativeLayout basicContentsLayout,
                                     View basicContentsLineView, TextView basicContentsOwnerName,
                                     TextView basicContentsPriceText,
                                     LinearLayout basicContentsSubTextLayout,
                                     ImageView basicGoodsImage, TextView bigContentsCommentText,
                                     RelativeLayout bigContentsLayout, TextView bigContentsOwnerName,
                                     TextView bigContentsPriceText, ImageView bigGoodsImage,
                                     LinearLayout blocksellerBtn, TextView blocksellerText,
                                     TextView deleteText, LinearLayout forgroundLayout, View lineView,
                                     LinearLayout removeBtn, LinearLayout starBtn, ImageView starImg,
                                     TextView starText, SwipeLayout swipe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.basicContentsCommentText = basicContentsCommentText;
        this.basicContentsLayout = basicContentsLayout;
        this.basicContentsLineView = basicContentsLineView;
        this.basicContentsOwnerName = basicContentsOwnerName;
        this.basicContentsPriceText = basicContentsPriceText;
        this.basicContentsSubTextLayout = basicContentsSubTextLayout;
        this.basicGoodsImage = basicGoodsImage;
        this.bigContentsCommentText = bigContentsCommentText;
        this.bigContentsLayout = bigContentsLayout;
        this.bigContentsOwnerName = bigContentsOwnerName;
        this.bigContentsPriceText = bigContentsPriceText;
        this.bigGoodsImage = bigGoodsImage;
        this.blocksellerBtn = blocksellerBtn;
        this.blocksellerText = blocksellerText;
        this.deleteText = deleteText;
        this.forgroundLayout = forgroundLayout;
        this.lineView = lineView;
        this.removeBtn = removeBtn;
        this.starBtn = starBtn;
        this.starImg = starImg;
        this.starText = starText;
        this.swipe = swipe;
    }

    @NonNull
    public static ItemOpenShopRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. The concrete row binding rejects a
        // null component during construction.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOpenShopRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // Every inflate variant ends here or in the parentless overload, which resolves the
        // concrete binding for item_open_shop_row.
        return ViewDataBinding.<ItemOpenShopRowBinding>inflateInternal(inflater, R.layout.item_open_shop_row, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOpenShopRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOpenShopRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // root is null and attachToRoot is false, so the row gets no container layout parameters.
        return ViewDataBinding.<ItemOpenShopRowBinding>inflateInternal(inflater, R.layout.item_open_shop_row, null, false, component);
    }

    public static ItemOpenShopRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOpenShopRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an inflated item_open_shop_row, and the returned binding is cast to
        // this type.
        return (ItemOpenShopRowBinding) bind(component, view, R.layout.item_open_shop_row);
    }
}
