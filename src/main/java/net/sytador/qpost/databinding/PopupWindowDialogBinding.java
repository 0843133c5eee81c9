/*
 * Exposes eight views of the popup_window_dialog layout as public final fields: an ImageButton, an
 * EditText, two TextViews, a RelativeLayout, a plain View and two Buttons. The static inflate
 * overloads create the tree from the layout resource, and the bind overloads wrap a tree that is
 * already inflated. Each of these delegates to ViewDataBinding, and the protected constructor lets
 * a subclass supply the view references.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupWindowDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton delGroupNameBtn;

    @NonNull
    public final android.widget.EditText dialogEditText;

    @NonNull
    public final android.widget.TextView dialogMessage;

    @NonNull
    public final android.widget.TextView dialogMessageCount;

    @NonNull
    public final android.widget.RelativeLayout dialogTextBox;

    @NonNull
    public final android.view.View middleLine;

    @NonNull
    public final android.widget.Button negativeBtn;

    @NonNull
    public final android.widget.Button positiveBtn;

    /**
     * The views are assigned once from the subclass's arguments, so the fields stay fixed for the
     * binding's lifetime. The first three arguments belong to ViewDataBinding.
     */
    protected PopupWindowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton delGroupNameBtn
        , android.widget.EditText dialogEditText
        , android.widget.TextView dialogMessage
        , android.widget.TextView dialogMessageCount
        , android.widget.RelativeLayout dialogTextBox
        , android.view.View middleLine
        , android.widget.Button negativeBtn
        , android.widget.Button positiveBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delGroupNameBtn = delGroupNameBtn;
        this.dialogEditText = dialogEditText;
        this.dialogMessage = dialogMessage;
        this.dialogMessageCount = dialogMessageCount;
        this.dialogTextBox = dialogTextBox;
        this.middleLine = middleLine;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
    }

    @NonNull
    public static PopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupWindowDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.popup_window_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static PopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopupWindowDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.popup_window_dialog, null, false, component);
    }

    /**
     * Wraps a view whose tree was inflated from popup_window_dialog, using the default component.
     */
    public static PopupWindowDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupWindowDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this layout id is of this class.
        return (PopupWindowDialogBinding)bind(component, view, net.sytador.qpost.R.layout.popup_window_dialog);
    }
}
