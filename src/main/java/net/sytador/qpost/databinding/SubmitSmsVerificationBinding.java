/*
 * Declares the view handles and the TempViewModel variable for the SMS verification submit layout,
 * plus inflate and bind entry points for submit_sms_verification. The model is held in mViewModel
 * and returned by getViewModel. Setting it is abstract so that a subclass can mark its bindings
 * dirty when the model changes. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent().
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

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class SubmitSmsVerificationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button buttonSubmit;
    @NonNull
    public final android.widget.EditText editSubmitNumber;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final android.widget.ImageView imageArrow;
    @Bindable
    protected TempViewModel mViewModel;

    protected SubmitSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonSubmit, android.widget.EditText editSubmitNumber, HeaderView headerLayout, android.widget.ImageView imageArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.editSubmitNumber = editSubmitNumber;
        this.headerLayout = headerLayout;
        this.imageArrow = imageArrow;
    }
    /**
     * Implementations store the model and schedule a rebind. Passing null is allowed and clears
     * the model, so the bound expressions read nothing from it.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SubmitSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubmitSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<SubmitSmsVerificationBinding>inflateInternal(inflater, R.layout.submit_sms_verification, root, attachToRoot, component);
    }
    @NonNull
    public static SubmitSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubmitSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SubmitSmsVerificationBinding>inflateInternal(inflater, R.layout.submit_sms_verification, null, false, component);
    }
    @NonNull
    public static SubmitSmsVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubmitSmsVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (SubmitSmsVerificationBinding)bind(component, view, R.layout.submit_sms_verification);
    }
}
