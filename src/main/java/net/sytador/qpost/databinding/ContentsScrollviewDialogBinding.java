/*
 * Declares the binding for a dialog layout that holds a scroll view for contents and a close
 * button, with one bindable TempViewModel. The two view fields are fixed at construction.
 * setViewModel is left to the concrete subclass, and getViewModel returns whatever that setter
 * stored. The inflate and bind variants without a component forward to DataBindingUtil's default
 * component, then call ViewDataBinding.inflateInternal or bind with the contents_scrollview_dialog
 * layout id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ContentsScrollviewDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button closeBtn;
    @NonNull
    public final android.widget.ScrollView contentsLayout;
    // variables
    @Bindable
    protected TempViewModel mViewModel;

    protected ContentsScrollviewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button closeBtn
        , android.widget.ScrollView contentsLayout
        ) {
        // The local field count is the number of LiveData slots the subclass can observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.contentsLayout = contentsLayout;
    }

    //setters and abstract getters
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    //variable getters
    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentsScrollviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentsScrollviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated dialog content is added to root; otherwise root
        // only supplies layout parameters.
        return (ContentsScrollviewDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.contents_scrollview_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentsScrollviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentsScrollviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContentsScrollviewDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.contents_scrollview_dialog, null, false, bindingComponent);
    }
    public static ContentsScrollviewDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContentsScrollviewDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view of this layout; the cast relies on the library building the
        // matching concrete binding.
        return (ContentsScrollviewDialogBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.contents_scrollview_dialog);
    }
}
