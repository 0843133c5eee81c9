/*
 * Gives typed access to the views of the validation_check_dialog layout: two buttons, a check box,
 * two text views and a divider view. Callers get an instance in one of two ways: an inflate
 * overload, which inflates R.layout.validation_check_dialog, or bind, which attaches to a view
 * already inflated from that layout. Both routes resolve through ViewDataBinding to the concrete
 * subclass that fills these fields. Each view field is final and set once in the constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ValidationCheckDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final TextView checkTextView;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final TextView dialogMessage;
    @NonNull
    public final View middleLine;
    @NonNull
    public final CheckBox negativeCheckBtn;

    /**
     * Receives the views the subclass has already looked up. _localFieldCount is the number of
     * observable slots the base class must reserve.
     */
    protected ValidationCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelBtn, TextView checkTextView, Button confirmBtn, TextView dialogMessage, View middleLine, CheckBox negativeCheckBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.checkTextView = checkTextView;
        this.confirmBtn = confirmBtn;
        this.dialogMessage = dialogMessage;
        this.middleLine = middleLine;
        this.negativeCheckBtn = negativeCheckBtn;
    }

    @NonNull
    public static ValidationCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ValidationCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding. With attachToRoot false, root only supplies
        // layout parameters and the tree is not added to it.
        return ViewDataBinding.<ValidationCheckDialogBinding>inflateInternal(inflater, R.layout.validation_check_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ValidationCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ValidationCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root view's XML layout parameters are not applied until the
        // caller adds it to a parent.
        return ViewDataBinding.<ValidationCheckDialogBinding>inflateInternal(inflater, R.layout.validation_check_dialog, null, false, component);
    }

    public static ValidationCheckDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidationCheckDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from validation_check_dialog for this cast
        // to hold.
        return (ValidationCheckDialogBinding)bind(component, view, R.layout.validation_check_dialog);
    }
}
