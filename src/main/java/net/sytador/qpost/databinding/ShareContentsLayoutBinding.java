/*
 * Declares the typed view handles and the view model slot for the share contents layout, and
 * leaves setViewModel and the binding work to a subclass. The static inflate and bind methods are
 * the entry points. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call into
 * ViewDataBinding to inflate R.layout.share_contents_layout, or to attach to an existing view, and
 * return the result cast to this type. The constructor only stores the views it is handed, so each
 * field holds whatever view the caller put in that argument position.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.ShareTypeModel;

public abstract class ShareContentsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView contents;
    @NonNull
    public final ImageView contentsImage;
    @NonNull
    public final ConstraintLayout contentsMsgInfo;
    @NonNull
    public final ImageView explainImg;
    @NonNull
    public final LinearLayout explainLayout;
    @NonNull
    public final TextView explainText;
    @NonNull
    public final TextView explainTitle;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView itemExplain;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ImageView plannedItemImage;
    @NonNull
    public final TextView plannedItemTitle;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView shareSelectType;
    /**
     * Written only by a subclass through setViewModel. It is null until a model is set, and
     * getViewModel returns it unchanged.
     */
    @Bindable
    protected ShareTypeModel mViewModel;

    protected ShareContentsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView contents, ImageView contentsImage, ConstraintLayout contentsMsgInfo, ImageView explainImg, LinearLayout explainLayout, TextView explainText, TextView explainTitle
            , HeaderView headerLayout, TextView itemExplain, RecyclerView listView, ImageView plannedItemImage, TextView plannedItemTitle, TextView priceText
            , TextView shareSelectType
    ) {
        // _localFieldCount sizes the base class table of observed fields; a subclass passes the
        // number of observables it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
        this.contentsImage = contentsImage;
        this.contentsMsgInfo = contentsMsgInfo;
        this.explainImg = explainImg;
        this.explainLayout = explainLayout;
        this.explainText = explainText;
        this.explainTitle = explainTitle;
        this.headerLayout = headerLayout;
        this.itemExplain = itemExplain;
        this.listView = listView;
        this.plannedItemImage = plannedItemImage;
        this.plannedItemTitle = plannedItemTitle;
        this.priceText = priceText;
        this.shareSelectType = shareSelectType;
    }

    /**
     * ShareContentsLayoutBindingImpl stores the model, marks it dirty and requests a rebind. Null
     * is accepted.
     */
    public abstract void setViewModel(@Nullable ShareTypeModel viewModel);

    @Nullable
    public ShareTypeModel getViewModel() {
        return mViewModel;
    }

    /**
     * root supplies layout params and, when attachToRoot is true, becomes the parent of the
     * inflated view.
     */
    @NonNull
    public static ShareContentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareContentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareContentsLayoutBinding>inflateInternal(inflater, R.layout.share_contents_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShareContentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareContentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no layout params from a container and stays
        // detached.
        return ViewDataBinding.<ShareContentsLayoutBinding>inflateInternal(inflater, R.layout.share_contents_layout, null, false, component);
    }

    @NonNull
    public static ShareContentsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareContentsLayoutBinding bind(@NonNull View view, @NonNull Object component) {
        // The layout id passed here selects the binding type, and the result is cast to this
        // class. The view is therefore expected to be the root of a share_contents_layout.
        return (ShareContentsLayoutBinding)bind(component, view, R.layout.share_contents_layout);
    }
}
