/*
 * Declares the member search screen's binding. It holds public final fields for the back button,
 * divider, tab layout, non-swiping view pager and text view, one bindable TempViewModel, and
 * static factories for the contacts_search_activity layout. setViewModel is abstract, so storing
 * the model and scheduling a rebind happen in the concrete subclass, while getViewModel only
 * returns the stored field. Factory variants without a component forward to DataBindingUtil's
 * default component before calling ViewDataBinding.inflateInternal or bind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ContactsSearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backBtn;
    @NonNull
    public final View headerDivideLine;
    @NonNull
    public final NonSwipeViewPager searchViewpager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Bindable
    protected TempViewModel mViewModel;

    protected ContactsSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView backBtn
        , View headerDivideLine
        , NonSwipeViewPager searchViewpager
        , TabLayout tabLayout
        , android.widget.TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.headerDivideLine = headerDivideLine;
        this.searchViewpager = searchViewpager;
        this.tabLayout = tabLayout;
        this.textView = textView;
    }

    //setters and abstract getters
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    //variable getters
    @Nullable
    public TempViewModel getViewModel() {
        // Returns null until setViewModel has been called with a model.
        return mViewModel;
    }

    @NonNull
    public static ContactsSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactsSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the library creating the concrete binding registered for this layout
        // id.
        return (ContactsSearchActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.contacts_search_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactsSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactsSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContactsSearchActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.contacts_search_activity, null, false, bindingComponent);
    }
    public static ContactsSearchActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactsSearchActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (ContactsSearchActivityBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.contacts_search_activity);
    }
}
