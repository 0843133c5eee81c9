/*
 * Declares the view fields of the item-list row layout and the static ways to obtain one. Each
 * inflate overload loads R.layout.mamego_item_list_row through ViewDataBinding.inflateInternal,
 * and each bind overload wraps a view that is already inflated. The overloads without a component
 * argument forward to the ones with it, passing DataBindingUtil's default component, so every
 * creation path ends in one of those two library calls. The object returned is whatever the
 * library produces for this layout, cast to this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamegoItemListRowBinding extends ViewDataBinding {
    public final RelativeLayout buyMamemonLayout;
    public final RelativeLayout itemLayout;
    public final ImageView itemListCheck;
    public final TextView itemListCount;
    public final ImageView itemListImg;
    public final TextView itemListName;

    /**
     * Subclasses pass the views already cast to these types. The fields are final, so a binding
     * keeps the same view references for its whole life.
     */
    protected MamegoItemListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout buyMamemonLayout, RelativeLayout itemLayout, ImageView itemListCheck
            , TextView itemListCount, ImageView itemListImg, TextView itemListName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyMamemonLayout = buyMamemonLayout;
        this.itemLayout = itemLayout;
        this.itemListCheck = itemListCheck;
        this.itemListCount = itemListCount;
        this.itemListImg = itemListImg;
        this.itemListName = itemListName;
    }

    @NonNull
    public static MamegoItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamegoItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MamegoItemListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamego_item_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static MamegoItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamegoItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is created detached, and the caller must
        // add the binding's root view to a parent itself.
        return (MamegoItemListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamego_item_list_row, null, false, component);
    }

    public static MamegoItemListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MamegoItemListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the library binds for this layout id to this type.
        return (MamegoItemListRowBinding) bind(component, view, R.layout.mamego_item_list_row);
    }
}
