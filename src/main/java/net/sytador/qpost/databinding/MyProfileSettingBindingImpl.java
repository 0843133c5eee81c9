/*
 * Keeps the profile-settings views in step with a TempViewModel by tracking pending work in a bit
 * mask. setViewModel, a change in one of the three observed LiveData, and invalidateAll each set a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears the mask, then
 * re-reads and re-observes only the LiveData whose bits are set. It passes each one to the
 * progress, showCustomDialog or showBottomSheetDialog adapter on the root layout. The label texts
 * are applied only when invalidateAll's bit is present.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class MyProfileSettingBindingImpl extends MyProfileSettingBinding {

    /**
     * There are no included layouts, so no slots are reserved for nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297692, 4);
        sViewsWithIds.put(R.id.edit_profile_round_img, 5);
        sViewsWithIds.put(R.id.edit_profile_photo_change_btn, 6);
        sViewsWithIds.put(R.id.no_name_asterisk, 7);
        sViewsWithIds.put(R.id.edit_profile_name_change_editview, 8);
        sViewsWithIds.put(R.id.del_profile_name_btn, 9);
        sViewsWithIds.put(R.id.profile_name_edit_count, 10);
        sViewsWithIds.put(R.id.edit_status_msg_change_editview, 11);
        sViewsWithIds.put(R.id.del_status_msg_btn, 12);
        sViewsWithIds.put(R.id.status_msg_edit_count, 13);
    }
    /**
     * These label views are bound only for their text, so they are not exposed as public fields.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MyProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 14-element array, one slot for each index from 0
        // to 13, and the private constructor then casts the slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots observed through updateLiveDataRegistration: ids 0
        // to 2, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // Fails at construction when no binding component was supplied, rather than later when
        // executeBindings calls getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tag used to find these views during mapBindings is cleared once the views are
        // stored.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.saveBtn.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x19, 0x1a and 0x1c). This single
                // bit therefore redoes the labels and all three LiveData reads.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; bits are cleared only when
            // that method takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, which tells the caller the variable does not belong to this layout.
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
            // Bit 0x8 is in all three LiveData masks, so swapping the model re-reads and
            // re-registers every observed LiveData on the next pass. The labels are left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 is the bottom
        // sheet, 1 the progress message, 2 the custom dialog builder. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshot and cleared under the lock. A change that arrives while views
            // are being updated then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;

        // 0x1f covers all five flags, so the model is read only when something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. For example, a new bottom-sheet value sets only 0x1. Then
            // 0x1 & 0x19 is nonzero, so this block and the matching adapter call below run, while
            // the 0x1a and 0x1c blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // This runs even when the LiveData is null, which drops the observer that slot
                    // 0 held for a previous model.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.customDialog
                        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = viewModel.getCustomDialog();
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = (viewModelCustomDialog != null) ? viewModelCustomDialog.getBuilder() : null;
                    }
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Labels are filled from string resources through the adapter, and only on a full
            // invalidation.
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.status_message);
            this.mBindingComponent.getCommonBindingComponent().setString(this.saveBtn, R.string.save);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter receives the LiveData itself, not the value read above.
            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.rootLayout, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.rootLayout, viewModelBottomSheetDialogData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomSheetDialogData
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
