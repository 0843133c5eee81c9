/*
 * Abstract binding for the list_inquiry_row layout that exposes eight of its views as public final
 * fields: the row and bottom containers, a divider, a check box, two image views and two text
 * views. A subclass passes those views to the protected constructor, which stores each one in its
 * field. The static inflate overloads reach ViewDataBinding.inflateInternal with the
 * list_inquiry_row id, and the bind overloads reach the library bind with the same id.
 * DataBindingUtil.getDefaultComponent() is filled in where no component is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListInquiryRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.ImageView imageProfile;

    @NonNull
    public final android.widget.ImageView indicatorView;

    @NonNull
    public final android.widget.RelativeLayout rowLayout;

    @NonNull
    public final android.widget.TextView textDetail;

    @NonNull
    public final android.widget.TextView textName;

    /**
     * The view parameters come in alphabetical field order, not layout order, so a caller must
     * match them by position.
     */
    protected ListInquiryRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomLayout
        , android.widget.CheckBox checkBox
        , android.view.View divider
        , android.widget.ImageView imageProfile
        , android.widget.ImageView indicatorView
        , android.widget.RelativeLayout rowLayout
        , android.widget.TextView textDetail
        , android.widget.TextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.checkBox = checkBox;
        this.divider = divider;
        this.imageProfile = imageProfile;
        this.indicatorView = indicatorView;
        this.rowLayout = rowLayout;
        this.textDetail = textDetail;
        this.textName = textName;
    }

    @NonNull
    public static ListInquiryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListInquiryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and attachToRoot only has an effect when root is not null.
        return ViewDataBinding.<ListInquiryRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.list_inquiry_row, root, attachToRoot, component);
    }

    @NonNull
    public static ListInquiryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListInquiryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListInquiryRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.list_inquiry_row, null, false, component);
    }

    public static ListInquiryRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListInquiryRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the list_inquiry_row layout id and casts it to this type.
        return (ListInquiryRowBinding)bind(component, view, net.sytador.qpost.R.layout.list_inquiry_row);
    }
}
