/*
 * Abstract binding for the simple_scroll_layout layout: it exposes seven of its views as public
 * final fields and holds a bindable SimpleScrollModel. A subclass supplies the views through the
 * constructor and implements setViewModel, while getViewModel only reads the stored field. The
 * static inflate overloads inflate simple_scroll_layout through inflateInternal, and bind wraps an
 * existing view. Both use the default binding component unless one is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.viewmodel.SimpleScrollModel;

/**
 * The view fields are final and set once in the constructor. Only mViewModel changes after
 * construction.
 */
public abstract class SimpleScrollLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView messageMain;
    @NonNull
    public final ScrollView messageScroll;
    @NonNull
    public final SYTADOR_ImageRoundedView senderProfileImg;
    @NonNull
    public final TextView senderProfileName;
    @NonNull
    public final RelativeLayout simpleScrollBgLayout;
    @NonNull
    public final LinearLayout simpleScrollMsgBgLayout;
    /**
     * Protected so the subclass's setViewModel can store into it. It stays null until a model is
     * set, and getViewModel returns null in that case.
     */
    @Bindable
    protected SimpleScrollModel mViewModel;
    /**
     * Parameters must be passed in this order; swapping two TextView arguments would compile but
     * wire the wrong views to closeBtn, messageMain or senderProfileName.
     */
    protected SimpleScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView closeBtn, TextView messageMain, ScrollView messageScroll, SYTADOR_ImageRoundedView senderProfileImg
        , TextView senderProfileName, RelativeLayout simpleScrollBgLayout, LinearLayout simpleScrollMsgBgLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.messageMain = messageMain;
        this.messageScroll = messageScroll;
        this.senderProfileImg = senderProfileImg;
        this.senderProfileName = senderProfileName;
        this.simpleScrollBgLayout = simpleScrollBgLayout;
        this.simpleScrollMsgBgLayout = simpleScrollMsgBgLayout;
    }
    /**
     * Abstract, so what setting a model does to the views depends on the subclass; getViewModel
     * reflects only what that implementation stores in mViewModel.
     */
    public abstract void setViewModel(@Nullable SimpleScrollModel viewModel);
    @Nullable
    public SimpleScrollModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SimpleScrollLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SimpleScrollLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Looks up the simple_scroll_layout resource and returns the binding that the given
        // component creates for it.
        return ViewDataBinding.<SimpleScrollLayoutBinding>inflateInternal(inflater, R.layout.simple_scroll_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SimpleScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SimpleScrollLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<SimpleScrollLayoutBinding>inflateInternal(inflater, R.layout.simple_scroll_layout, null, false, component);
    }
    public static SimpleScrollLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimpleScrollLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from simple_scroll_layout, since the lookup is
        // keyed by that layout id.
        return (SimpleScrollLayoutBinding)bind(component, view, R.layout.simple_scroll_layout);
    }
}
