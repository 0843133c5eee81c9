/*
 * Feeds a CastViewModel into the livecast layout. It observes the view model's finish, bottom
 * sheet, progress and custom-dialog LiveData and passes each to the CommonBindingComponent on the
 * root layout. It also hands the view model to the included on-air binding and sets one label from
 * a string resource. The included onairLayout and castHeaderLayout are contained children:
 * invalidation, pending checks, the lifecycle owner and execution are all cascaded to them. Dirty
 * bits gathered by setViewModel, invalidateAll and onFieldChange decide which blocks
 * executeBindings reruns.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LivecastBindingImpl extends LivecastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 12 slots. Under the root (index 0), the included layouts
        // livecast_onair and cast_header_layout occupy slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"livecast_onair", "cast_header_layout"},
                new int[]{2, 3}, new int[]{net.sytador.qpost.R.layout.livecast_onair, net.sytador.qpost.R.layout.cast_header_layout});
        // These ids map straight to slots 4 to 11. Slot 1 is the tagged label text view and slot 0
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.glsurfaceview_camera, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.alpha_view, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.animation_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.onair_end_layout, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.count_layout, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.count_text, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_image_video_selector, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.event_layout, 11);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bits: 0x1 finish, 0x2 bottom sheet, 0x4 progress, 0x8 on-air child, 0x10 header child, 0x20
     * dialog builder, 0x40 view model, and 0x80 full rebind (set only by invalidateAll).
     */
    private long mDirtyFlags = -1L;

    public LivecastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LivecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields cover the slots 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
                , (android.view.View) bindings[5], (android.view.View) bindings[6], (net.sytador.qpost.databinding.CastHeaderLayoutBinding) bindings[3], (net.sytador.qpost.message.ui.square.camcoder2.CastImageVideoSelectorLayout) bindings[10], (android.widget.RelativeLayout) bindings[8], (android.widget.TextView) bindings[9], (net.sytador.qpost.ui.video.videoPlayerService.LiveCastEventLayout) bindings[11], (net.sytador.qpost.ui.video.camcoder.SrsCameraView) bindings[4], (android.widget.RelativeLayout) bindings[7], (net.sytador.qpost.databinding.LivecastOnairBinding) bindings[2], (android.widget.RelativeLayout) bindings[0]
        );

        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Makes the included binding a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.castHeaderLayout);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.onairLayout);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 0x80 and also invalidates both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        // Cascading means a full rebind here also rebuilds both included layouts.
        onairLayout.invalidateAll();
        castHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in a child still reports true, so a pending-bindings check does
        // not skip it.
        if (onairLayout.hasPendingBindings()) {
            return true;
        }
        if (castHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the view model variable, the same id used in notifyPropertyChanged.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CastViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is inside masks 0xc1, 0xc2, 0xc4, 0xe0 and 0xc0. A new view model therefore
            // reruns every LiveData block and onairLayout.setViewModel; only the 0x80 label is
            // skipped.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children observe their own LiveData, so they need the same lifecycle owner to
        // receive updates.
        onairLayout.setLifecycleOwner(lifecycleOwner);
        castHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2 and 5 are view model LiveData; slots 3 and 4 are the on-air and header
        // bindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 2:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeOnairLayout((net.sytador.qpost.databinding.LivecastOnairBinding) object, fieldId);
            case 4:
                return onChangeCastHeaderLayout((net.sytador.qpost.databinding.CastHeaderLayoutBinding) object, fieldId);
            case 5:
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOnairLayout(net.sytador.qpost.databinding.LivecastOnairBinding OnairLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No block in executeBindings tests 0x8 or 0x10. These bits only mark this binding
                // as pending, and each pass ends by executing both children anyway.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCastHeaderLayout(net.sytador.qpost.databinding.CastHeaderLayoutBinding CastHeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock means a change arriving mid-pass sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinishGetFinish = null;
        net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsgGetProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;

        // 0xe7 is every bit except the child bits 0x8 and 0x10, which need no view model reads.
        if ((dirtyFlags & 0xe7L) != 0) {
            // 0xc1 = 0x80|0x40|0x1. A finish change alone, 0x1, runs only this block and the
            // finish call below.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinishGetFinish = viewModel.getFinish();
                }

                // Points observer slot 0 at the current finish LiveData, or drops it when there is
                // no view model.
                updateLiveDataRegistration(0, viewModelFinishGetFinish);

                if (viewModelFinishGetFinish != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishGetFinish.getValue();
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
                    viewModelBottomSheetDialogData.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsgGetProgressMsg = viewModel.getProgressMsg();
                }

                updateLiveDataRegistration(2, viewModelProgressMsgGetProgressMsg);

                if (viewModelProgressMsgGetProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetProgressMsg.getValue();
                }
            }
            // 0xe0 = 0x80|0x40|0x20. The builder is reached through customDialog, and a null at
            // either step leaves slot 5 unregistered.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }

                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }

                updateLiveDataRegistration(5, viewModelCustomDialogBuilder);

                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // The label depends only on a string resource, so it is set only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.start_onair_msg);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Runs only when the model object changed or on a full rebind. The header binding is
            // never given the view model here.
            this.onairLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Each adapter receives the LiveData object, not its value, attached to the root
            // layout.
            this.mBindingComponent.getCommonBindingComponent().finish(this.root, viewModelFinishGetFinish);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().progress(this.root, viewModelProgressMsgGetProgressMsg);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.root, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.root, viewModelBottomSheetDialogData);
        }
        // The children run after onairLayout.setViewModel above, so the new model is bound in this
        // same pass. They run on every call, even when none of this binding's own bits were set.
        executeBindingsOn(onairLayout);
        executeBindingsOn(castHeaderLayout);
    }
}
