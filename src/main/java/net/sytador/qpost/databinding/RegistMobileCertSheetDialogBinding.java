/*
 * Declares the views and view-model holder for the mobile certification code sheet dialog. It also
 * provides static factories that inflate R.layout.regist_mobile_cert_sheet_dialog or bind an
 * already-inflated view to it. Subclasses supply setViewModel, and the inflate and bind overloads
 * without a component use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.RegistFirstModel;

public abstract class RegistMobileCertSheetDialogBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The views are fixed at construction and stored exactly as passed.
     */
    public final EditText certCodeInputEdit;
    public final TextView certCodeInputExplanation;
    public final TextView certCodeInputTitle;
    public final TextView certCodeRequest;
    public final View topLine;
    /**
     * Holds the model for layout expressions; it is written only through the subclass's
     * setViewModel.
     */
    @Bindable
    protected RegistFirstModel mViewModel;

    protected RegistMobileCertSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText certCodeInputEdit,
            TextView certCodeInputExplanation, TextView certCodeInputTitle, TextView certCodeRequest, View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certCodeInputEdit = certCodeInputEdit;
        this.certCodeInputExplanation = certCodeInputExplanation;
        this.certCodeInputTitle = certCodeInputTitle;
        this.certCodeRequest = certCodeRequest;
        this.topLine = topLine;
    }

    public abstract void setViewModel(RegistFirstModel viewModel);

    public RegistFirstModel getViewModel() {
        // Returns null until a model is set.
        return mViewModel;
    }

    /**
     * root supplies layout parameters; with attachToRoot true, the inflated view is also added to
     * root.
     */
    public static RegistMobileCertSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RegistMobileCertSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<RegistMobileCertSheetDialogBinding>inflateInternal(inflater, R.layout.regist_mobile_cert_sheet_dialog, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the root view itself.
     */
    public static RegistMobileCertSheetDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RegistMobileCertSheetDialogBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<RegistMobileCertSheetDialogBinding>inflateInternal(inflater, R.layout.regist_mobile_cert_sheet_dialog, null, false, component);
    }
    /**
     * view must be the root of a view inflated from this layout.
     */
    public static RegistMobileCertSheetDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RegistMobileCertSheetDialogBinding bind(View view, Object component) {
        return (RegistMobileCertSheetDialogBinding)bind(component, view, R.layout.regist_mobile_cert_sheet_dialog);
    }
}
