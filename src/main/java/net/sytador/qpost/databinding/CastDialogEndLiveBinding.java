/*
 * Holds typed references to the three named views of the cast_dialog_end_live layout, a
 * RelativeLayout and two BasicButtonView buttons, and offers static factories that produce them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id. Every bind
 * overload ends in the library's bind lookup. The overloads that take no component fill one in
 * from DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor, so each field is set once and never reassigned.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastDialogEndLiveBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout castEndLayout;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicButtonView castEndOffBtn;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicButtonView castEndOnBtn;

    /**
     * _localFieldCount is the number of observable fields the binding listens to; the subclass
     * passes 0 because this layout observes nothing.
     */
    protected CastDialogEndLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout castEndLayout
        , net.sytador.qpost.ui.component.BasicButtonView castEndOffBtn
        , net.sytador.qpost.ui.component.BasicButtonView castEndOnBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castEndLayout = castEndLayout;
        this.castEndOffBtn = castEndOffBtn;
        this.castEndOnBtn = castEndOnBtn;
    }

    @NonNull
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Stands in the default component, which stays null unless the app registered one with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CastDialogEndLiveBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_end_live, root, attachToRoot, component);
    }

    @NonNull
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached, and the root
        // layout params written in the XML are not applied; the caller must attach it.
        return ViewDataBinding.<CastDialogEndLiveBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_end_live, null, false, component);
    }

    public static CastDialogEndLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogEndLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches because the lookup is keyed to cast_dialog_end_live, so the view passed
        // in must be the root of that layout.
        return (CastDialogEndLiveBinding)bind(component, view, net.sytador.qpost.R.layout.cast_dialog_end_live);
    }
}
