/*
 * Abstract data binding for the pin-message layout, exposing its one TextView as pinText. The
 * static inflate and bind factories all end in ViewDataBinding's inflateInternal or bind with
 * layout item_cast_message_pin. When a caller passes no binding component, they use
 * DataBindingUtil's default one.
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

import net.sytador.qpost.R;

public abstract class ItemCastMessagePinBinding extends ViewDataBinding {
    @NonNull
    public final TextView pinText;

    /**
     * The concrete binding passes in the view it located, and that view stays fixed for the
     * binding's life.
     */
    protected ItemCastMessagePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView pinText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinText = pinText;
    }

    @NonNull
    public static ItemCastMessagePinBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCastMessagePinBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ItemCastMessagePinBinding>inflateInternal(inflater, R.layout.item_cast_message_pin, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCastMessagePinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCastMessagePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<ItemCastMessagePinBinding>inflateInternal(inflater, R.layout.item_cast_message_pin, null, false, component);
    }

    public static ItemCastMessagePinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCastMessagePinBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // Builds the binding for an already inflated view. The cast assumes that view came from
        // item_cast_message_pin.
        return (ItemCastMessagePinBinding) bind(component, view, R.layout.item_cast_message_pin);
    }
}
