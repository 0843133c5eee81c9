/*
 * Declares the binding for the share-type row layout. It holds the row's Button and four bindable
 * values: a view model, a position, and integer image and name values. The setters are abstract,
 * so the subclass decides how a change is recorded and applied. The getters return whatever the
 * setters last stored. Static inflate and bind factories create or attach a binding for
 * share_type_row, using either DataBindingUtil's default component or one passed in.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShareTypeRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button shareType;

    @Bindable
    protected net.sytador.qpost.viewmodel.ShareTypeModel mViewModel;

    @Bindable
    protected java.lang.Integer mPosition;

    /**
     * Integer rather than int, so null can mean no image has been set.
     */
    @Bindable
    protected java.lang.Integer mImage;

    @Bindable
    protected java.lang.Integer mName;

    protected ShareTypeRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button shareType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fixed for the binding's lifetime because the field is final.
        this.shareType = shareType;
    }

    /**
     * Abstract so the implementation can set its own dirty bit and request a rebind along with
     * storing the value.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.ShareTypeModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.ShareTypeModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setImage(@Nullable java.lang.Integer image);
    @Nullable
    public java.lang.Integer getImage() {
        return mImage;
    }

    /**
     * The name is an Integer, passed on to the binding component as the button's text value.
     */
    public abstract void setName(@Nullable java.lang.Integer name);
    @Nullable
    public java.lang.Integer getName() {
        return mName;
    }

    @NonNull
    public static ShareTypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil. ShareTypeRowBindingImpl fails
        // construction on a null component, so a default must be set or an explicit component
        // passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareTypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates share_type_row and returns the binding created for it, attached
        // to root only when attachToRoot is true.
        return ViewDataBinding.<ShareTypeRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.share_type_row, root, attachToRoot, component);
    }

    @NonNull
    public static ShareTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareTypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the row comes back detached.
        return ViewDataBinding.<ShareTypeRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.share_type_row, null, false, component);
    }

    public static ShareTypeRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareTypeRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result, so the view is expected to come from share_type_row.
        return (ShareTypeRowBinding)bind(component, view, net.sytador.qpost.R.layout.share_type_row);
    }
}
