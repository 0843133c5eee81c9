/*
 * Gives typed access to the fourteen views of certification_mobile_no_layout, plus a TempViewModel
 * slot that its binding expressions read. Instances come from inflate, which builds the layout, or
 * from bind, which wraps a view tree that already exists. The overloads without a component use
 * DataBindingUtil's default component. A subclass constructor fills the final view fields once,
 * and the caller then supplies the model through setViewModel, which the concrete binding
 * implements.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class CertificationMobileNoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView certificationExplanation;
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final RelativeLayout mobilePhoneNumberLayout;
    @NonNull
    public final TextView mobilePhoneNumberTitle;
    @NonNull
    public final RelativeLayout phoneNationInputLayout;
    @NonNull
    public final ImageView phoneNationSelectImg;
    @NonNull
    public final RelativeLayout phoneNationSelectLayout;
    @NonNull
    public final TextView phoneNationSelectText;
    @NonNull
    public final EditText phoneNumInputEdit;
    @NonNull
    public final View phoneNumNationSelectLineView;
    @NonNull
    public final TextView phoneNumNationSelectText;
    @NonNull
    public final TextView phoneNumberCertBtn;
    @NonNull
    public final TextView phoneNumberCertTitle;
    /**
     * Holds the view in binding slot 0, the layout's root RelativeLayout; the concrete binding
     * uses it as the target for the progress and dialog calls.
     */
    @NonNull
    public final RelativeLayout root;
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * The argument order is fixed: the concrete subclass casts each entry of its bindings array to
     * the matching parameter type here, so reordering either side swaps views or fails with a
     * ClassCastException.
     */
    protected CertificationMobileNoLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView certificationExplanation, HeaderView headerView,
            RelativeLayout mobilePhoneNumberLayout, TextView mobilePhoneNumberTitle,
            RelativeLayout phoneNationInputLayout, ImageView phoneNationSelectImg,
            RelativeLayout phoneNationSelectLayout, TextView phoneNationSelectText,
            EditText phoneNumInputEdit, View phoneNumNationSelectLineView,
            TextView phoneNumNationSelectText, TextView phoneNumberCertBtn,
            TextView phoneNumberCertTitle, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certificationExplanation = certificationExplanation;
        this.headerView = headerView;
        this.mobilePhoneNumberLayout = mobilePhoneNumberLayout;
        this.mobilePhoneNumberTitle = mobilePhoneNumberTitle;
        this.phoneNationInputLayout = phoneNationInputLayout;
        this.phoneNationSelectImg = phoneNationSelectImg;
        this.phoneNationSelectLayout = phoneNationSelectLayout;
        this.phoneNationSelectText = phoneNationSelectText;
        this.phoneNumInputEdit = phoneNumInputEdit;
        this.phoneNumNationSelectLineView = phoneNumNationSelectLineView;
        this.phoneNumNationSelectText = phoneNumNationSelectText;
        this.phoneNumberCertBtn = phoneNumberCertBtn;
        this.phoneNumberCertTitle = phoneNumberCertTitle;
        this.root = root;
    }

    /**
     * A null model is accepted; the LiveData-driven calls then receive null.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    /**
     * Returns the last model passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CertificationMobileNoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CertificationMobileNoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the layout resource produces a binding of this class.
        return (CertificationMobileNoLayoutBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.certification_mobile_no_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CertificationMobileNoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CertificationMobileNoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root to a parent.
        return (CertificationMobileNoLayoutBinding)ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.certification_mobile_no_layout, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of building a new one; the view must come from
     * this layout.
     */
    public static CertificationMobileNoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CertificationMobileNoLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CertificationMobileNoLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.certification_mobile_no_layout);
    }
}
