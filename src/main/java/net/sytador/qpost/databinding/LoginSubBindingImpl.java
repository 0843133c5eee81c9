/*
 * Fills the login form's fixed texts and ties its root view to two LiveData values of the
 * TempViewModel: a progress message and a bottom-sheet dialog. Four bits in mDirtyFlags record
 * what changed. Bit 0x8 marks static text and comes from invalidateAll; bit 0x4 marks a new model
 * and comes from setViewModel; bits 0x2 and 0x1 mark value changes of progressMsg and
 * bottomSheetDialogData and come through onFieldChange. executeBindings snapshots the bits,
 * rereads and re-registers each LiveData whose mask matches, and then applies the texts, the
 * progress and the bottom sheet through CommonBindingComponent. Observer slot 0 holds the
 * bottom-sheet LiveData and slot 1 the progress message, and these slot numbers must agree between
 * onFieldChange and updateLiveDataRegistration.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginSubBindingImpl extends LoginSubBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fifteen views with ids are mapped to slots 10 to 24. Slots 0 to 9 hold the views
        // bound below, which this map does not list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.header_layout, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.header_line, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.scrollview, 12);
        sViewsWithIds.put(net.sytador.qpost.R.id.site_icon, 13);
        sViewsWithIds.put(net.sytador.qpost.R.id.select_site_tv, 14);
        sViewsWithIds.put(net.sytador.qpost.R.id.nation_number_text, 15);
        sViewsWithIds.put(net.sytador.qpost.R.id.number_divide_line, 16);
        sViewsWithIds.put(net.sytador.qpost.R.id.mobile_number_view, 17);
        sViewsWithIds.put(net.sytador.qpost.R.id.pw_input_layout, 18);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_icon, 19);
        sViewsWithIds.put(net.sytador.qpost.R.id.member_main_info_value_edit, 20);
        sViewsWithIds.put(net.sytador.qpost.R.id.save_checkbox_layout, 21);
        sViewsWithIds.put(net.sytador.qpost.R.id.save_id_checkbox, 22);
        sViewsWithIds.put(net.sytador.qpost.R.id.nation_select_dialog, 23);
        sViewsWithIds.put(net.sytador.qpost.R.id.linkedNationPopup, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final net.sytador.qpost.ui.component.BasicButtonView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public LoginSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 25 slots: the ten bound views plus the fifteen mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LoginSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one per observed LiveData. The casts must match the slot
        // map: slot 6 is the BasicButtonView stored as mainSigninButton, and slot 7 is a separate
        // one kept in mboundView7.
        super(bindingComponent, root, 2
            , (net.sytador.qpost.ui.view.HeaderView) bindings[10]
            , (android.view.View) bindings[11]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[6]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (net.sytador.qpost.main.NationSelectDialog) bindings[23]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            );
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // These public fields also receive bound text, so their tags are cleared along with those
        // of the private views.
        this.loginMemberInfoSubNotice.setTag(null);
        this.mainSigninButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (net.sytador.qpost.ui.component.BasicButtonView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.saveIdTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static-text bit is set, but 0x8 is inside both the 0xd and 0xe masks,
                // so a full invalidation also rereads both LiveData values.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both read masks, so the next pass fetches and re-registers both
            // LiveData from the new model, or unregisters them if the model is null.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of this binding are told that variable 27 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the registration in executeBindings: 0 is the bottom-sheet
        // LiveData and 1 is the progress message.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the base class's code for a LiveData value change. Returning true makes
            // it schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that lands during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0xf covers all four bits, so every pass with a change enters this block. The inner masks
        // then decide which LiveData to reread.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1 combined. Example: when only the progress message changes
            // the flags are 0x2, and 0x2 & 0xd is 0, so both this read and the bottom-sheet apply
            // step are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // This replaces slot 0's previous observable and unregisters it when the new
                    // one is null. Values are observed only while a lifecycle owner is set on the
                    // binding.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read ViewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogData.getValue();
                    }
            }
            // 0xe is 0x8, 0x4 and 0x2 combined, the progress counterpart of the 0xd mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read ViewModel.progressMsg.getValue()
                        viewModelProgressMsg.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x8, so the fixed texts are pushed on the first pass and after
        // an explicit invalidation, not on model or LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // This notice is the only text that goes through setAppNameParamString; every other
            // text uses setString.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.loginMemberInfoSubNotice, net.sytador.qpost.R.string.enter_the_password_notice_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mainSigninButton, net.sytador.qpost.R.string.login);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, net.sytador.qpost.R.string.connected_site);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, net.sytador.qpost.R.string.register_mobile_phone_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, net.sytador.qpost.R.string.password);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, net.sytador.qpost.R.string.sign_in_with_qoo10);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, net.sytador.qpost.R.string.register);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, net.sytador.qpost.R.string.id_pwd_find);
            this.mBindingComponent.getCommonBindingComponent().setString(this.saveIdTitle, net.sytador.qpost.R.string.save_login_info);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // This uses the same 0xe mask as the progress read, so the local is always looked up
            // first. It is still null when no model is set.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This uses the same pairing with 0xd. Changing either mask on its own would hand the
            // component a null LiveData after a skipped read.
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomSheetDialogData
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
