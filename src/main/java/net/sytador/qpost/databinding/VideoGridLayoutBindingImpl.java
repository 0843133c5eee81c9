/*
 * Binds the video grid layout to a TempViewModel. It observes three LiveData values (action,
 * progressMsg and the builder under customDialog) and passes each to the root view through
 * CommonBindingComponent. It also sets eleven fixed strings on each full refresh. Each source owns
 * one dirty bit (0x1 action, 0x2 progress, 0x4 dialog builder, 0x8 view model, 0x10 full refresh),
 * and a binding step runs when its own bit, the view-model bit or the refresh bit is set. Setters
 * and callbacks only set bits and request a rebind, and executeBindings performs the selected
 * steps.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CustomDialogModel;
import net.sytador.qpost.viewmodel.TempViewModel;

public class VideoGridLayoutBindingImpl extends VideoGridLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_send_box, 12);
        sViewsWithIds.put(R.id.video_delete_Btn, 13);
        sViewsWithIds.put(R.id.video_radio_group_layout, 14);
        sViewsWithIds.put(R.id.gallery_grid_header, 15);
        sViewsWithIds.put(R.id.close_btn, 16);
        sViewsWithIds.put(R.id.video_gridview, 17);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView4;

    public VideoGridLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total number of slots, 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VideoGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three LiveData registration slots used in executeBindings: 0 for
        // action, 1 for progressMsg and 2 for the customDialog builder.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            , (ImageButton) bindings[16]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (RadioButton) bindings[5]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[10]
            , (GridViewWithHeaderAndFooter) bindings[17]
            , (TextView) bindings[8]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[14]
            , (RelativeLayout) bindings[12]
            , (RadioButton) bindings[7]
            );
        // Construction stops here without a component that yields a CommonBindingComponent, which
        // every step of executeBindings calls.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cancelBtn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This TextView has no id, so it is kept privately only to receive the delete label.
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.noVideo.setTag(null);
        this.selectCancelBtn.setTag(null);
        this.sendBtn.setTag(null);
        this.tabVideoLive.setTag(null);
        this.videoAll.setTag(null);
        this.videoEditBtn.setTag(null);
        this.videoListTitle.setTag(null);
        this.videoLive.setTag(null);
        this.videoUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full pass, since it is part of every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10).
                mDirtyFlags = 0x10L;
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
        // Only id 27, the one setViewModel announces, is accepted; any other id returns false and
        // leaves the binding unchanged.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x8 masked with 0x19, 0x1a and 0x1c is non-zero each time, so a new view
            // model re-reads and re-registers all three LiveData. 0x8 & 0x10 is 0, so the strings
            // stay as they were.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case routes one
        // LiveData callback to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAction((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((LiveData<CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAction(LiveData<String> ViewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData reports; returning true tells the base
        // class to schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock, so a callback arriving during
            // this pass adds bits for a later pass rather than being erased.
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelAction = null;
        LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        String viewModelActionGetValue = null;
        LiveData<String> viewModelProgressMsg = null;
        String viewModelProgressMsgGetValue = null;
        CustomDialogModel viewModelCustomDialog = null;
        TempViewModel viewModel = mViewModel;
        CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers action (0x1), view model (0x8) and full refresh (0x10). A progressMsg
            // emission alone, 0x2, gives 0x2 & 0x19 = 0 and skips this read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.action
                        viewModelAction = viewModel.getAction();
                    }
                    // Called even when the LiveData is null, which removes any observer left over
                    // from an earlier view model.
                    updateLiveDataRegistration(0, viewModelAction);


                    if (viewModelAction != null) {
                        // read viewModel.action.getValue()
                        viewModelActionGetValue = viewModelAction.getValue();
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

                    // customDialog itself is read through a plain getter and is not observed; only
                    // its builder LiveData is registered. A replaced builder is therefore picked
                    // up only on the next pass that tests 0x1c: a new view model, a full refresh,
                    // or an emission from the builder still registered.
                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // Runs only on a full refresh, including the one the constructor triggers; these texts
        // come from string resources and do not depend on the view model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.media_util_text_cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.profile_option_picture_delete);
            this.mBindingComponent.getCommonBindingComponent().setString(this.noVideo, R.string.video_live_no_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectCancelBtn, R.string.deselect);
            this.mBindingComponent.getCommonBindingComponent().setString(this.sendBtn, R.string.next_btn);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabVideoLive, R.string.video_live_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoAll, R.string.video_header);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoEditBtn, R.string.profile_edit_btn_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoListTitle, R.string.delete_mode_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoLive, R.string.live_video_header);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoUrl, R.string.video_url_header);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The action LiveData, possibly null, is handed to handleAction on the root view
            // rather than its current value.
            this.mBindingComponent.getCommonBindingComponent().handleAction(this.mboundView0, viewModelAction);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Same pattern for the dialog builder LiveData; a null view model or a null
            // customDialog passes null here.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.action
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
