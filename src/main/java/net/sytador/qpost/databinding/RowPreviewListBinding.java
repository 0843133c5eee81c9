/*
 * Typed handle for the row_preview_list layout. It exposes the four views that have ids and holds
 * three bindable variables: a CastPreviewListModel, a CastInfo item and a position. A subclass
 * implements the setters for these variables. Callers get an instance from one of the inflate
 * overloads, or attach one to an existing view with bind. They then assign the variables so the
 * subclass can schedule a rebind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.CastInfo;
import net.sytador.qpost.viewmodel.CastPreviewListModel;

public abstract class RowPreviewListBinding extends ViewDataBinding {
    /**
     * View references are set once at construction from the subclass's mapped view array and are
     * final, so they cannot be swapped later.
     */
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CardView imageLayout;
    @NonNull
    public final TextView title;

    /**
     * Backing store for getViewModel; the subclass setter writes it before marking the view model
     * dirty.
     */
    @Bindable
    protected CastPreviewListModel mViewModel;

    @Bindable
    protected CastInfo mData;

    @Bindable
    protected Integer mPosition;

    /**
     * _localFieldCount goes straight to the base class; the four views arrive already cast to
     * their types by the subclass.
     */
    protected RowPreviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView date, ImageView image, CardView imageLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.image = image;
        this.imageLayout = imageLayout;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable CastPreviewListModel viewModel);

    @Nullable
    public CastPreviewListModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable CastInfo data);

    @Nullable
    public CastInfo getData() {
        return mData;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Uses the default component; root supplies layout parameters, and attachToRoot decides
     * whether the inflated row is added to it at once.
     */
    @NonNull
    public static RowPreviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowPreviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowPreviewListBinding>inflateInternal(inflater, R.layout.row_preview_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is neither attached nor given parent layout parameters
     * until a container adds it.
     */
    @NonNull
    public static RowPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowPreviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowPreviewListBinding>inflateInternal(inflater, R.layout.row_preview_list, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from row_preview_list instead of inflating a new one,
     * using the default component.
     */
    @NonNull
    public static RowPreviewListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowPreviewListBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowPreviewListBinding)bind(component, view, R.layout.row_preview_list);
    }

}
