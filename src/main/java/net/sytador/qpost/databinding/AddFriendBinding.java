/*
 * Abstract binding for the add_friend layout that exposes its contact entry layout, back button
 * and title as non-null fields. It also holds a TempViewModel that subclasses set through
 * setViewModel. The inflate and bind overloads without a component delegate to their deprecated
 * versions, passing DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.customLayout.AddNumberContactLayout;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class AddFriendBinding extends ViewDataBinding {

    @NonNull
    public final AddNumberContactLayout addNumberContactLayout;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final TextView titleTextView;

    @Bindable
    protected TempViewModel mViewModel;

    protected AddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddNumberContactLayout addNumberContactLayout
        , TextView backBtn
        , TextView titleTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNumberContactLayout = addNumberContactLayout;
        this.backBtn = backBtn;
        this.titleTextView = titleTextView;
    }

    /**
     * Implemented by the concrete binding; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or whether root only
        // supplies layout parameters.
        return ViewDataBinding.<AddFriendBinding>inflateInternal(inflater, R.layout.add_friend, root, attachToRoot, component);
    }

    @NonNull
    public static AddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddFriendBinding>inflateInternal(inflater, R.layout.add_friend, null, false, component);
    }

    public static AddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from add_friend; the cast relies on the binding created
        // for that layout being of this type.
        return (AddFriendBinding)bind(component, view, R.layout.add_friend);
    }
}
