/*
 * Holds typed references to the views of the my_contacts_search_layout layout and one bindable
 * MemberViewModel, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each inflate or bind overload without a component argument forwards to
 * its component-taking twin with DataBindingUtil's default component. All paths therefore end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.my_contacts_search_layout.
 * A concrete subclass supplies setViewModel and the rebinding logic; this class only stores the
 * views it is handed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class MyContactsSearchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView contactsList;
    @NonNull
    public final ImageView keywordDeleteBtn;
    @NonNull
    public final EditText keywordEdit;
    @NonNull
    public final TextView keywordInputExplanation;
    @NonNull
    public final TextView searchEmptyView;
    @NonNull
    public final AddressBookStickyLayout stickyLayout;
    /**
     * Assigned by the subclass's setViewModel and read back by getViewModel; stays null until a
     * model is set.
     */
    @Bindable
    protected MemberViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will track,
     * and the six views arrive already located by the subclass, so the final fields are fixed for
     * the binding's lifetime.
     */
    protected MyContactsSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contactsList, ImageView keywordDeleteBtn, EditText keywordEdit, TextView keywordInputExplanation, TextView searchEmptyView, AddressBookStickyLayout stickyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsList = contactsList;
        this.keywordDeleteBtn = keywordDeleteBtn;
        this.keywordEdit = keywordEdit;
        this.keywordInputExplanation = keywordInputExplanation;
        this.searchEmptyView = searchEmptyView;
        this.stickyLayout = stickyLayout;
    }

    /**
     * Left abstract so the concrete binding can store the model and also schedule the rebind that
     * pushes its values into the views; null is allowed.
     */
    public abstract void setViewModel(@Nullable MemberViewModel viewModel);

    @Nullable
    public MemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MyContactsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated layout to root; with a null root it is only
        // inflated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyContactsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MyContactsSearchLayoutBinding>inflateInternal(inflater, R.layout.my_contacts_search_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MyContactsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyContactsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and its root layout params are
        // not resolved against any container.
        return ViewDataBinding.<MyContactsSearchLayoutBinding>inflateInternal(inflater, R.layout.my_contacts_search_layout, null, false, component);
    }

    /**
     * Nothing is inflated here; view must already be the root of a my_contacts_search_layout
     * instance for the lookup to find its views.
     */
    public static MyContactsSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyContactsSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyContactsSearchLayoutBinding)bind(component, view, R.layout.my_contacts_search_layout);
    }
}
