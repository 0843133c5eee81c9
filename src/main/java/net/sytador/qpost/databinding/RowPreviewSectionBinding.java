/*
 * Typed handle for the row_preview_section layout. It exposes a single title view and declares the
 * same three bindable variables as the list row: view model, cast item and position. The static
 * inflate and bind overloads create or attach the binding, using the default component unless one
 * is passed. A subclass implements the setters.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.CastInfo;
import net.sytador.qpost.viewmodel.CastPreviewListModel;

public abstract class RowPreviewSectionBinding extends ViewDataBinding {
    /**
     * Shows the item's preview title and is rewritten whenever the data changes or a full refresh
     * runs.
     */
    @NonNull
    public final TextView title;

    @Bindable
    protected CastPreviewListModel mViewModel;

    @Bindable
    protected CastInfo mData;

    @Bindable
    protected Integer mPosition;

    /**
     * The title view arrives already cast from the subclass's mapped view array; _localFieldCount
     * passes straight through to the base class.
     */
    protected RowPreviewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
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

    @NonNull
    public static RowPreviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowPreviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowPreviewSectionBinding>inflateInternal(inflater, R.layout.row_preview_section, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowPreviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowPreviewSectionBinding>inflateInternal(inflater, R.layout.row_preview_section, null, false, component);
    }
    @NonNull
    public static RowPreviewSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowPreviewSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowPreviewSectionBinding)bind(component, view, R.layout.row_preview_section);
    }

}
