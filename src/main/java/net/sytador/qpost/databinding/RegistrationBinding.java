/*
 * Declares every view of R.layout.registration as a public final field and holds the
 * RegistFirstModel used by the layout's expressions. The protected constructor stores each passed
 * view into its field, and subclasses provide setViewModel. The static inflate and bind methods
 * create or attach a binding for this layout, falling back to DataBindingUtil's default component
 * when none is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.RegistFirstModel;

public abstract class RegistrationBinding extends ViewDataBinding {
    /**
     * These fields are public so screen code can reach the views directly; each is set once in the
     * constructor.
     */
    public final TextView captchaCertTitle;
    public final EditText captchaVerifyNumberEdittext;
    public final LinearLayout captchaView;
    public final RelativeLayout container;
    public final TextView firstRegistBtn;
    /**
     * Typed as the custom HeaderView, unlike the platform widgets around it.
     */
    public final HeaderView headerLayout;
    public final View headerLine;
    public final RelativeLayout mobilePhoneNumberLayout;
    public final TextView mobilePhoneNumberTitle;
    public final TextView passwordCheckStatusText;
    public final EditText passwordInputCheckEdit;
    public final ImageView passwordInputCheckHideImg;
    public final RelativeLayout passwordInputCheckLayout;
    public final ImageView passwordInputCheckStatusImg;
    public final EditText passwordInputEdit;
    public final ImageView passwordInputHideImg;
    public final RelativeLayout passwordInputLayout;
    public final ImageView passwordInputStatusImg;
    public final RelativeLayout passwordLayout;
    public final TextView passwordTitle;
    public final RelativeLayout phoneNationInputLayout;
    public final ImageView phoneNationSelectImg;
    public final RelativeLayout phoneNationSelectLayout;
    public final TextView phoneNationSelectText;
    public final EditText phoneNumInputEdit;
    public final View phoneNumNationSelectLineView;
    public final TextView phoneNumNationSelectText;
    public final TextView phoneNumberCertBtn;
    public final TextView phoneNumberCertTitle;
    public final TextView stepOneNumTitle;
    public final TextView stepOneTextTitle;
    public final RelativeLayout stepOneTitleLayout;
    public final RelativeLayout webContainer;
    public final ImageView webRefreshBtn;
    @Bindable
    protected RegistFirstModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. Every view argument
     * is stored as given, so a subclass must pass the views in this exact parameter order. Many
     * parameters share a type, so a swapped pair would still compile but bind the wrong view.
     */
    protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView captchaCertTitle,
            EditText captchaVerifyNumberEdittext, LinearLayout captchaView, RelativeLayout container, TextView firstRegistBtn,
            HeaderView headerLayout, View headerLine, RelativeLayout mobilePhoneNumberLayout, TextView mobilePhoneNumberTitle,
            TextView passwordCheckStatusText, EditText passwordInputCheckEdit, ImageView passwordInputCheckHideImg,
            RelativeLayout passwordInputCheckLayout, ImageView passwordInputCheckStatusImg, EditText passwordInputEdit,
            ImageView passwordInputHideImg, RelativeLayout passwordInputLayout, ImageView passwordInputStatusImg,
            RelativeLayout passwordLayout, TextView passwordTitle, RelativeLayout phoneNationInputLayout,
            ImageView phoneNationSelectImg, RelativeLayout phoneNationSelectLayout, TextView phoneNationSelectText,
            EditText phoneNumInputEdit, View phoneNumNationSelectLineView, TextView phoneNumNationSelectText,
            TextView phoneNumberCertBtn, TextView phoneNumberCertTitle, TextView stepOneNumTitle, TextView stepOneTextTitle,
            RelativeLayout stepOneTitleLayout, RelativeLayout webContainer, ImageView webRefreshBtn) {
        // Base setup runs first, so the view fields are still null while the superclass
        // constructor executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.captchaCertTitle = captchaCertTitle;
        this.captchaVerifyNumberEdittext = captchaVerifyNumberEdittext;
        this.captchaView = captchaView;
        this.container = container;
        this.firstRegistBtn = firstRegistBtn;
        this.headerLayout = headerLayout;
        this.headerLine = headerLine;
        this.mobilePhoneNumberLayout = mobilePhoneNumberLayout;
        this.mobilePhoneNumberTitle = mobilePhoneNumberTitle;
        this.passwordCheckStatusText = passwordCheckStatusText;
        this.passwordInputCheckEdit = passwordInputCheckEdit;
        this.passwordInputCheckHideImg = passwordInputCheckHideImg;
        this.passwordInputCheckLayout = passwordInputCheckLayout;
        this.passwordInputCheckStatusImg = passwordInputCheckStatusImg;
        this.passwordInputEdit = passwordInputEdit;
        this.passwordInputHideImg = passwordInputHideImg;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordInputStatusImg = passwordInputStatusImg;
        this.passwordLayout = passwordLayout;
        this.passwordTitle = passwordTitle;
        this.phoneNationInputLayout = phoneNationInputLayout;
        this.phoneNationSelectImg = phoneNationSelectImg;
        this.phoneNationSelectLayout = phoneNationSelectLayout;
        this.phoneNationSelectText = phoneNationSelectText;
        this.phoneNumInputEdit = phoneNumInputEdit;
        this.phoneNumNationSelectLineView = phoneNumNationSelectLineView;
        this.phoneNumNationSelectText = phoneNumNationSelectText;
        this.phoneNumberCertBtn = phoneNumberCertBtn;
        this.phoneNumberCertTitle = phoneNumberCertTitle;
        this.stepOneNumTitle = stepOneNumTitle;
        this.stepOneTextTitle = stepOneTextTitle;
        this.stepOneTitleLayout = stepOneTitleLayout;
        this.webContainer = webContainer;
        this.webRefreshBtn = webRefreshBtn;
    }

    /**
     * Implemented by the subclass, which decides whether a new model marks anything dirty or
     * requests a rebind.
     */
    public abstract void setViewModel(RegistFirstModel viewModel);

    /**
     * Returns the last model stored by setViewModel, or null before the first call.
     */
    public RegistFirstModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component. root gives layout parameters and, with
     * attachToRoot true, receives the inflated view.
     */
    public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload for passing a specific binding component, which must provide whatever the layout's
     * binding adapters need.
     */
    @Deprecated
    public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<RegistrationBinding>inflateInternal(inflater, R.layout.registration, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no parent layout parameters are applied and the caller must
     * attach the root view.
     */
    public static RegistrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RegistrationBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<RegistrationBinding>inflateInternal(inflater, R.layout.registration, null, false, component);
    }
    /**
     * Wraps an already-inflated view instead of inflating one; the view must come from
     * R.layout.registration.
     */
    public static RegistrationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RegistrationBinding bind(View view, Object component) {
        // The cast assumes the binding produced for this layout id is a RegistrationBinding.
        return (RegistrationBinding)bind(component, view, R.layout.registration);
    }
}
