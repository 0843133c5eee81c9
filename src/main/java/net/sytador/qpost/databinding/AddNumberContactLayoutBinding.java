/*
 * Declares typed fields for the seven views of add_number_contact_layout and static factories that
 * inflate or bind that layout. Each one-argument or view-only factory fills in
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that takes an
 * explicit component object. The view fields are final and set once in the constructor, which the
 * implementation subclass calls with views taken from its mapBindings array.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class AddNumberContactLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText addFriendNameInputEdit;
    @NonNull
    public final EditText addFriendPhoneInputEdit;
    @NonNull
    public final TextView addFriendSaveBtn;
    @NonNull
    public final RelativeLayout inputNumberLayout;
    @NonNull
    public final RelativeLayout numberAddLayout;
    @NonNull
    public final View numberDivideLine;
    @NonNull
    public final TextView selectNationText;

    /**
     * _localFieldCount is forwarded to ViewDataBinding. The implementation passes 0 because this
     * layout observes no fields.
     */
    protected AddNumberContactLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText addFriendNameInputEdit,
        EditText addFriendPhoneInputEdit, TextView addFriendSaveBtn,
        RelativeLayout inputNumberLayout, RelativeLayout numberAddLayout, View numberDivideLine,
        TextView selectNationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFriendNameInputEdit = addFriendNameInputEdit;
        this.addFriendPhoneInputEdit = addFriendPhoneInputEdit;
        this.addFriendSaveBtn = addFriendSaveBtn;
        this.inputNumberLayout = inputNumberLayout;
        this.numberAddLayout = numberAddLayout;
        this.numberDivideLine = numberDivideLine;
        this.selectNationText = selectNationText;
    }

    @NonNull
    public static AddNumberContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddNumberContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.<AddNumberContactLayoutBinding>inflateInternal(inflater, R.layout.add_number_contact_layout, root, attachToRoot, component);
    }
    @NonNull
    public static AddNumberContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default binding component, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddNumberContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated without a parent and is not attached, so the caller must add
        // getRoot() to a view hierarchy.
        return ViewDataBinding.<AddNumberContactLayoutBinding>inflateInternal(inflater, R.layout.add_number_contact_layout, null, false, component);
    }
    @NonNull
    public static AddNumberContactLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddNumberContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates a binding for a view that is already inflated. The view is expected to be the
        // root of add_number_contact_layout, and the result is cast to this type.
        return (AddNumberContactLayoutBinding)bind(component, view, R.layout.add_number_contact_layout);
    }
}
