/*
 * Binds a view model's five LiveData values to a RecyclerView and to the root LinearLayout through
 * adapters on the binding component. setViewModel stores the model and requests a rebind.
 * executeBindings then fetches each LiveData that the dirty bits call for, registers it in its
 * observer slot (0 to 4), and hands the LiveData itself to the matching adapter. When an observed
 * LiveData changes, onFieldChange sets only that value's bit, so the next pass calls just that
 * value's adapter. The flags are read and cleared under the object's lock.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class StickerIndexSettingBindingImpl extends StickerIndexSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the header is found by id, at slot 2. Slots 0 (the root LinearLayout) and 1 (the
        // RecyclerView) come from views the layout marks for binding, which gives an array size of
        // 3.
        sViewsWithIds.put(R.id.header_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StickerIndexSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StickerIndexSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: slots 0 to 4 hold the LiveData registrations that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 5
            , (net.sytador.qpost.ui.view.HeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Throws if no component was given, since every adapter call in executeBindings goes
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68
                // and 0x70). A full invalidation therefore rereads all five LiveData values. Plain
                // assignment is enough because 0x40 already covers the other bits' work.
                mDirtyFlags = 0x40L;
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
        // 27 is the only id accepted here. Any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.StickerIndexSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.StickerIndexSettingModel ViewModel) {
        // The model is stored before the flag is set, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also part of every mask. Replacing the model, even with null, makes the next
            // pass recheck all five LiveData values.
            mDirtyFlags |= 0x20L;
        }
        // Tells property listeners that property 27 changed, the same id that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the updateLiveDataRegistration slots: 0 finish, 1 bottom sheet dialog
        // data, 2 progress message, 3 notifyChange, 4 items. Unknown slots return false and
        // schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.StickerAlbum>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value as a whole changed. The bit set equals 1 shifted left
     * by the slot number, so slot 0 sets 0x1. Returning true lets the base class schedule a
     * rebind. Any other fieldId is ignored.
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
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which only the 0x70 mask contains. An items change therefore calls
     * setItems alone.
     */
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.StickerAlbum>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass uses a single model even if
        // setViewModel runs meanwhile.
        net.sytador.qpost.viewmodel.StickerIndexSettingModel viewModel = mViewModel;
        java.lang.Integer notifyChangeValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        java.util.ArrayList<net.sytador.qpost.message.data.StickerAlbum> viewModelItemsValue = null;
        java.lang.Boolean viewModelFinishValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        java.lang.String viewModelProgressMsgValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.StickerAlbum>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0x61 is 0x40 | 0x20 | 0x1, so this block runs on a full invalidation, a new model or a
        // finish change. For example, a change to progressMsg sets only 0x4, fails this test and
        // passes only the 0x64 test.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinish = viewModel.getFinish();
                }
                // This runs even when viewModel is null. Registering null removes the observer
                // from a LiveData that belonged to a previous model.
                updateLiveDataRegistration(0, viewModelFinish);


                if (viewModelFinish != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishValue = viewModelFinish.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bottomSheetDialogData
                    viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                }
                // Same pattern for slot 1: the registration follows whatever
                // getBottomSheetDialogData returned, including null.
                updateLiveDataRegistration(1, viewModelBottomSheetDialogData);


                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                updateLiveDataRegistration(2, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgValue = viewModelProgressMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notifyChange
                    viewModelNotifyChange = viewModel.getNotifyChange();
                }
                updateLiveDataRegistration(3, viewModelNotifyChange);


                if (viewModelNotifyChange != null) {
                    // read viewModel.notifyChange.getValue()
                    notifyChangeValue = viewModelNotifyChange.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // When items is re-registered, the observer moves to the new model's LiveData.
                // Later posts to it set 0x10 through onChangeViewModelItems.
                updateLiveDataRegistration(4, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsValue = viewModelItems.getValue();
                }
        }
        // the adapters receive the LiveData objects themselves
        if ((dirtyFlags & 0x68L) != 0) {

            // notifyChange (0x68) and setItems (0x70) both target listView. Each adapter receives
            // the LiveData, which is null when no model is set.
            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.listView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // finish, progress and showBottomSheetDialog all act on the root LinearLayout. Each
            // runs only when its own bit, the model bit or the full-invalidation bit is set.
            this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finish
        flag 1 (0x2L): viewModel.bottomSheetDialogData
        flag 2 (0x4L): viewModel.progressMsg
        flag 3 (0x8L): viewModel.notifyChange
        flag 4 (0x10L): viewModel.items
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
