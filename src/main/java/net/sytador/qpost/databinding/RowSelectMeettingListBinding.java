/*
 * Typed handle for the row_select_meetting_list layout, a selectable row. It exposes a radio text
 * view and the row layout, and holds bindable variables for a ZoomMeetingSelectViewModel, a
 * ZoomMeeting item and a position. Static inflate and bind overloads create or attach the binding.
 * A subclass implements the setters that schedule rebinds.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.data.ZoomMeeting;
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel;

public abstract class RowSelectMeettingListBinding extends ViewDataBinding {
    /**
     * Shows the meeting name and, through its end drawable and text color, whether the row is
     * selected.
     */
    @NonNull
    public final TextView radio;
    /**
     * Root of the row; it receives the click listener and the border that marks selection.
     */
    @NonNull
    public final ConstraintLayout rowLayout;

    @Bindable
    protected ZoomMeetingSelectViewModel mViewModel;

    @Bindable
    protected ZoomMeeting mData;

    @Bindable
    protected Integer mPosition;

    /**
     * Both views arrive already cast from the subclass's mapped view array.
     */
    protected RowSelectMeettingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView radio, ConstraintLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radio = radio;
        this.rowLayout = rowLayout;
    }

    public abstract void setViewModel(@Nullable ZoomMeetingSelectViewModel viewModel);

    @Nullable
    public ZoomMeetingSelectViewModel getViewModel() {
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
    public static RowSelectMeettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowSelectMeettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSelectMeettingListBinding>inflateInternal(inflater, R.layout.row_select_meetting_list, root, attachToRoot, component);
    }
    @NonNull
    public static RowSelectMeettingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowSelectMeettingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSelectMeettingListBinding>inflateInternal(inflater, R.layout.row_select_meetting_list, null, false, component);
    }
    @NonNull
    public static RowSelectMeettingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowSelectMeettingListBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSelectMeettingListBinding)bind(component, view, R.layout.row_select_meetting_list);
    }

}
