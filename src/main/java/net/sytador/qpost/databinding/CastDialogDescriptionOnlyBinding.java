/*
 * Wraps the cast_dialog_description_only layout and exposes its single description text view. The
 * inflate and bind overloads pass that layout id to ViewDataBinding; the overloads without a
 * component argument use DataBindingUtil's default component. The constructor stores the text view
 * supplied by the subclass.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastDialogDescriptionOnlyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView castPopupDescriptionTv;

    protected CastDialogDescriptionOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView castPopupDescriptionTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castPopupDescriptionTv = castPopupDescriptionTv;
    }

    @NonNull
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates cast_dialog_description_only under root and attaches it only when attachToRoot
        // is true.
        return ViewDataBinding.<CastDialogDescriptionOnlyBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_description_only, root, attachToRoot, component);
    }

    @NonNull
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach; the caller adds the returned root where needed.
        return ViewDataBinding.<CastDialogDescriptionOnlyBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_description_only, null, false, component);
    }

    /**
     * view must be the root of a cast_dialog_description_only inflation, since the base result is
     * cast to this type.
     */
    public static CastDialogDescriptionOnlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; the component is taken as a plain Object and passed unchanged to the base
     * bind.
     */
    @Deprecated
    public static CastDialogDescriptionOnlyBinding bind(@NonNull View view, @Nullable Object component) {
        return (CastDialogDescriptionOnlyBinding)bind(component, view, net.sytador.qpost.R.layout.cast_dialog_description_only);
    }
}
