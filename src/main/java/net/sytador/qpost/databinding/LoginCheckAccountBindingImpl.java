/*
 * Binds the login check-account layout. The view model's bottomSheetDialogData and progressMsg
 * LiveData each have an observer slot and a dirty bit, and executeBindings re-reads only those
 * whose own bit or a parent bit is set. Both are handed, as LiveData objects, to
 * CommonBindingComponent adapters on the root RelativeLayout. Two fixed string resources are
 * applied only on a full invalidation. Setting the view model raises one bit that covers both
 * LiveData reads.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LoginCheckAccountBindingImpl extends LoginCheckAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fills slots 3 to 14 of the 15-entry bindings array by resource id; slots 0 to 2 are the
        // root layout, the find-email text and the unnamed button, all found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_header_view, 3);
        sViewsWithIds.put(R.id.check_account_notice, 4);
        sViewsWithIds.put(R.id.sns_layout, 5);
        sViewsWithIds.put(R.id.id_layout, 6);
        sViewsWithIds.put(R.id.id_text, 7);
        sViewsWithIds.put(R.id.id_date_text, 8);
        sViewsWithIds.put(R.id.password_edit, 9);
        sViewsWithIds.put(R.id.main_signin_button, 10);
        sViewsWithIds.put(R.id.number_layout, 11);
        sViewsWithIds.put(R.id.check_account_list, 12);
        sViewsWithIds.put(R.id.nation_select_dialog, 13);
        sViewsWithIds.put(R.id.linked_nation_popup, 14);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView2;

    public LoginCheckAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoginCheckAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes bottomSheetDialogData and slot 1 observes
        // progressMsg, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[10]
            , (net.sytador.qpost.main.NationSelectDialog) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            );
        // executeBindings reaches getCommonBindingComponent() on every pass, so a missing
        // component is caught at construction.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.findEmailView.setTag(null);
        this.loginCheckRootLayout.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // First pass: flags become 0x8, which every mask tested in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside 0xf, 0xd, 0xe and 0x8, so this single bit refreshes every
                // binding.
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
        boolean variableSet = true;
        // 27 is the only variable id accepted; other ids are not applied and return false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model re-reads both LiveData fields; it lies
            // outside 0x8, so the strings are not reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the slots passed to updateLiveDataRegistration; each cast holds
        // because each slot only ever registers that one LiveData type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Only fieldId 0 raises the bottom-sheet bit; true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Same rule for the progress-message slot, raising 0x2.
        if (fieldId == 0) {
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
        // The flags are snapshotted and cleared under the lock so changes arriving during the pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgGet = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8. Example: only progressMsg changed, so dirty is 0x2; 0x2 &
            // 0xd is 0, and the bottom-sheet LiveData is neither re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Slot 0 here must match case 0 in onFieldChange. A null LiveData, when there
                    // is no model, drops the earlier observer.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGet = viewModelBottomSheetDialogData.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8: the progress message is refreshed on its own change, a new
            // model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Slot 1 here must match case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGet = viewModelProgressMsg.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x8, so these strings are applied once per full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.findEmailView, R.string.find_passwd);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.cancel_broadcast);
        }
        // Uses the same mask as the block that reads viewModelProgressMsg, so the adapter never
        // receives a value left at null only because the read was skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.loginCheckRootLayout, viewModelProgressMsg);
        }
        // Mirrors the 0xd read block. When both are dirty, the progress adapter runs on the root
        // layout before the bottom-sheet adapter.
        if ((dirtyFlags & 0xdL) != 0) {

            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.loginCheckRootLayout, viewModelBottomSheetDialogData);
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
