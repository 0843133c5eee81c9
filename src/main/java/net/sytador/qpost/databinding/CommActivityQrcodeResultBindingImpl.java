/*
 * Binds the QR code result screen's views to a TempViewModel. The constructor maps the inflated
 * views into typed fields. Setters and LiveData callbacks set bits in mDirtyFlags. executeBindings
 * later reads and clears those bits and pushes only the affected values to the views through the
 * CommonBindingComponent adapters. Two LiveData are observed: the custom dialog builder as local
 * field 0 and the progress message as local field 1. The two resource strings are written only on
 * a full invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.ButtonViewContainer;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CustomDialogModel;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Dirty bits used throughout: 0x1 means the dialog builder LiveData changed, 0x2 the progress
 * message LiveData changed, 0x4 the view model was replaced, and 0x8 a full invalidation. Each
 * view update in executeBindings is guarded by a mask of the bits that can affect it: 0xd
 * (0x1|0x4|0x8) for the dialog and 0xe (0x2|0x4|0x8) for the progress message.
 */
public class CommActivityQrcodeResultBindingImpl extends CommActivityQrcodeResultBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array; slots 0 to 2 are absent because those views
     * are reached through their binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.contents_layout, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.qrcode_add_friend_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.qr_code_qfriend, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.text_name, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.text_already_friend_text, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.menu_layout, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_qr_code_menu, 11);
    }
    /**
     * The root view is the target of the progress and custom dialog adapters, not any child view.
     */
    private final ConstraintLayout mboundView0;

    public CommActivityQrcodeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one slot for each index 0 to 11 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommActivityQrcodeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two LiveData slots handled
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[4]
            , (HeaderView) bindings[3]
            , (ButtonViewContainer) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (CircleImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Fails early if no binding component was supplied, because every update in
        // executeBindings goes through mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageExplain.setTag(null);
        this.qrcodeResultUrlCopyTv.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Schedules the first pass; 0x8 falls in every mask in executeBindings, so all views are
        // populated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, since 0x8 alone already matches the dialog,
                // progress and resource-string blocks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the executeBindings pass
            // that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows the variable is not part of this layout.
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
        // Null is allowed; the next pass then hands null LiveData to the adapters and drops both
        // observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 matches the 0xd and 0xe masks but not 0x8, so a new model refreshes the dialog
            // and progress without rewriting the resource strings.
            mDirtyFlags |= 0x4L;
        }
        // Uses id 27, the same id setVariable routes to this setter.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((LiveData<CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        // Same rule as the dialog handler, but for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a bit set by another call
        // during this pass is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomDialog.Builder viewModelCustomDialogBuilder = null;
        LiveData<CustomDialog.Builder> viewModelCustomDialog = null;
        TempViewModel viewModel = mViewModel;
        String viewModelProgressMsgGetValue = null;
        LiveData<String> viewModelProgressMsg = null;
        CustomDialogModel viewModelCustomDialog_ = null;

        // 0xf covers every bit, so this outer check only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog_ = viewModel.getCustomDialog();
                    }

                    if (viewModelCustomDialog_ != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialog = viewModelCustomDialog_.getBuilder();
                    }
                    // Registers the builder LiveData as local field 0; a null here, when the model
                    // or its dialog model is missing, drops any observer on an earlier LiveData.
                    updateLiveDataRegistration(0, viewModelCustomDialog);


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Registers the progress LiveData as local field 1, with the same null
                    // handling as the dialog slot.
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the LiveData object itself rather than the value read above.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialog);
        }
        // Only a full invalidation sets these resource strings, since they do not depend on the
        // view model.
        if ((dirtyFlags & 0x8L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.pageExplain, R.string.qrcode_scan_friend_code_explain);
            mBindingComponent.getCommonBindingComponent().setString(this.qrcodeResultUrlCopyTv, R.string.copy_url);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
