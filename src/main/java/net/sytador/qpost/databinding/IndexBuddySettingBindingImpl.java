/*
 * Binds a screen whose root LinearLayout holds a header and a RecyclerView to an
 * IndexBuddySettingModel, observing five of the model's LiveData fields. Setting the view model,
 * or a change in one of those LiveData, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the flags and clears them. For each set bit it
 * re-fetches only the matching LiveData, re-registers its observer, and hands it to an adapter
 * from the binding component. The bits are 0x1 finish, 0x2 bottom sheet, 0x4 progress, 0x8
 * notifyChange, 0x10 items, 0x20 view model and 0x40 for invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;

public class IndexBuddySettingBindingImpl extends IndexBuddySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Only the header needs an id lookup: mapBindings puts the actionbar view into slot 2. The
        // root (slot 0) and the list (slot 1) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starting with every bit set makes hasPendingBindings true even before the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public IndexBuddySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots: 0 is the root layout, 1 the RecyclerView and 2 the
        // header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IndexBuddySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, one for each LiveData, and matches localFieldId 0 to
        // 4 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (net.sytador.qpost.ui.view.HeaderView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );

        // Fails at construction when no component is supplied, because executeBindings
        // dereferences mBindingComponent for both adapter groups.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);

        this.listView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the next pass re-reads and
            // re-registers all five LiveData.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are non-zero from a change until the next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this class uses for viewModel, the same one passed to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.IndexBuddySettingModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.IndexBuddySettingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask, so swapping the model refreshes all five registrations and
            // moves the observers off the old model's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 finish, 1 bottom sheet,
        // 2 progress, 3 notifyChange, 4 items. An unknown id returns false, so no rebind follows.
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
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.address.data.GroupInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Returning true lets the base
        // class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.address.data.GroupInfo>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock. A change that arrives during binding sets
        // fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.IndexBuddySettingModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.util.ArrayList<net.sytador.qpost.address.data.GroupInfo> viewModelItemsGetValue = null;
        java.lang.Boolean viewModelFinishGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.address.data.GroupInfo>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;

        // 0x61 is 0x40 | 0x20 | 0x1. Example: a finish change sets only 0x1; 0x1 & 0x61 is
        // non-zero, so finish is re-read, while 0x1 & 0x62 is zero, so the bottom sheet is
        // skipped.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinish = viewModel.getFinish();
                }
                // With no view model this registers null, so slot 0 stops observing whatever
                // LiveData it held before.
                updateLiveDataRegistration(0, viewModelFinish);


                if (viewModelFinish != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishGetValue = viewModelFinish.getValue();
                }
        }
        // 0x62 is 0x40 | 0x20 | 0x2, for the bottom sheet data in slot 1.
        if ((dirtyFlags & 0x62L) != 0) {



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
        // 0x68 is 0x40 | 0x20 | 0x8, for notifyChange in slot 3.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.notifyChange
                    viewModelNotifyChange = viewModel.getNotifyChange();
                }
                updateLiveDataRegistration(3, viewModelNotifyChange);


                if (viewModelNotifyChange != null) {
                    // read viewModel.notifyChange.getValue()
                    viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                }
        }
        // 0x64 is 0x40 | 0x20 | 0x4, for the progress message in slot 2.
        if ((dirtyFlags & 0x64L) != 0) {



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
        // 0x70 is 0x40 | 0x20 | 0x10, for the item list in slot 4.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(4, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // Each adapter call repeats the mask of its read above, so it only runs after that
        // LiveData was re-fetched. The adapter gets the LiveData itself, which is null when there
        // is no view model.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.listView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The finish, progress and bottom sheet adapters all act on the root layout, not on
            // the list.
            this.mBindingComponent.getCommonBindingComponent().finish(this.rootLayout, viewModelFinish);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.rootLayout, viewModelBottomSheetDialogData);
        }
    }


}
