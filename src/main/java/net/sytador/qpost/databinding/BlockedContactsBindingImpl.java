/*
 * Binds the blocked-contacts screen's views to a BlockMemberViewModel. mapBindings locates the
 * views once, and executeBindings pushes values into them on each rebind. Six LiveData properties
 * of the view model are observed in local slots 0–5, and a change in any of them sets its own bit
 * in mDirtyFlags. setViewModel sets 0x40 and invalidateAll sets 0x80, and every block's mask
 * includes both, so either one re-reads everything. executeBindings takes and clears the flags
 * under the lock, re-registers only the dirty LiveData and passes them to the
 * CommonBindingComponent and base bind adapter; the fixed texts are set only when 0x80 is set.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class BlockedContactsBindingImpl extends BlockedContactsBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to slots in the bindings array: slots 6–9 are found by id, while
        // slots 0–5 are views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.list_header, 8);
        sViewsWithIds.put(R.id.empty_block_layout, 9);
    }
    /**
     * Root RelativeLayout; the finish, progress and dialog adapters all act on it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView5;

    /**
     * mapBindings walks the view tree into a 10-element array, indices 0–9, matching the largest
     * slot in sViewsWithIds plus one.
     */
    public BlockedContactsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BlockedContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots, matching cases 0–5 in onFieldChange. The
        // array indices must follow the order of the superclass constructor's parameters, or the
        // casts fail or fields get the wrong views.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Fails at construction rather than at the first executeBindings, which dereferences
        // mBindingComponent for every adapter call.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the layout tags that were used to locate these views.
        this.edittext.setTag(null);
        this.list.setTag(null);
        this.listHeaderBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so later bind lookups for the same view find it.
        setRootTag(root);
        // Marks everything dirty so the first pass sets the fixed texts and registers all
        // observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which loses no work: each mask (0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd0, 0xe0) contains 0x80, so all blocks run anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; reads under the same lock the writers use.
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
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.BlockMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.BlockMemberViewModel ViewModel) {
        // No equality check: setting the same instance again still forces all six LiveData to be
        // re-read, since every mask includes 0x40.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 4 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.address.data.FriendInfo>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value itself changed; only then is its bit set and true
     * returned. Other field ids are ignored. The handlers below follow the same pattern with their
     * own bits.
     */
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 tracks only the builder LiveData; the customDialog object holding it is read again
     * only on a 0x40 or 0x80 pass.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.address.data.FriendInfo>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing under the lock means a change that arrives while this pass runs sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelFinishGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.address.data.FriendInfo>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        java.util.ArrayList<net.sytador.qpost.address.data.FriendInfo> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        // Read once, so the whole pass works on a single view model even if setViewModel runs
        // concurrently.
        net.sytador.qpost.viewmodel.BlockMemberViewModel viewModel = mViewModel;

        // 0xff covers all eight flags; with none set, nothing is done.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the finish bit 0x1 plus 0x40 and 0x80. For example, after only items
            // changes, dirty is 0x20, 0x20 & 0xc1 is 0, and this block is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    // Moves the slot 0 observer to the current LiveData; when viewModel is null
                    // this passes null and the old observer is removed.
                    updateLiveDataRegistration(0, viewModelFinish);


                    if (viewModelFinish != null) {
                        // read viewModel.finish.getValue()
                        viewModelFinishGetValue = viewModelFinish.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    updateLiveDataRegistration(1, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(2, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // A null viewModel or a null customDialog both leave the builder null, so slot 3 is
            // unregistered and null reaches showCustomDialog.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read viewModel.customDialog
                    viewModelCustomDialog = ((viewModel != null) ? viewModel.getCustomDialog() : null);


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(3, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyChange
                        viewModelNotifyChange = viewModel.getNotifyChange();
                    }
                    updateLiveDataRegistration(4, viewModelNotifyChange);


                    if (viewModelNotifyChange != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(5, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        // Set only on an invalidateAll pass; a new view model (0x40) does not reapply these
        // strings.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setHint(this.edittext, R.string.Contacts_BlockingMgt__placeholder_search_contacts);
            this.mBindingComponent.getCommonBindingComponent().setString(this.listHeaderBtn, R.string.Contacts_BlockingMgt__btn_select_all);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.Contacts_BlockingMgt__label_blocked_contacts);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.Contacts_BlockingMgt__msg_no_blocked_list);
        }
        // The adapters receive the LiveData objects themselves, which are null when the view model
        // is null.
        if ((dirtyFlags & 0xd0L) != 0) {

                this.mBindingComponent.getBaseBindAdapter().notifyChange(this.list, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                this.mBindingComponent.getBaseBindAdapter().setItems(this.list, viewModelItems);
        }
        // Finish, progress, bottom-sheet and custom-dialog updates all go to the root view, in
        // this order within one pass.
        if ((dirtyFlags & 0xc1L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finish
        flag 1 (0x2L): viewModel.bottomSheetDialogData
        flag 2 (0x4L): viewModel.progressMsg
        flag 3 (0x8L): viewModel.customDialog.builder
        flag 4 (0x10L): viewModel.notifyChange
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
