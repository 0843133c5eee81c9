/*
 * Keeps the target_select screen in step with two view models. Setting either model, or a change
 * in one of three observed LiveData values, sets bits in mDirtyFlags and asks for a rebind, and
 * executeBindings later turns those bits into view updates. The constructor locates views through
 * sViewsWithIds, clears their lookup tags and calls invalidateAll, so the first pass runs every
 * block. executeBindings re-registers each LiveData it reads under a fixed slot (0
 * groupListVisible, 1 bottomSheetDialogData, 2 scrollPosition), and onFieldChange maps those same
 * slots back to dirty bits.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TargetSelectBindingImpl extends TargetSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the bindings array. Slots 0 and 1 (the root and
        // listGroup) are not listed here; they are the two views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.select_member_list, 4);
        sViewsWithIds.put(R.id.search_layout, 5);
        sViewsWithIds.put(R.id.edit_text, 6);
        sViewsWithIds.put(R.id.cancel_btn, 7);
        sViewsWithIds.put(R.id.search_line, 8);
        sViewsWithIds.put(R.id.list_view, 9);
        sViewsWithIds.put(R.id.empty_message, 10);
    }
    /**
     * Root ConstraintLayout from slot 0, used as the anchor view for showBottomSheetDialog.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TargetSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 11 covers slots 0 through 10, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TargetSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches LiveData slots 0 to 2, used by updateLiveDataRegistration and
        // onFieldChange. The casts fix which slot holds which view, so these indexes and
        // sViewsWithIds must change together.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (net.sytador.qpost.ui.view.TabLayout) bindings[3]
            );
        // Construction fails when no binding component was provided, since executeBindings calls
        // getCommonBindingComponent() on mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tag used to locate this view during mapping, so it does not linger on the
        // live view.
        this.listGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so later lookups on that view find this instance.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than OR-ing, because 0x20 alone falls within the 0x31, 0x32
                // and 0x2c masks. Every block then runs, so any other pending bits would add
                // nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 and 27 are the variable ids for groupViewModel and viewModel. Any other id returns
        // false, telling the caller the variable does not belong to this layout, and a value of
        // the wrong type fails on the cast.
        if (9 == variableId) {
            setGroupViewModel((net.sytador.qpost.viewmodel.GroupViewModel) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TargetSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupViewModel(@Nullable net.sytador.qpost.viewmodel.GroupViewModel GroupViewModel) {
        this.mGroupViewModel = GroupViewModel;
        synchronized(this) {
            // 0x8 is only in the 0x2c mask, so a new group model re-reads scrollPosition without
            // touching the other two blocks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TargetSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in both 0x31 and 0x32, so a new screen model refreshes the list visibility
            // and the bottom sheet but not the scroll position.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true asks the
        // base class to rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 2 :
                return onChangeGroupViewModelScrollPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGroupListVisible, int fieldId) {
        // fieldId 0 is what a LiveData value change reports; any other id is not treated as a
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the visibility block, under mask 0x31, reacts to this bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the bottom sheet block, under mask 0x32, reacts to this bit.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupViewModelScrollPosition(androidx.lifecycle.LiveData<java.lang.Integer> GroupViewModelScrollPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the scroll-position block, under mask 0x2c, reacts to this bit.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A change arriving while the views update
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGroupListVisibleGet = null;
        boolean viewModelGroupListVisibleGetBoolean0 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> groupViewModelScrollPositionGet = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogDataGet = null;
        int viewModelGroupListVisibleViewVISIBLEViewGONE = 0;
        net.sytador.qpost.viewmodel.GroupViewModel groupViewModel = mGroupViewModel;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        net.sytador.qpost.viewmodel.TargetSelectViewModel viewModel = mViewModel;
        java.lang.Integer groupViewModelScrollPositionGetValue = null;
        java.lang.Boolean viewModelGroupListVisibleGetValue = null;

        // Entered for bit 0x2, 0x10 or 0x20: a new bottomSheetDialogData value, a new viewModel,
        // or a full invalidation.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bottomSheetDialogData
                    viewModelBottomSheetDialogDataGet = viewModel.getBottomSheetDialogData();
                }
                // Registering under slot 1 moves the observer to the current LiveData. With a null
                // viewModel it passes null, which drops the previous registration.
                updateLiveDataRegistration(1, viewModelBottomSheetDialogDataGet);


                if (viewModelBottomSheetDialogDataGet != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogDataGet.getValue();
                }
        }
        // Entered for bit 0x1, 0x10 or 0x20. A null viewModel, null LiveData or null value all
        // unbox to false, leaving listGroup at View.GONE; only a stored true makes it
        // View.VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.groupListVisible
                    viewModelGroupListVisibleGet = viewModel.getGroupListVisible();
                }
                updateLiveDataRegistration(0, viewModelGroupListVisibleGet);


                if (viewModelGroupListVisibleGet != null) {
                    // read viewModel.groupListVisible.getValue()
                    viewModelGroupListVisibleGetValue = viewModelGroupListVisibleGet.getValue();
                }


                // read safeUnbox(viewModel.groupListVisible.getValue())
                viewModelGroupListVisibleGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGroupListVisibleGetValue);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelGroupListVisibleGetBoolean0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(viewModel.groupListVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelGroupListVisibleViewVISIBLEViewGONE = ((viewModelGroupListVisibleGetBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Entered for bit 0x4, 0x8 or 0x20. A null groupViewModel passes null to slot 2 and so
        // removes its observer.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (groupViewModel != null) {
                    // read groupViewModel.scrollPosition
                    groupViewModelScrollPositionGet = groupViewModel.getScrollPosition();
                }
                updateLiveDataRegistration(2, groupViewModelScrollPositionGet);


                if (groupViewModelScrollPositionGet != null) {
                    // read groupViewModel.scrollPosition.getValue()
                    groupViewModelScrollPositionGetValue = groupViewModelScrollPositionGet.getValue();
                }
        }
        // Passes the LiveData itself, not its current value, to scrollPosition. With no group
        // model, listGroup therefore receives null.
        if ((dirtyFlags & 0x2cL) != 0) {

            mBindingComponent.getCommonBindingComponent().scrollPosition(this.listGroup, groupViewModelScrollPositionGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.listGroup.setVisibility(viewModelGroupListVisibleViewVISIBLEViewGONE);
        }
        // Likewise hands the LiveData object, possibly null, to showBottomSheetDialog, anchored on
        // the root view.
        if ((dirtyFlags & 0x32L) != 0) {

            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.groupListVisible
        flag 1 (0x2L): viewModel.bottomSheetDialogData
        flag 2 (0x4L): groupViewModel.scrollPosition
        flag 3 (0x8L): groupViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.groupListVisible.getValue())
        flag 7 (0x80L): safeUnbox(viewModel.groupListVisible.getValue())
    flag mapping end*/
}
