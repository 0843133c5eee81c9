/*
 * Binds a board-loading screen layout to a BoardLoadingModel: a root LinearLayout, a header view,
 * a RecyclerView, an empty-state TextView and one more TextView. Setting the view model, or a
 * change in any of its seven observed LiveData objects, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those bits and re-reads only the view-model
 * properties whose masks intersect them. It re-registers observers on the LiveData it found and
 * pushes the results to the views through CommonBindingComponent and base bind adapter calls.
 * Every method that touches mDirtyFlags does so inside synchronized(this).
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.view.CommonBindingComponent;

public class BoardLoadingBindingImpl extends BoardLoadingBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views found only by id, so
     * mapBindings collects only tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks the inflated tree and fills a 5-slot array indexed by each view's binding
     * tag; slots 0 to 4 are then handed to the private constructor.
     */
    public BoardLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoardLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, one per LiveData watched (0 to 6 in
        // onFieldChange). Going by the fields tagged below, slot 4 is the empty-state text, slot 3
        // the RecyclerView and slot 1 the header.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
            );
        // executeBindings calls getCommonBindingComponent and getBaseBindAdapter on
        // mBindingComponent, so a binding component of this type must be supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the locator tags that mapBindings read, leaving each view's tag free.
        this.headerLayout.setTag(null);
        this.boardLoadingRecyclerView.setTag(null);
        this.boardLoadingEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Schedules the first full bind, so every view is populated before anything else sets a
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings. Setting it alone therefore re-reads all properties and
                // re-applies the two string resources.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change is recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id setViewModel passes to notifyPropertyChanged. Any other id is reported
        // back as not handled by returning false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.BoardLoadingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.BoardLoadingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every LiveData mask, so a new view model makes the next pass re-read all
            // seven LiveData and move each observer registration to the new objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and each slot n
        // sets dirty bit 1 << n. For example, slot 4 (isItemExist) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderModelRightBtn((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsItemExist((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.livesquare.BoardListInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // LiveData change notifications arrive with fieldId 0. Returning true tells the base class
        // the change was taken, and it then requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelRightBtn(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelRightBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsItemExist(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsItemExist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.livesquare.BoardListInfo>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and zeroes the field under the lock, so a change that lands during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderModelRightBtn = null;
        net.sytador.qpost.viewmodel.ActivityHeaderModel viewModelHeaderModel = null;
        java.util.ArrayList<net.sytador.qpost.message.data.livesquare.BoardListInfo> viewModelItemsGetValue = null;
        net.sytador.qpost.viewmodel.BoardLoadingModel viewModel = mViewModel;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsItemExist = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderModelTitle = null;
        int viewModelIsItemExistViewVISIBLEViewGONE = 0;
        int viewModelIsItemExistViewVISIBLEViewGONE1 = 0;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        java.lang.String viewModelHeaderModelTitleGetValue = null;
        java.lang.Boolean viewModelIsItemExistGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.livesquare.BoardListInfo>> viewModelItems = null;
        boolean viewModelIsItemExistGetValueBoxViewModelIsItemExistGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        java.lang.String viewModelHeaderModelRightBtnGetValue = null;

        // 0x1ff covers bits 0 through 8, so the property reads run only if some observed input or
        // a full invalidation is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // 0x181 is invalidate, viewModel or progressMsg. A change to, say, only the header
                // title (0x8) skips this block.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressMsg
                            viewModelProgressMsg = viewModel.getProgressMsg();
                        }
                        // Points slot 0 at the current LiveData so later value changes come back
                        // through onFieldChange. With a null view model this passes null, which
                        // drops the earlier observer.
                        updateLiveDataRegistration(0, viewModelProgressMsg);


                        if (viewModelProgressMsg != null) {
                            // read viewModel.progressMsg.getValue()
                            viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                        }
                }
                // The builder sits two levels down. A null view model or null customDialog leaves
                // the builder null, so slot 1 is unregistered and null reaches showCustomDialog.
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.customDialog
                            viewModelCustomDialog = viewModel.getCustomDialog();
                        }


                        if (viewModelCustomDialog != null) {
                            // read viewModel.customDialog.builder
                            viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                        }
                        updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                        if (viewModelCustomDialogBuilder != null) {
                            // read viewModel.customDialog.builder.getValue()
                            viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                        }
                }
                // 0x18c joins the two header bits. For example, a title-only change (0x8) reads
                // headerModel here, skips the 0x184 rightBtn block and enters the 0x188 title
                // block.
                if ((dirtyFlags & 0x18cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.headerModel
                            viewModelHeaderModel = viewModel.getHeaderModel();
                        }


                        if ((dirtyFlags & 0x184L) != 0) {
                                if (viewModelHeaderModel != null) {
                                    // read viewModel.headerModel.rightBtn
                                    viewModelHeaderModelRightBtn = viewModelHeaderModel.getRightBtn();
                                }
                                updateLiveDataRegistration(2, viewModelHeaderModelRightBtn);


                                if (viewModelHeaderModelRightBtn != null) {
                                    // read viewModel.headerModel.rightBtn.getValue()
                                    viewModelHeaderModelRightBtnGetValue = viewModelHeaderModelRightBtn.getValue();
                                }
                        }
                        if ((dirtyFlags & 0x188L) != 0) {
                                if (viewModelHeaderModel != null) {
                                    // read viewModel.headerModel.title
                                    viewModelHeaderModelTitle = viewModelHeaderModel.getTitle();
                                }
                                updateLiveDataRegistration(3, viewModelHeaderModelTitle);


                                if (viewModelHeaderModelTitle != null) {
                                    // read viewModel.headerModel.title.getValue()
                                    viewModelHeaderModelTitleGetValue = viewModelHeaderModelTitle.getValue();
                                }
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isItemExist
                            viewModelIsItemExist = viewModel.isItemExist();
                        }
                        updateLiveDataRegistration(4, viewModelIsItemExist);


                        if (viewModelIsItemExist != null) {
                            // read viewModel.isItemExist.getValue()
                            viewModelIsItemExistGetValue = viewModelIsItemExist.getValue();
                        }


                        // safeUnbox turns a null Boolean into false. A missing view model or an
                        // unset value therefore shows the empty-state text and hides the list.
                        // True gives the reverse, so exactly one of the two views is visible.
                        viewModelIsItemExistGetValueBoxViewModelIsItemExistGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsItemExistGetValue);
                    if ((dirtyFlags & 0x190L) != 0) {
                        if(viewModelIsItemExistGetValueBoxViewModelIsItemExistGetValue) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.isItemExist.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsItemExistViewVISIBLEViewGONE = ((viewModelIsItemExistGetValueBoxViewModelIsItemExistGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.isItemExist.getValue() ? View.GONE : View.VISIBLE
                        viewModelIsItemExistViewVISIBLEViewGONE1 = ((viewModelIsItemExistGetValueBoxViewModelIsItemExistGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Slot 5 follows notifyChange; the LiveData object itself is handed to the adapter
                // below.
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.notifyChange
                            viewModelNotifyChange = viewModel.getNotifyChange();
                        }
                        updateLiveDataRegistration(5, viewModelNotifyChange);


                        if (viewModelNotifyChange != null) {
                            // read viewModel.notifyChange.getValue()
                            viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                        }
                }
                // Slot 6 follows the items list in the same way as the other LiveData slots.
                if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        updateLiveDataRegistration(6, viewModelItems);


                        if (viewModelItems != null) {
                            // read viewModel.items.getValue()
                            viewModelItemsGetValue = viewModelItems.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Only invalidateAll puts 0x100 into the flags here, so these two string resources are
            // applied on full rebinds and never on a LiveData change alone.
            this.mBindingComponent.getCommonBindingComponent().setString(this.boardLoadingEmpty, net.sytador.qpost.R.string.setting_board_style_old_not_exit_board);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, net.sytador.qpost.R.string.create_new_board);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The empty-state view takes the inverted value and the list takes the direct one,
            // both computed from the same unboxed flag.
            this.boardLoadingEmpty.setVisibility(viewModelIsItemExistViewVISIBLEViewGONE1);
            this.boardLoadingRecyclerView.setVisibility(viewModelIsItemExistViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Passes the LiveData object, not its current value, together with the RecyclerView.
            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.boardLoadingRecyclerView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Also passes the LiveData object rather than the list read from it.
            this.mBindingComponent.getBaseBindAdapter().setItems(this.boardLoadingRecyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Runs for invalidate, viewModel or rightBtn changes, and receives the rightBtn
            // LiveData.
            this.mBindingComponent.getCommonBindingComponent().rightBtn(this.headerLayout, viewModelHeaderModelRightBtn);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The third argument is always null at this call.
            this.mBindingComponent.getCommonBindingComponent().setTitle(this.headerLayout, viewModelHeaderModelTitle, null);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Progress and the custom dialog are both driven against the root LinearLayout.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Receives the builder LiveData, which is null when customDialog or the view model is
            // absent.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.headerModel.rightBtn
        flag 3 (0x8L): viewModel.headerModel.title
        flag 4 (0x10L): viewModel.isItemExist
        flag 5 (0x20L): viewModel.notifyChange
        flag 6 (0x40L): viewModel.items
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flags 9-12 (0x200L-0x1000L): branches of viewModel.isItemExist.getValue()
    flag mapping end*/
}
