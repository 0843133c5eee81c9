/*
 * Concrete binding for version_info that watches three LiveData values of the WebViewModel and
 * fills five text views with fixed strings. mDirtyFlags records what changed: 0x1 is finish, 0x2
 * progressMsg, 0x4 customDialog.builder, 0x8 the view model itself and 0x10 the static strings.
 * setViewModel and the LiveData callbacks routed through onFieldChange set bits and request a
 * rebind. executeBindings then takes the bits, re-reads and re-registers only the LiveData whose
 * mask matches, and passes them to CommonBindingComponent handlers on the root view.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class VersionInfoBindingImpl extends VersionInfoBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id map to slots 6 to 16. Slots 0 to 5 hold the root and the views
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.version_info_table_layout, 7);
        sViewsWithIds.put(R.id.version_info_current_row, 8);
        sViewsWithIds.put(R.id.version_info_current_num_text_view, 9);
        sViewsWithIds.put(R.id.version_info_last_row, 10);
        sViewsWithIds.put(R.id.version_info_last_image_view, 11);
        sViewsWithIds.put(R.id.version_info_last_num_text_view, 12);
        sViewsWithIds.put(R.id.update_btn, 13);
        sViewsWithIds.put(R.id.sub_header_notice_bottom_bar_view, 14);
        sViewsWithIds.put(R.id.web_container, 15);
        sViewsWithIds.put(R.id.loading_layout, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public VersionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the indices 0 to 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VersionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the LiveData registration slots 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (net.sytador.qpost.ui.view.HeaderView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Fails early without a component, since every binding step here goes through
        // getCommonBindingComponent().
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // mboundView0 is the root RelativeLayout that receives the finish, progress and dialog
        // handlers.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subTitleNotice.setTag(null);
        this.versionInfoLastTextView.setTag(null);
        this.versionSubTitle.setTag(null);
        // Links root to this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 still refreshes everything. 0x10 lies inside the masks 0x19,
                // 0x1a and 0x1c, so each LiveData is re-read along with the static strings.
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
        // 27 is the same id this class passes to notifyPropertyChanged for the view model. Any
        // other id is reported as not handled.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside 0x19, 0x1a and 0x1c, so a new model re-registers all three
            // LiveData. The static strings under 0x10 are not rewritten.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that the view model property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is finish, 1 progressMsg
        // and 2 customDialog.builder. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, sets bit 0x1. Any other id is
        // ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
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
        // Takes and clears the flags in one locked step, so bits set while this pass runs start a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        // Reads mViewModel once, so every section below uses the same model even if it is replaced
        // meanwhile.
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.Boolean viewModelFinishGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        // 0x1f is the union of all five bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, a finish update sets 0x1. 0x1 & 0x19 is nonzero, so this block runs,
            // while the progress and dialog blocks, masked by 0x1a and 0x1c, are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    // Registering null drops any earlier observer in slot 0, so a cleared view
                    // model stops delivering finish callbacks.
                    updateLiveDataRegistration(0, viewModelFinish);


                    if (viewModelFinish != null) {
                        // read viewModel.finish.getValue()
                        viewModelFinishGetValue = viewModelFinish.getValue();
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


                    // A null model or a null customDialog leaves the builder null. That null is
                    // then registered in slot 2 and passed on.
                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // The builder, not customDialog itself, is the value observed in slot 2.
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // The handlers receive the LiveData objects themselves, which may be null, rather than
        // their current values.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // Only invalidateAll sets 0x10, so these fixed strings are written on the first pass and
        // after any later invalidateAll call.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.current_version);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.loading_text);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.subTitleNotice, R.string.text_veldaren_notice);
            this.mBindingComponent.getCommonBindingComponent().setString(this.versionInfoLastTextView, R.string.lastest_version);
            this.mBindingComponent.getCommonBindingComponent().setString(this.versionSubTitle, R.string.text_version_notice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finish
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
