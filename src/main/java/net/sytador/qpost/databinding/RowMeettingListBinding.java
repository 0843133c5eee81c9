/*
 * Declares the typed binding for the row_meetting_list layout: four view references for the delete
 * button, row container, id text and name text, plus bindable slots for a ZoomSettingViewModel, a
 * ZoomMeeting and a row position. The getters return the stored protected fields, while the
 * setters are abstract and left to the implementing class. Every static inflate and bind helper
 * ends in ViewDataBinding.inflateInternal or bind with the row_meetting_list layout id, filling in
 * DataBindingUtil's default component when the caller gives none.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.data.ZoomMeeting;
import net.sytador.qpost.viewmodel.ZoomSettingViewModel;

public abstract class RowMeettingListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteBtn;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final TextView textId;
    @NonNull
    public final TextView textName;
    /**
     * These fields are protected so the implementing class can store them in its setters and read
     * them in executeBindings and in its click handler.
     */
    @Bindable
    protected ZoomSettingViewModel mViewModel;
    @Bindable
    protected ZoomMeeting mData;
    @Bindable
    protected Integer mPosition;

    /**
     * The view arguments come already cast from the mapped bindings array; their order must match
     * the casts in the implementing constructor, since two TextViews could be swapped without a
     * compile error.
     */
    protected RowMeettingListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteBtn
        , ConstraintLayout rowLayout, TextView textId, TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteBtn = deleteBtn;
        this.rowLayout = rowLayout;
        this.textId = textId;
        this.textName = textName;
    }

    public abstract void setViewModel(@Nullable ZoomSettingViewModel viewModel);

    @Nullable
    public ZoomSettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable ZoomMeeting data);

    @Nullable
    public ZoomMeeting getData() {
        return mData;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static RowMeettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false a non-null root only supplies layout parameters; with true the
        // inflated row is added to root at once.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMeettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowMeettingListBinding)ViewDataBinding.<RowMeettingListBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.row_meetting_list, root, attachToRoot, component);
    }

    @NonNull
    public static RowMeettingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated row gets no layout parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMeettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both parameterless-parent paths end here with root null and attachToRoot false.
        return (RowMeettingListBinding)ViewDataBinding.<RowMeettingListBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.row_meetting_list, null, false, component);
    }

    public static RowMeettingListBinding bind(@NonNull View view) {
        // For a view already inflated from row_meetting_list; the default component is used
        // because none is supplied.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowMeettingListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout the view came from; a view from another
        // layout does not yield this binding.
        return (RowMeettingListBinding)bind(component, view, net.sytador.qpost.R.layout.row_meetting_list);
    }
}
