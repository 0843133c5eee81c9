/*
 * Abstract binding for the login_main layout: it keeps that layout's views as final public fields
 * plus a bindable TempViewModel, and offers static factories that inflate or bind the layout. A
 * subclass supplies setViewModel along with the dirty-flag and rebinding logic; this class only
 * stores what its constructor receives. Each inflate or bind overload without a component
 * delegates to the overload taking DataBindingUtil's default component, which then goes through
 * ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.NationSelectDialog;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LoginMainBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout closeLayout;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final RecyclerView iconRecyclerview;
    @NonNull
    public final LinearLayout idEditLayout;
    @NonNull
    public final EditText idEditView;
    @NonNull
    public final RelativeLayout idInputLayout;
    @NonNull
    public final RelativeLayout idLayout;
    @NonNull
    public final ImageView idSiteIcon;
    @NonNull
    public final TextView idSiteTv;
    @NonNull
    public final TextView idText;
    @NonNull
    public final LinkedNationPopup linkedNationPopup;
    @NonNull
    public final ImageView live10Image;
    @NonNull
    public final RelativeLayout live10Layout;
    @NonNull
    public final BasicButtonView loginBtn;
    @NonNull
    public final ImageView loginIcon;
    @NonNull
    public final RelativeLayout mobileInputLayout;
    @NonNull
    public final EditText mobileNumberEdit;
    @NonNull
    public final ImageView nationIcon;
    @NonNull
    public final TextView nationNameText;
    @NonNull
    public final TextView nationNumberText;
    @NonNull
    public final NationSelectDialog nationSelectDialog;
    @NonNull
    public final View numberDivideLine;
    @NonNull
    public final ImageView passwordIcon;
    @NonNull
    public final LinearLayout phoneEditLayout;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final ImageView phoneSiteIcon;
    @NonNull
    public final TextView phoneSiteTv;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final EditText pwEditView;
    @NonNull
    public final RelativeLayout pwInputLayout;
    @NonNull
    public final LinearLayout saveCheckboxLayout;
    @NonNull
    public final CheckBox saveIdCheckbox;
    @NonNull
    public final TextView saveIdTitle;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * Null until setViewModel is called; the subclass's setter assigns it and fires the bindable
     * change for it.
     */
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. Every view argument is
     * stored unchanged in the field of the same name. The parameter order must match the casts the
     * subclass makes from its bindings array: reordering one side without the other gives a cast
     * failure, or a silent mix-up between views of the same type.
     */
    protected LoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout closeLayout
        , RelativeLayout container
        , RelativeLayout header
        , RecyclerView iconRecyclerview
        , LinearLayout idEditLayout
        , EditText idEditView
        , RelativeLayout idInputLayout
        , RelativeLayout idLayout
        , ImageView idSiteIcon
        , TextView idSiteTv
        , TextView idText
        , LinkedNationPopup linkedNationPopup
        , ImageView live10Image
        , RelativeLayout live10Layout
        , BasicButtonView loginBtn
        , ImageView loginIcon
        , RelativeLayout mobileInputLayout
        , EditText mobileNumberEdit
        , ImageView nationIcon
        , TextView nationNameText
        , TextView nationNumberText
        , NationSelectDialog nationSelectDialog
        , View numberDivideLine
        , ImageView passwordIcon
        , LinearLayout phoneEditLayout
        , RelativeLayout phoneLayout
        , ImageView phoneSiteIcon
        , TextView phoneSiteTv
        , TextView phoneText
        , EditText pwEditView
        , RelativeLayout pwInputLayout
        , LinearLayout saveCheckboxLayout
        , CheckBox saveIdCheckbox
        , TextView saveIdTitle
        , LinearLayout topLayout
    ) {
        // The base class is set up with the root view and one listener slot per local field before
        // the view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeLayout = closeLayout;
        this.container = container;
        this.header = header;
        this.iconRecyclerview = iconRecyclerview;
        this.idEditLayout = idEditLayout;
        this.idEditView = idEditView;
        this.idInputLayout = idInputLayout;
        this.idLayout = idLayout;
        this.idSiteIcon = idSiteIcon;
        this.idSiteTv = idSiteTv;
        this.idText = idText;
        this.linkedNationPopup = linkedNationPopup;
        this.live10Image = live10Image;
        this.live10Layout = live10Layout;
        this.loginBtn = loginBtn;
        this.loginIcon = loginIcon;
        this.mobileInputLayout = mobileInputLayout;
        this.mobileNumberEdit = mobileNumberEdit;
        this.nationIcon = nationIcon;
        this.nationNameText = nationNameText;
        this.nationNumberText = nationNumberText;
        this.nationSelectDialog = nationSelectDialog;
        this.numberDivideLine = numberDivideLine;
        this.passwordIcon = passwordIcon;
        this.phoneEditLayout = phoneEditLayout;
        this.phoneLayout = phoneLayout;
        this.phoneSiteIcon = phoneSiteIcon;
        this.phoneSiteTv = phoneSiteTv;
        this.phoneText = phoneText;
        this.pwEditView = pwEditView;
        this.pwInputLayout = pwInputLayout;
        this.saveCheckboxLayout = saveCheckboxLayout;
        this.saveIdCheckbox = saveIdCheckbox;
        this.saveIdTitle = saveIdTitle;
        this.topLayout = topLayout;
    }

    /**
     * An implementation stores the model, marks its dirty bits and requests a rebind; null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);
    @Nullable
    public TempViewModel getViewModel() {
        // Returns whatever was last passed to setViewModel, or null if nothing has been set.
        return mViewModel;
    }

    @NonNull
    public static LoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.login_main and returns the binding created for it; the cast relies on
        // that layout being mapped to a LoginMainBinding subclass.
        return (LoginMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_main, root, attachToRoot, component);
    }
    @NonNull
    public static LoginMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view is returned detached from any
        // ViewGroup.
        return (LoginMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_main, null, false, component);
    }
    @NonNull
    public static LoginMainBinding bind(@NonNull View view) {
        // For a view already inflated from login_main, such as one from a fragment or activity
        // layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated

    public static LoginMainBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding looks up the binding for the given layout id; the view must come from
        // login_main for the cast to hold.
        return (LoginMainBinding)bind(component, view, R.layout.login_main);
    }
}
