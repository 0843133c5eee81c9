/*
 * Binds the mobile number verification layout to a WebViewModel. It tracks two LiveData sources:
 * progressMsg in observer slot 0 and customDialog.builder in slot 1. Four dirty bits record
 * changes: 0x1 progressMsg, 0x2 builder, 0x4 view model and 0x8 full invalidate. setViewModel,
 * onFieldChange and invalidateAll set them, and executeBindings copies and clears them in one
 * step. executeBindings re-reads and re-registers only the sources whose bits are hit, and passes
 * each LiveData with the root RelativeLayout to progress or showCustomDialog. It writes the fixed
 * labels only on a full invalidate, and all of these calls need the CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class MobileNumberVerificationBindingImpl extends MobileNumberVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression take slots 10 to 20. Slots 0 to 9 are the root
        // and the nine views whose text executeBindings sets, which is why mapBindings is given a
        // size of 21.
        sViewsWithIds.put(R.id.header_layout, 10);
        sViewsWithIds.put(R.id.verification_layout_tab, 11);
        sViewsWithIds.put(R.id.site_textview_layout, 12);
        sViewsWithIds.put(R.id.button_verification_site, 13);
        sViewsWithIds.put(R.id.select_nation_image, 14);
        sViewsWithIds.put(R.id.myphone_verify_number_edittext, 15);
        sViewsWithIds.put(R.id.captcha_view, 16);
        sViewsWithIds.put(R.id.web_container, 17);
        sViewsWithIds.put(R.id.web_refresh_btn, 18);
        sViewsWithIds.put(R.id.captcha_verify_number_edittext, 19);
        sViewsWithIds.put(R.id.primary_phone_set_layout, 20);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The slot 9 label has no id in the layout, so it is held here rather than as a public field;
     * it receives the caller-id notice string.
     */
    @NonNull
    private final TextView mboundView9;

    public MobileNumberVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MobileNumberVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for progressMsg and 1 for customDialog.builder; onFieldChange
        // and updateLiveDataRegistration must use the same numbers.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.EditText) bindings[19]
                , (android.widget.LinearLayout) bindings[16]
                , (net.sytador.qpost.ui.view.HeaderView) bindings[10]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[15]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.ImageView) bindings[18]
        );
        // Required because every update in executeBindings calls
        // mBindingComponent.getCommonBindingComponent(); a binding created through the public
        // inflate or bind helpers needs the default component to be set.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Views found through their tags have those tags cleared after mapping, before the root is
        // tagged and the first bind is scheduled.
        this.loginMobileNumberOnetimePass.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.myphoneVerifyAuthButton.setTag(null);
        this.myphoneVerifyHeaderTextview.setTag(null);
        this.selectNationText.setTag(null);
        this.textVerifyBody.setTag(null);
        this.textVerifyTitle.setTag(null);
        this.verificationButtonMyphone.setTag(null);
        this.verificationButtonSms.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 alone is enough for a full pass because it falls inside both 0xd and 0xe, so
            // both LiveData sources are re-read and re-registered, and every label and both
            // component calls run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and its value is cast to WebViewModel; other ids return
        // false and leave state unchanged.
        boolean variableSet = true;
        if (net.sytador.qpost.BR.viewModel == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-resolves both LiveData
            // sources and moves both observers, but the labels are skipped (0x4 & 0x8 = 0).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(net.sytador.qpost.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot 0 or 1 to its handler; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    /**
     * Both handlers react only to BR._all, the id a LiveData change arrives with; this one sets
     * 0x1 and the builder handler sets 0x2, and returning true asks for a rebind.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so changes arriving during this pass set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1 | 0x4 | 0x8, so progressMsg is re-read after its own change, a view
                // model change or a full invalidate, but not after a builder-only change:
                // dirtyFlags 0x2 gives 0x2 & 0xd = 0.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Registering null when there is no view model removes the observer from the
                    // old progressMsg.
                    updateLiveDataRegistration(0, viewModelProgressMsg);

                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
                }
                // 0xe is 0x2 | 0x4 | 0x8; the builder LiveData is reached in two null-checked
                // steps, so a missing view model and a null customDialog both leave it null.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }
                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // Registration runs even when the builder is null, so an observer left in slot
                    // 1 from an earlier builder is dropped.
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
                }
        }
        // Constant label strings, written only on a full invalidate, such as the first bind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.loginMobileNumberOnetimePass, R.string.number_auth_next_time);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.set_caller_id_caller_id_select_notice);
            this.mBindingComponent.getCommonBindingComponent().setString(this.myphoneVerifyAuthButton, R.string.verify_phone_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.myphoneVerifyHeaderTextview, R.string.myphone_header);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectNationText, R.string.select_nation);
            // The body text goes through setAppNameParamString rather than setString.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.textVerifyBody, R.string.verify_body);
            this.mBindingComponent.getCommonBindingComponent().setString(this.textVerifyTitle, R.string.verify_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.verificationButtonMyphone, R.string.recognition);
            this.mBindingComponent.getCommonBindingComponent().setString(this.verificationButtonSms, R.string.sms_verify);
        }
        // Each component call is guarded by the same mask as the branch that computed its
        // argument, so the LiveData passed is the one just registered.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // showCustomDialog receives the builder LiveData itself, possibly null, together with the
        // root view.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
