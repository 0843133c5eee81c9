/*
 * Declares the abstract binding for the bottom_select_kind_two_dialog layout: a title, two choice
 * text views, a divider view and a LinearLayout named rootView. It takes one TempViewModel
 * variable, whose setter subclasses implement to record the change and schedule a rebind. The
 * static inflate and bind methods all resolve to R.layout.bottom_select_kind_two_dialog. The
 * overloads without a component fall back to DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * rootView is a field for a LinearLayout in the layout and is separate from the root view passed
 * to the constructor.
 */
public abstract class BottomSelectKindTwoDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstChoice;
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView secondChoice;
    @NonNull
    public final TextView title;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Each view argument is stored in a final field, so the fields cannot change after
     * construction.
     */
    protected BottomSelectKindTwoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstChoice, View lineView, LinearLayout rootView, TextView secondChoice, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstChoice = firstChoice;
        this.lineView = lineView;
        this.rootView = rootView;
        this.secondChoice = secondChoice;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable TempViewModel ViewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the dialog view is not
     * added to it.
     */
    @NonNull
    public static BottomSelectKindTwoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSelectKindTwoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSelectKindTwoDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_select_kind_two_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSelectKindTwoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSelectKindTwoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BottomSelectKindTwoDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_select_kind_two_dialog, null, false, component);
    }

    public static BottomSelectKindTwoDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from bottom_select_kind_two_dialog.
     */
    @Deprecated
    public static BottomSelectKindTwoDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomSelectKindTwoDialogBinding) bind(component, view, R.layout.bottom_select_kind_two_dialog);
    }
}
