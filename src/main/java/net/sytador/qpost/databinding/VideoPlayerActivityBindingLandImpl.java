/*
 * Binds the video player layout that adds recommend views (a layout, an exit layout and a
 * recycler) to a CastViewModel. It watches four LiveData of the model through the same dirty-bit
 * scheme as VideoPlayerActivityBindingImpl. A view model change or a LiveData change sets a bit
 * and schedules a rebind. executeBindings then snapshots the bits, refreshes the affected LiveData
 * registrations, and passes each LiveData to a CommonBindingComponent adapter on playerRoot. The
 * recommend views are only handed to the superclass; none of them is bound to data here.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class VideoPlayerActivityBindingLandImpl extends VideoPlayerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7 and the root takes slot 0, so mapBindings below asks for 8
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.recommend_layout, 2);
        sViewsWithIds.put(R.id.recommend_exit_layout, 3);
        sViewsWithIds.put(R.id.recommend_recycler, 4);
        sViewsWithIds.put(R.id.event_layout, 5);
        sViewsWithIds.put(R.id.number_text, 6);
        sViewsWithIds.put(R.id.linked_nation_popup, 7);
    }

    public VideoPlayerActivityBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view found under root lands in the slot its id maps to, ready for the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoPlayerActivityBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order. For example, event_layout is slot 5 but
        // passed first, and the recommend views at slots 3, 2 and 4 fill the places the other
        // variant leaves null. The 4 sizes the table for observed LiveData slots 0 to 3.
        super(bindingComponent, root, 4
            , (net.sytador.qpost.ui.video.videoPlayerService.LiveCastEventLayout) bindings[5]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.sytador.qpost.ui.video.videoPlayerService.CustomExoPlayerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Construction stops here if no binding component was supplied, because every adapter call
        // below needs getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The root's layout tag has served mapBindings and is cleared, and setRootTag lets later
        // lookups on root find this binding.
        this.playerRoot.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the adapters see the initial, possibly null, LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every group mask, so all four LiveData are re-read on the
                // next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 27 is the only variable; other ids return false and leave mViewModel as it was.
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
            // 0x10 is shared by all four group masks, so a new model, or null, refreshes every
            // LiveData registration on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding before the rebind request.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. A true
        // result from a handler leads the base class to request a rebind.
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
        // Each handler marks only its own bit, and only for fieldId 0; the others use 0x2, 0x4 and
        // 0x8 in the same way.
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
        // Taking and zeroing the flags together means bits set during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.Boolean viewModelFinishGetValue = null;
            androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
            net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
            androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
            java.lang.String viewModelProgressMsgGetValue = null;
            // Read once, so every lookup in this pass uses the same model reference.
            net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
            net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
            net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
            androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // Example: setViewModel sets 0x10, which matches 0x31, 0x32, 0x34 and 0x38, so all four
        // groups run; a lone finish change (0x1) matches only 0x31.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    // Re-pointing slot 0 at the current LiveData drops the observer on any earlier
                    // instance; with null, nothing stays observed.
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
                    // The builder is two steps away from the model, and only the builder is
                    // observed, so a new customDialog object is picked up only when flag 0x2, 0x10
                    // or 0x20 is set.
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
        // The adapters take the LiveData holders, not the values read above. A null viewModel
        // sends null to every adapter whose group is dirty.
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
