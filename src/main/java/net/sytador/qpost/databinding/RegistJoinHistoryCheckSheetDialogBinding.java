/*
 * Holds the twelve views of the regist_join_history_check_sheet_dialog layout and the
 * RegistFirstModel it is bound with. Every static inflate and bind method ends in the data binding
 * library's inflateInternal or bind with that layout id, so the object returned is the concrete
 * subclass the library creates for it. The view fields are final and filled once by the
 * constructor, among them an EditText for password input and several TextViews used as titles,
 * buttons and messages. The view model is stored only through the abstract setViewModel, and
 * getViewModel returns whatever was last stored.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.RegistFirstModel;

public abstract class RegistJoinHistoryCheckSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView additionalJoinBtn;
    @NonNull
    public final TextView additionalJoinTitle;
    @NonNull
    public final TextView existJoinInputWrongPassword;
    @NonNull
    public final TextView existJoinLoginBtn;
    @NonNull
    public final TextView existJoinNameText;
    @NonNull
    public final TextView existJoinUserForgetPassword;
    /**
     * The only EditText here, so it is the one view whose content the user types rather than the
     * binding sets.
     */
    @NonNull
    public final EditText existJoinUserInputPassword;
    @NonNull
    public final TextView joinHistoryExplanation;
    @NonNull
    public final TextView joinHistoryTitle;
    @NonNull
    public final View regDiv;
    @NonNull
    public final View regTitleDiv;
    /**
     * A LinearLayout field from the layout, separate from the getRoot method the library provides,
     * which returns the bound root view.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Read by getViewModel and written only through the subclass's setViewModel.
     */
    @Bindable
    protected RegistFirstModel mViewModel;

    /**
     * Assigns each view to its field in parameter order; since eleven of the twelve are TextView
     * or View, passing two of them in swapped order would compile and silently bind the wrong
     * views.
     */
    protected RegistJoinHistoryCheckSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView additionalJoinBtn, TextView additionalJoinTitle, TextView existJoinInputWrongPassword, TextView existJoinLoginBtn, TextView existJoinNameText, TextView existJoinUserForgetPassword, EditText existJoinUserInputPassword, TextView joinHistoryExplanation, TextView joinHistoryTitle, View regDiv, View regTitleDiv, LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalJoinBtn = additionalJoinBtn;
        this.additionalJoinTitle = additionalJoinTitle;
        this.existJoinInputWrongPassword = existJoinInputWrongPassword;
        this.existJoinLoginBtn = existJoinLoginBtn;
        this.existJoinNameText = existJoinNameText;
        this.existJoinUserForgetPassword = existJoinUserForgetPassword;
        this.existJoinUserInputPassword = existJoinUserInputPassword;
        this.joinHistoryExplanation = joinHistoryExplanation;
        this.joinHistoryTitle = joinHistoryTitle;
        this.regDiv = regDiv;
        this.regTitleDiv = regTitleDiv;
        this.rootView = rootView;
    }

    public RegistFirstModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(RegistFirstModel obj);

    @NonNull
    public static RegistJoinHistoryCheckSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegistJoinHistoryCheckSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<RegistJoinHistoryCheckSheetDialogBinding>inflateInternal(inflater, R.layout.regist_join_history_check_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static RegistJoinHistoryCheckSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegistJoinHistoryCheckSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RegistJoinHistoryCheckSheetDialogBinding>inflateInternal(inflater, R.layout.regist_join_history_check_sheet_dialog, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout using the default component.
     */
    public static RegistJoinHistoryCheckSheetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistJoinHistoryCheckSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning this binding type for the given layout id.
        return (RegistJoinHistoryCheckSheetDialogBinding) bind(component, view, R.layout.regist_join_history_check_sheet_dialog);
    }
}
