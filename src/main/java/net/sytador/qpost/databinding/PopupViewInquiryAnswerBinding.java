/*
 * Holds the typed views of the popup_view_inquiry_answer layout: a Button closeBtn, a RecyclerView
 * listLayout, and two TextViews, cancelBtn and okBtn. The constructor assigns the final fields
 * once, from views the concrete subclass pulls out of the mapped tree. The static inflate and bind
 * methods build a binding for this layout id. The overloads without a component use the default
 * DataBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupViewInquiryAnswerBinding extends ViewDataBinding {

    /**
     * This field is typed TextView, not Button, so callers get only TextView methods on it.
     */
    @NonNull
    public final android.widget.TextView cancelBtn;

    @NonNull
    public final android.widget.Button closeBtn;

    /**
     * The subclass fills this from the view with id list_layout. Any adapter or layout manager is
     * left to the caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listLayout;

    @NonNull
    public final android.widget.TextView okBtn;

    protected PopupViewInquiryAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelBtn
        , android.widget.Button closeBtn
        , androidx.recyclerview.widget.RecyclerView listLayout
        , android.widget.TextView okBtn
    ) {
        // Fields are assigned after the base constructor in parameter order, which is alphabetical
        // by field name rather than by slot number.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.closeBtn = closeBtn;
        this.listLayout = listLayout;
        this.okBtn = okBtn;
    }

    @NonNull
    public static PopupViewInquiryAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupViewInquiryAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the popup view is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<PopupViewInquiryAnswerBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.popup_view_inquiry_answer, root, attachToRoot, component);
    }

    @NonNull
    public static PopupViewInquiryAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupViewInquiryAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and the caller must place it.
        return ViewDataBinding.<PopupViewInquiryAnswerBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.popup_view_inquiry_answer, null, false, component);
    }

    public static PopupViewInquiryAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupViewInquiryAnswerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from popup_view_inquiry_answer.
        return (PopupViewInquiryAnswerBinding)bind(component, view, net.sytador.qpost.R.layout.popup_view_inquiry_answer);
    }
}
