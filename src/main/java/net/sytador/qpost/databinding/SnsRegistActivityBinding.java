/*
 * Declares the binding for the sns_regist_activity layout. It exposes six of its views as non-null
 * fields and holds a TempViewModel that subclasses bind through setViewModel. The inflate and bind
 * factories either create the layout or attach to an existing view. Overloads without a component
 * use DataBindingUtil's default one, while the overloads that take a component are marked
 * deprecated.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class SnsRegistActivityBinding extends ViewDataBinding {
    /**
     * These fields are assigned once in the constructor from views the subclass looks up. The
     * views are fixed for the life of the binding, even when the model changes.
     */
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView linkedDetailText;
    @NonNull
    public final CheckBox loginSaveCheckBox;
    @NonNull
    public final Button mainSigninButton;
    @NonNull
    public final RelativeLayout seeTermsOfService;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Stores the views in the order the subclass passes them. That order must match the parameter
     * list, because every field is a distinct view.
     */
    protected SnsRegistActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderView headerLayout, TextView idText, TextView linkedDetailText, CheckBox loginSaveCheckBox, Button mainSigninButton, RelativeLayout seeTermsOfService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.idText = idText;
        this.linkedDetailText = linkedDetailText;
        this.loginSaveCheckBox = loginSaveCheckBox;
        this.mainSigninButton = mainSigninButton;
        this.seeTermsOfService = seeTermsOfService;
    }

    /**
     * Implementations must store the model and schedule a rebind; this base class only exposes it
     * through getViewModel.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SnsRegistActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The same as the four-argument overload, except that it uses the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnsRegistActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.sns_regist_activity into root and returns the binding created for it,
        // honouring attachToRoot.
        return ViewDataBinding.<SnsRegistActivityBinding>inflateInternal(inflater, R.layout.sns_regist_activity, root, attachToRoot, component);
    }
    @NonNull
    public static SnsRegistActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnsRegistActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so no container layout parameters are applied.
        return ViewDataBinding.<SnsRegistActivityBinding>inflateInternal(inflater, R.layout.sns_regist_activity, null, false, component);
    }
    @NonNull
    public static SnsRegistActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SnsRegistActivityBinding bind(View view, Object component) {
        // Expects a view inflated from sns_regist_activity. The cast relies on that layout's
        // binding being this type.
        return (SnsRegistActivityBinding)bind(component, view, R.layout.sns_regist_activity);
    }
}
