/*
 * Gives typed access to the views of the version_info layout and holds its WebViewModel variable.
 * The inflate and bind overloads all lead to ViewDataBinding, which creates the concrete subclass
 * for R.layout.version_info. That subclass fills the fourteen final view fields through the
 * constructor and implements setViewModel. The model is kept in mViewModel, which getViewModel
 * returns and which the subclass reads when it rebinds.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class VersionInfoBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final View subHeaderNoticeBottomBarView;
    @NonNull
    public final TextView subTitleNotice;
    @NonNull
    public final Button updateBtn;
    @NonNull
    public final TextView versionInfoCurrentNumTextView;
    @NonNull
    public final RelativeLayout versionInfoCurrentRow;
    @NonNull
    public final ImageView versionInfoLastImageView;
    @NonNull
    public final TextView versionInfoLastNumTextView;
    @NonNull
    public final RelativeLayout versionInfoLastRow;
    @NonNull
    public final TextView versionInfoLastTextView;
    @NonNull
    public final RelativeLayout versionInfoTableLayout;
    @NonNull
    public final TextView versionSubTitle;
    @NonNull
    public final RelativeLayout webContainer;

    /**
     * Current view model. It is null until setViewModel is called, and the rebind logic treats
     * null as nothing to read.
     */
    @Bindable
    protected WebViewModel mViewModel;

    /**
     * _localFieldCount reserves slots for the observable values the subclass will watch. The
     * remaining arguments are the views it has already found, in field order.
     */
    protected VersionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderView headerLayout, LinearLayout loadingLayout, View subHeaderNoticeBottomBarView, TextView subTitleNotice, Button updateBtn, TextView versionInfoCurrentNumTextView, RelativeLayout versionInfoCurrentRow, ImageView versionInfoLastImageView, TextView versionInfoLastNumTextView, RelativeLayout versionInfoLastRow, TextView versionInfoLastTextView, RelativeLayout versionInfoTableLayout, TextView versionSubTitle, RelativeLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.subHeaderNoticeBottomBarView = subHeaderNoticeBottomBarView;
        this.subTitleNotice = subTitleNotice;
        this.updateBtn = updateBtn;
        this.versionInfoCurrentNumTextView = versionInfoCurrentNumTextView;
        this.versionInfoCurrentRow = versionInfoCurrentRow;
        this.versionInfoLastImageView = versionInfoLastImageView;
        this.versionInfoLastNumTextView = versionInfoLastNumTextView;
        this.versionInfoLastRow = versionInfoLastRow;
        this.versionInfoLastTextView = versionInfoLastTextView;
        this.versionInfoTableLayout = versionInfoTableLayout;
        this.versionSubTitle = versionSubTitle;
        this.webContainer = webContainer;
    }

    /**
     * Implementations store the model and schedule a rebind. Passing null is allowed and clears
     * what is shown.
     */
    public abstract void setViewModel(@Nullable WebViewModel viewModel);

    @Nullable
    public WebViewModel getViewModel() {
        // Returns the last value given to setViewModel, or null if none was set.
        return mViewModel;
    }

    @NonNull
    public static VersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The bindings of this layout need a component that provides CommonBindingComponent, so
        // the default component set through DataBindingUtil must be one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. The returned binding still
        // refers to the layout's own root view.
        return ViewDataBinding.<VersionInfoBinding>inflateInternal(inflater, R.layout.version_info, root, attachToRoot, component);
    }

    @NonNull
    public static VersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the XML layout parameters of the root view take effect only once
        // it is added to one.
        return ViewDataBinding.<VersionInfoBinding>inflateInternal(inflater, R.layout.version_info, null, false, component);
    }

    public static VersionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VersionInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates a binding for a view tree already inflated from version_info. The view must be
        // that layout's root for the cast to hold.
        return (VersionInfoBinding)bind(component, view, R.layout.version_info);
    }
}
