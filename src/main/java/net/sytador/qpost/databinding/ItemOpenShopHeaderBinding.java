/*
 * Abstract data binding for the open-shop header layout, giving typed access to a TextView, an
 * ImageView and a ConstraintLayout. Its static factories inflate item_open_shop_header or bind an
 * already inflated copy of it. They use DataBindingUtil's default binding component when a caller
 * passes none. The concrete subclass fills the three view fields from its mapped view array.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ItemOpenShopHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView bazaarAddItem;
    @NonNull
    public final ImageView cactusImg;
    @NonNull
    public final ConstraintLayout haventBazaarItem;

    /**
     * Arguments arrive in the same order as the subclass's casts, so any reordering of parameters
     * here needs the same reordering there.
     */
    protected ItemOpenShopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView bazaarAddItem, ImageView cactusImg,
                                        ConstraintLayout haventBazaarItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bazaarAddItem = bazaarAddItem;
        this.cactusImg = cactusImg;
        this.haventBazaarItem = haventBazaarItem;
    }

    @NonNull
    public static ItemOpenShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Delegates with the default component. The concrete header binding refuses a null
        // component during construction, so a default must be available.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOpenShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ItemOpenShopHeaderBinding>inflateInternal(inflater, R.layout.item_open_shop_header, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOpenShopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOpenShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Inflates without a parent, so the header is neither attached nor given a container's
        // layout parameters.
        return ViewDataBinding.<ItemOpenShopHeaderBinding>inflateInternal(inflater, R.layout.item_open_shop_header, null, false, component);
    }

    public static ItemOpenShopHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOpenShopHeaderBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // The view must be the root of an inflated item_open_shop_header, and the result is cast
        // to this type.
        return (ItemOpenShopHeaderBinding) bind(component, view, R.layout.item_open_shop_header);
    }
}
