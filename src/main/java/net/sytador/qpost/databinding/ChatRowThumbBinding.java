/*
 * Declares a binding for the chat_row_thumb layout that carries one bindable FontSizeViewModel.
 * The implementation supplies setViewModel, while getViewModel just returns the protected field.
 * The static inflate overloads build the views and binding for that layout, and bind attaches to
 * an existing view. Forms without a component pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins, which do the actual work.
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

public abstract class ChatRowThumbBinding extends ViewDataBinding {

    /**
     * Holds the last value given to setViewModel, or null if none has been set yet.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.FontSizeViewModel mViewModel;

    protected ChatRowThumbBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the model, raises flag 0x1, notifies observers and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.FontSizeViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.FontSizeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatRowThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatRowThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chat_row_thumb picks the view tree; root and attachToRoot are passed
        // straight through.
        return ViewDataBinding.<ChatRowThumbBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_row_thumb, root, attachToRoot, component);
    }

    @NonNull
    public static ChatRowThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatRowThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root has to be added to a parent
        // by the caller.
        return ViewDataBinding.<ChatRowThumbBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_row_thumb, null, false, component);
    }

    public static ChatRowThumbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatRowThumbBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for this layout id and casts it to this type.
        return (ChatRowThumbBinding)bind(component, view, net.sytador.qpost.R.layout.chat_row_thumb);
    }
}
