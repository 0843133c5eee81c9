/*
 * Gives typed access to the cast_dialog_message_my_info layout: a message text view, a confirm
 * button, the ConstraintLayout and an explanation text view. Callers obtain a binding by inflating
 * that layout or by binding an existing view from it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass shown with this class needs a non-null
 * component, so that default must be set before these overloads are used.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;

/**
 * Each field is final and set once in the constructor. The subclass supplies the views in
 * parameter order.
 */
public abstract class CastDialogMessageMyInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView chatMessage;
    @NonNull
    public final BasicButtonView confirmBtn;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final TextView explainFixMessage;
    /**
     * The subclass passes 0 as _localFieldCount because it observes no fields.
     */
    protected CastDialogMessageMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView chatMessage, BasicButtonView confirmBtn,
                                             ConstraintLayout dialogLayout, TextView explainFixMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMessage = chatMessage;
        this.confirmBtn = confirmBtn;
        this.dialogLayout = dialogLayout;
        this.explainFixMessage = explainFixMessage;
    }
    @NonNull
    public static CastDialogMessageMyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one. In that case building the
        // subclass throws.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogMessageMyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout is inflated against root. It joins root only when attachToRoot is true.
        return ViewDataBinding.<CastDialogMessageMyInfoBinding>inflateInternal(inflater, R.layout.cast_dialog_message_my_info, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogMessageMyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogMessageMyInfoBinding inflate(LayoutInflater inflater, Object component) {
        // Creates a detached tree, so the caller must place getRoot() in a parent.
        return ViewDataBinding.<CastDialogMessageMyInfoBinding>inflateInternal(inflater, R.layout.cast_dialog_message_my_info, null, false, component);
    }
    public static CastDialogMessageMyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogMessageMyInfoBinding bind(@NonNull View view, Object component) {
        // Binds a view that was already inflated from cast_dialog_message_my_info. The result is
        // cast to this type.
        return (CastDialogMessageMyInfoBinding)bind(component, view, R.layout.cast_dialog_message_my_info);
    }
}
