/*
 * Binds the video player layout with a player view, event layout, number text and popup to a
 * CastViewModel. The constructor collects the views by slot. Setting the view model, or a change
 * in any of its four observed LiveData, sets bits in mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears those bits under the object lock, re-reads and re-registers
 * only the LiveData whose bit group is set, and hands each LiveData to the matching
 * CommonBindingComponent adapter on playerRoot. A binding component must be supplied, because
 * every adapter call goes through it.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class VideoPlayerActivityBindingImpl extends VideoPlayerActivityBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that needs a field to its slot in the bindings array. Slot 0 is kept
        // for the root, so the array size is the highest slot plus one (4 + 1 = 5).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.event_layout, 2);
        sViewsWithIds.put(R.id.number_text, 3);
        sViewsWithIds.put(R.id.linked_nation_popup, 4);
    }

    public VideoPlayerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a five-slot array, with each
        // listed id at its mapped slot and the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoPlayerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 sizes the table of observed fields, one for each slot 0 to 3 used by
        // updateLiveDataRegistration. The three trailing nulls fill the constructor places that
        // VideoPlayerActivityBindingLandImpl fills with its recommend views, so code using those
        // shared fields must allow null for this layout.
        super(bindingComponent, root, 4
            , (net.sytador.qpost.ui.video.videoPlayerService.LiveCastEventLayout) bindings[2]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.sytador.qpost.ui.video.videoPlayerService.CustomExoPlayerView) bindings[1]
            , null
            , null
            , null
            );
        // Fails at construction when no binding component is given, instead of at the first
        // rebind, since executeBindings always calls
        // mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the layout tag that mapBindings read, then setRootTag links root back to this
        // binding so later lookups on the same view find it.
        this.playerRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs all four adapters even before a view
        // model is set; each adapter then gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is part of every group mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38), so this one bit forces all four reads and adapter calls.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value the field holds
            // until the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR id 27 is accepted; any other id returns false and changes nothing. For id 27, a
        // value of another type fails the cast below with a ClassCastException.
        boolean variableSet = true;
        // 27 is the BR id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is in all four group masks, so the next pass re-reads and re-registers
            // every LiveData from the new model, and observers of the old model's LiveData are
            // dropped.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding itself that viewModel changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 finish, 1 custom dialog
        // builder, 2 bottom sheet data, 3 progress message. A true result makes the base class
        // schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // Only fieldId 0, the id a LiveData value change arrives with, sets flag 0 (0x1); other
        // ids leave the flags unchanged. The three handlers below follow the same pattern with
        // 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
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
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while bindings
        // run sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Every local starts null, so a null viewModel reaches the adapters as null LiveData
            // and unregisters any earlier observer.
            java.lang.Boolean viewModelFinishGetValue = null;
            androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
            net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
            androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
            java.lang.String viewModelProgressMsgGetValue = null;
            net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
            net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
            net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
            androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0x3f covers all six bits, and each inner mask is flags 4 and 5 plus one LiveData bit.
        // Example: a progress message change alone gives 0x8, which matches only 0x38, so only
        // progressMsg is re-read and only progress runs.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    // Moves the slot 0 observer onto the current LiveData, replacing the one held
                    // for an earlier instance; null only removes the old registration.
                    updateLiveDataRegistration(0, viewModelFinish);
                    if(viewModelFinish != null) {
                        // read viewModel.finish.getValue()
                        viewModelFinishGetValue = viewModelFinish.getValue();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }
                    // Only the builder LiveData is observed, not customDialog. Replacing the
                    // customDialog object on the model is therefore not seen until viewModel is
                    // set again or invalidateAll runs.
                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);
                    if(viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    updateLiveDataRegistration(2, viewModelBottomSheetDialogData);
                    if(viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(3, viewModelProgressMsg);
                    if(viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
                }
        }
        // The adapters receive the LiveData objects, not the values read above. They run in the
        // order finish, progress, custom dialog, bottom sheet, each only when its group mask
        // matches.
        if ((dirtyFlags & 0x31L) != 0) {
            mBindingComponent.getCommonBindingComponent().finish(this.playerRoot, viewModelFinish);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            mBindingComponent.getCommonBindingComponent().progress(this.playerRoot, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.playerRoot, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.playerRoot, viewModelBottomSheetDialogData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finish
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.bottomSheetDialogData
        flag 3 (0x8L): viewModel.progressMsg
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
