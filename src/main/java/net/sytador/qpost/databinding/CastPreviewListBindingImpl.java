/*
 * Keeps the cast preview list screen in step with a CastPreviewListModel. Each of the model's six
 * LiveData values is observed under its own local slot, and a change to one sets one bit in
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose masks match, re-registering the observers so a replaced model
 * stops feeding its old LiveData. A new model sets bit 0x40 and the first pass sets 0x80, and both
 * bits sit in every mask, so either one refreshes every view. The binding component must supply
 * CommonBindingComponent and a base bind adapter, and both receive the LiveData objects
 * themselves.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.CastInfo;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ActivityHeaderModel;
import net.sytador.qpost.viewmodel.CastPreviewListModel;

public class CastPreviewListBindingImpl extends CastPreviewListBinding {

    /**
     * Both are null because the layout includes no other layouts and no views are looked up by id,
     * so mapBindings finds the four views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits, read and written only under this object's lock; the initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public CastPreviewListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array indexed by binding tag: slot 0 is the root
        // LinearLayout, 1 the header, 2 the list and 3 the empty-state text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CastPreviewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots, matching local field ids 0 to 5 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 6, (TextView) bindings[3], (HeaderView) bindings[1], (RecyclerView) bindings[2]);
        // Throws when no binding component was supplied, because executeBindings calls the
        // component's CommonBindingComponent and base bind adapter without a null check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The tags served only to let mapBindings find the views; they are reset once each view is
        // held in a field.
        this.emptyLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.listView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // returns this instance instead of mapping it again.
        setRootTag(root);
        // Queues the first full pass; 0x80 alone is enough, because every mask in executeBindings
        // includes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is part of every mask, so bits already set would add
            // nothing.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setViewModel call or LiveData change.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 27 is handled; any other id returns false, which tells the caller this layout
        // has no such variable.
        if (27 == variableId) {
            setViewModel((CastPreviewListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CastPreviewListModel ViewModel) {
        // Written outside the lock; executeBindings copies it into a local once, so a single pass
        // sees one model throughout.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in all six masks, so a new model refreshes every view and re-registers all
            // six observers, dropping the previous model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        // Notifies with id 27, the same id that setVariable routes here.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n sets dirty bit 1 << n; for example, slot 3 (isItemExist) sets 0x8.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelBottomSheetDialogData((LiveData<CustomBottomSheetDialog>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelHeaderModelTitle((LiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelIsItemExist((LiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelNotifyChange((LiveData<Integer>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelItems((LiveData<ArrayList<CastInfo>>) object, fieldId);
            }
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(LiveData<CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Field id 0 stands for the LiveData value as a whole; any other id leaves the flags alone
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelTitle(LiveData<java.lang.String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsItemExist(LiveData<Boolean> ViewModelIsItemExist, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(LiveData<Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<ArrayList<CastInfo>> ViewModelItems, int fieldId) {
        // Bit 0x20 appears only in the 0xe0 mask, so a change to items reaches nothing but the
        // list's item source.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderModelTitle = null;
        androidx.lifecycle.LiveData<CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsItemExist = null;
        int viewModelIsItemExistViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<ArrayList<CastInfo>> viewModelItems = null;
        java.util.ArrayList<CastInfo> viewModelItemsGetValue = null;
        java.lang.Boolean viewModelIsItemExistGetValue = null;
        androidx.lifecycle.LiveData<String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<Integer> viewModelNotifyChange = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        java.lang.String viewModelHeaderModelTitleGetValue = null;
        int viewModelIsItemExistViewVISIBLEViewGONE2 = 0;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        boolean safeUnboxViewModelIsItemExistGetValue = false;
        ActivityHeaderModel viewModelHeaderModel = null;
        // The model is read once; if it is null, every LiveData below stays null, and registering
        // null drops the observer previously held in that slot.
        net.sytador.qpost.viewmodel.CastPreviewListModel viewModel = mViewModel;
        CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;

        // 0xff covers bits 0 to 7, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 (first pass) plus 0x40 (new model) plus 0x1 (bottomSheetDialogData
            // changed); each mask below follows the same pattern with its own field bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Registering under slot 0 makes later value changes set bit 0x1 through
                    // onFieldChange, and the observer follows whichever LiveData the current model
                    // returns.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);

                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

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
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.headerModel
                        viewModelHeaderModel = viewModel.getHeaderModel();
                    }


                // Only the title LiveData is observed, not headerModel itself; when headerModel is
                // null, slot 2 registers null and the header receives a null title source.
                if (viewModelHeaderModel != null) {
                    // read viewModel.headerModel.title
                    viewModelHeaderModelTitle = viewModelHeaderModel.getTitle();
                }
                updateLiveDataRegistration(2, viewModelHeaderModelTitle);


                if (viewModelHeaderModelTitle != null) {
                    // read viewModel.headerModel.title.getValue()
                    viewModelHeaderModelTitleGetValue = viewModelHeaderModelTitle.getValue();
                }
            }
            // safeUnbox turns a null value into false, so with no model or no value the list is
            // GONE and the empty text VISIBLE; with true it is the reverse.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isItemExist
                        viewModelIsItemExist = viewModel.isItemExist();
                    }
                    updateLiveDataRegistration(3, viewModelIsItemExist);


                if (viewModelIsItemExist != null) {
                    // read viewModel.isItemExist.getValue()
                    viewModelIsItemExistGetValue = viewModelIsItemExist.getValue();
                }


                    // read safeUnbox(viewModel.isItemExist.getValue())
                    safeUnboxViewModelIsItemExistGetValue = ViewDataBinding.safeUnbox(viewModelIsItemExistGetValue);
                    // read ViewModel.isItemExist.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsItemExistViewVISIBLEViewGONE = ((safeUnboxViewModelIsItemExistGetValue) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0xc8L) != 0) {
                    if(safeUnboxViewModelIsItemExistGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read ViewModel.isItemExist.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsItemExistViewVISIBLEViewGONE2 = ((safeUnboxViewModelIsItemExistGetValue) ? (View.GONE) : (View.VISIBLE));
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
        // Runs only after construction or invalidateAll, since nothing else sets 0x80; the empty
        // text's string resource is fixed, so it needs no later refresh.
        if ((dirtyFlags & 0x80L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.emptyLayout, R.string.empty_preview_list);
        }
        // Both visibilities come from the same unboxed value, so after this step exactly one of
        // the empty text and the list is shown.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.emptyLayout.setVisibility(viewModelIsItemExistViewVISIBLEViewGONE2);
            this.listView.setVisibility(viewModelIsItemExistViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // setTitle receives the title LiveData rather than its current value, with null as its
            // third argument.
            mBindingComponent.getCommonBindingComponent().setTitle(this.headerLayout, viewModelHeaderModelTitle, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // notifyChange and setItems each get their LiveData and the list view; a change to one
            // runs only its own call, since their masks differ by 0x10 and 0x20.
            mBindingComponent.getBaseBindAdapter().notifyChange(this.listView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Progress and the bottom sheet both target the root LinearLayout, and each runs only
            // when its own bit, the model bit or the first-pass bit is set.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomSheetDialogData
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.headerModel.title
        flag 3 (0x8L): viewModel.isItemExist
        flag 4 (0x10L): viewModel.notifyChange
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): bindings without variables
        flag 8 (0x100L), flag 10 (0x400L): viewModel.isItemExist.getValue() is false
        flag 9 (0x200L), flag 11 (0x800L): viewModel.isItemExist.getValue() is true
    flag mapping end*/
}
