/*
 * Declares the typed view handles and the view-model slot for the mobile number verification
 * layout, plus factory methods that create a binding for it. Each public view field is assigned
 * once in the constructor from views that a concrete subclass resolves. That subclass implements
 * setViewModel and performs the binding. The inflate overloads inflate
 * R.layout.mobile_number_verification, and bind attaches to an already inflated view. Both go
 * through ViewDataBinding, using either the default DataBindingComponent or one passed in.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class MobileNumberVerificationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout buttonVerificationSite;
    @NonNull
    public final EditText captchaVerifyNumberEdittext;
    @NonNull
    public final LinearLayout captchaView;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final Button loginMobileNumberOnetimePass;
    @NonNull
    public final Button myphoneVerifyAuthButton;
    @NonNull
    public final TextView myphoneVerifyHeaderTextview;
    @NonNull
    public final EditText myphoneVerifyNumberEdittext;
    @NonNull
    public final LinearLayout primaryPhoneSetLayout;
    @NonNull
    public final ImageView selectNationImage;
    @NonNull
    public final TextView selectNationText;
    @NonNull
    public final RelativeLayout siteTextviewLayout;
    @NonNull
    public final TextView textVerifyBody;
    @NonNull
    public final TextView textVerifyTitle;
    @NonNull
    public final TextView verificationButtonMyphone;
    @NonNull
    public final TextView verificationButtonSms;
    @NonNull
    public final LinearLayout verificationLayoutTab;
    @NonNull
    public final RelativeLayout webContainer;
    @NonNull
    public final ImageView webRefreshBtn;
    @Bindable
    protected WebViewModel mViewModel;

    /**
     * _localFieldCount sizes the table of observable fields the subclass can register; the view
     * parameters are stored as given, so the subclass must pass them in exactly this order.
     */
    protected MobileNumberVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout buttonVerificationSite
        , EditText captchaVerifyNumberEdittext
        , LinearLayout captchaView
        , HeaderView headerLayout
        , Button loginMobileNumberOnetimePass
        , Button myphoneVerifyAuthButton
        , TextView myphoneVerifyHeaderTextview
        , EditText myphoneVerifyNumberEdittext
        , LinearLayout primaryPhoneSetLayout
        , ImageView selectNationImage
        , TextView selectNationText
        , RelativeLayout siteTextviewLayout
        , TextView textVerifyBody
        , TextView textVerifyTitle
        , TextView verificationButtonMyphone
        , TextView verificationButtonSms
        , LinearLayout verificationLayoutTab
        , RelativeLayout webContainer
        , ImageView webRefreshBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonVerificationSite = buttonVerificationSite;
        this.captchaVerifyNumberEdittext = captchaVerifyNumberEdittext;
        this.captchaView = captchaView;
        this.headerLayout = headerLayout;
        this.loginMobileNumberOnetimePass = loginMobileNumberOnetimePass;
        this.myphoneVerifyAuthButton = myphoneVerifyAuthButton;
        this.myphoneVerifyHeaderTextview = myphoneVerifyHeaderTextview;
        this.myphoneVerifyNumberEdittext = myphoneVerifyNumberEdittext;
        this.primaryPhoneSetLayout = primaryPhoneSetLayout;
        this.selectNationImage = selectNationImage;
        this.selectNationText = selectNationText;
        this.siteTextviewLayout = siteTextviewLayout;
        this.textVerifyBody = textVerifyBody;
        this.textVerifyTitle = textVerifyTitle;
        this.verificationButtonMyphone = verificationButtonMyphone;
        this.verificationButtonSms = verificationButtonSms;
        this.verificationLayoutTab = verificationLayoutTab;
        this.webContainer = webContainer;
        this.webRefreshBtn = webRefreshBtn;
    }

    /**
     * Returns the view model last passed to setViewModel, or null if none has been set.
     */
    public WebViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable WebViewModel viewModel);

    /**
     * Uses DataBindingUtil.getDefaultComponent(), so a subclass that needs a particular component
     * relies on the default being set; attachToRoot decides whether the inflated view is added to
     * root.
     */
    @NonNull
    public static MobileNumberVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload with an explicit component; with a null root the layout is inflated without a
     * parent, so it gets no parent layout params.
     */
    @NonNull
    @Deprecated
    public static MobileNumberVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobileNumberVerificationBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.mobile_number_verification, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static MobileNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobileNumberVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MobileNumberVerificationBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.mobile_number_verification, null, false, component);
    }

    /**
     * For a view already inflated from mobile_number_verification; uses the default component, and
     * the result is cast to this type.
     */
    public static MobileNumberVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileNumberVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (MobileNumberVerificationBinding)bind(component, view, net.sytador.qpost.R.layout.mobile_number_verification);
    }
}
