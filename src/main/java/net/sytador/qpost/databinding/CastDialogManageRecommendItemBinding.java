/*
 * Gives typed access to the views of the cast_dialog_manage_recommend_item layout: a bottom-level
 * ConstraintLayout, a list view, a frame container, empty-state and add-item layouts, two text
 * views and a button. The static inflate and bind methods create or attach a binding. Each one
 * ends in ViewDataBinding.inflateInternal or bind, which returns the concrete subclass with every
 * field filled. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * whatever default component the app has set reaches the constructor of the subclass.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.video.videoPlayerService.RecommendItemRecyclerView;

/**
 * Holds one final reference per view of the layout, fixed at construction. A subclass passes the
 * views in the constructor's parameter order, so changing that order means changing every caller
 * of the constructor.
 */
public abstract class CastDialogManageRecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final BasicButtonView addRecommendItemBtn;
    @NonNull
    public final RelativeLayout addRecommendItemLayout;
    @NonNull
    public final ImageView bgLiveAddImg;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final TextView goodsAddOrRemove;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final TextView notExistExplanation;
    @NonNull
    public final RelativeLayout recommendItemEmptyLayout;
    @NonNull
    public final RelativeLayout recommendItemLayout;
    /**
     * Typed as the app's own RecommendItemRecyclerView rather than a plain RecyclerView, so
     * callers can use that class's members directly.
     */
    @NonNull
    public final RecommendItemRecyclerView recommendList;
    /**
     * The layout's outermost RelativeLayout. This field is not the ViewGroup parameter also named
     * root in the inflate methods, which is only the parent the layout is inflated into.
     */
    @NonNull
    public final RelativeLayout root;
    /**
     * _localFieldCount is the number of observable fields the binding listens to. It is passed
     * through to ViewDataBinding and sizes its listener storage.
     */
    protected CastDialogManageRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   BasicButtonView addRecommendItemBtn, RelativeLayout addRecommendItemLayout,
                                                   ImageView bgLiveAddImg, ConstraintLayout dialogLayout, TextView goodsAddOrRemove,
                                                   FrameLayout itemContainer, TextView notExistExplanation,
                                                   RelativeLayout recommendItemEmptyLayout, RelativeLayout recommendItemLayout,
                                                   RecommendItemRecyclerView recommendList, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addRecommendItemBtn = addRecommendItemBtn;
        this.addRecommendItemLayout = addRecommendItemLayout;
        this.bgLiveAddImg = bgLiveAddImg;
        this.dialogLayout = dialogLayout;
        this.goodsAddOrRemove = goodsAddOrRemove;
        this.itemContainer = itemContainer;
        this.notExistExplanation = notExistExplanation;
        this.recommendItemEmptyLayout = recommendItemEmptyLayout;
        this.recommendItemLayout = recommendItemLayout;
        this.recommendList = recommendList;
        this.root = root;
    }
    @NonNull
    public static CastDialogManageRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot) {
        // When no default component has been set, the component is null. A subclass that requires
        // one, as the Impl here does, then fails while it is being built.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogManageRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters, and the caller adds the returned getRoot() view itself.
        return ViewDataBinding.<CastDialogManageRecommendItemBinding>inflateInternal(inflater, R.layout.cast_dialog_manage_recommend_item, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogManageRecommendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogManageRecommendItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // hierarchy.
        return ViewDataBinding.<CastDialogManageRecommendItemBinding>inflateInternal(inflater, R.layout.cast_dialog_manage_recommend_item, null, false, component);
    }
    public static CastDialogManageRecommendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogManageRecommendItemBinding bind(@NonNull View view, Object component) {
        // Expects a view that was already inflated from this same layout. The cast relies on the
        // binding created for that layout ID being this type.
        return (CastDialogManageRecommendItemBinding)bind(component, view, R.layout.cast_dialog_manage_recommend_item);
    }
}
