/*
 * Declares the binding for the chat-type selection sheet. It exposes two TextViews, groupCase and
 * multiCase, and one bindable view model whose setter a subclass supplies. Static factories either
 * inflate sheet_chat_type_select into a new binding or bind an already inflated view. Each factory
 * can use DataBindingUtil's default binding component or an explicit one.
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

public abstract class SheetChatTypeSelectBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView groupCase;

    @NonNull
    public final android.widget.TextView multiCase;

    @Bindable
    protected net.sytador.qpost.viewmodel.BaseViewModel mViewModel;

    protected SheetChatTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView groupCase
        , android.widget.TextView multiCase
    ) {
        // The two views arrive already located and cast by the subclass constructor. They stay the
        // same for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCase = groupCase;
        this.multiCase = multiCase;
    }

    /**
     * Abstract so the implementation can mark its dirty bit and request a rebind when the model
     * changes.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.BaseViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.BaseViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static SheetChatTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default component, which may be null if none
        // was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SheetChatTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated sheet is added to root. Root also supplies its
        // layout parameters.
        return ViewDataBinding.<SheetChatTypeSelectBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.sheet_chat_type_select, root, attachToRoot, component);
    }

    @NonNull
    public static SheetChatTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SheetChatTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned sheet is not attached to any view group.
        return ViewDataBinding.<SheetChatTypeSelectBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.sheet_chat_type_select, null, false, component);
    }

    public static SheetChatTypeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SheetChatTypeSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the generic result, so the view should come from
        // sheet_chat_type_select.
        return (SheetChatTypeSelectBinding)bind(component, view, net.sytador.qpost.R.layout.sheet_chat_type_select);
    }
}
