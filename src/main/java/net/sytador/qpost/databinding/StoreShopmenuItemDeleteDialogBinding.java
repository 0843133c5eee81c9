/*
 * Holds typed references to the three text views of the store_shopmenu_item_delete_dialog layout:
 * the question, the delete action and the cancel action. Static methods inflate that layout or
 * bind an existing view to it. Each one routes to the ViewDataBinding helpers with the layout id
 * and either the supplied or the default binding component. The protected constructor exists for a
 * subclass that maps the views and fills these final fields. The class declares no view model.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StoreShopmenuItemDeleteDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView questionText;

    /**
     * The subclass passes the views in this order: cancel, delete, question. Swapping two of them
     * would compile, because all three are TextView.
     */
    protected StoreShopmenuItemDeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelText, TextView deleteText, TextView questionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.deleteText = deleteText;
        this.questionText = questionText;
    }

    @NonNull
    public static StoreShopmenuItemDeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so binding-component handling stays in one
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreShopmenuItemDeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding built for this layout id. With attachToRoot true, the inflated root is
        // added to the given parent.
        return ((StoreShopmenuItemDeleteDialogBinding) ViewDataBinding.<StoreShopmenuItemDeleteDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.store_shopmenu_item_delete_dialog, root, attachToRoot, component));
    }

    @NonNull
    public static StoreShopmenuItemDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container, so the returned root has no parent yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreShopmenuItemDeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the root view itself.
        return ((StoreShopmenuItemDeleteDialogBinding) ViewDataBinding.<StoreShopmenuItemDeleteDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.store_shopmenu_item_delete_dialog, null, false, component));
    }

    public static StoreShopmenuItemDeleteDialogBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    public static StoreShopmenuItemDeleteDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class the framework builds for the view.
        return (StoreShopmenuItemDeleteDialogBinding) bind(component, view, net.sytador.qpost.R.layout.store_shopmenu_item_delete_dialog);
    }
}
