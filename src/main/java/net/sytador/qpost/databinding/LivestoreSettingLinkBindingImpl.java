/*
 * Keeps the livestore_setting_link views in step with a TempViewModel through a five-bit dirty
 * mask. Three LiveData values are watched: the bottom-sheet dialog data, the progress message and
 * the custom dialog builder. Their changes, a new view model, or a full invalidation each set
 * bits. executeBindings then takes those bits and redoes only the matching work. Static text
 * labels are set only on a full invalidation. The three LiveData handles are passed to
 * CommonBindingComponent methods, all on the root layout. Access to the mask is synchronized,
 * while binding itself runs from the pending bindings that ViewDataBinding schedules.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;

public class LivestoreSettingLinkBindingImpl extends LivestoreSettingLinkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to fixed slots 13 to 19 in the bindings array. Views without an entry
        // here fill slots 0 to 12 through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 13);
        sViewsWithIds.put(R.id.edit_url, 14);
        sViewsWithIds.put(R.id.edit_title, 15);
        sViewsWithIds.put(R.id.board_icon_btn, 16);
        sViewsWithIds.put(R.id.selected_icon_image, 17);
        sViewsWithIds.put(R.id.display_allow_layout, 18);
        sViewsWithIds.put(R.id.radio_group_display, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LivestoreSettingLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array. It must exceed the highest slot used, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LivestoreSettingLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observable slots used in onFieldChange. Each cast picks the
        // slot index for one base field; for example, deleteBtn comes from slot 12 and
        // headerLayout from slot 13.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[13]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Sets every bit before invalidateAll, so nothing counts as clean during the rest of
        // construction. invalidateAll then narrows the mask to 0x10.
        this.mDirtyFlags = -1;
        // executeBindings calls getCommonBindingComponent on the component. This makes a missing
        // component fail at construction rather than at the first bind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the binding tags that were used to locate the tagged views, once they have been
        // stored in fields.
        this.deleteBtn.setTag(null);
        this.displayTitle.setTag(null);
        this.displayTitleDetail.setTag(null);
        this.explainBoardIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.radioEveryone.setTag(null);
        this.radioManager.setTag(null);
        this.radioOnlyMember.setTag(null);
        this.titleBoardIcon.setTag(null);
        // Records this binding on the root, so that a later bind call on the same root can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x10 is included in every mask executeBindings tests (0x19, 0x1a, 0x1c and 0x10). The next
     * pass therefore rereads all three LiveData values and resets every label.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones value from the field initializer, counts as pending
        // work.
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
        // Only id 27 is accepted. It is routed to setViewModel, which raises the same id, and any
        // other id returns false so the caller knows the variable was not taken.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 matches all three LiveData masks but not 0x10. A new model therefore
            // re-registers and re-pushes all three values without resetting the labels.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration in executeBindings: 0
        // is bottom-sheet data, 1 is the progress message and 2 is the dialog builder. Unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Only a whole-value change marks bit 0x1 and returns true, which asks for a rebind. Any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 later selects the progress branch through mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 later selects the dialog branch through mask 0x1c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        // Reads the model once, so the whole pass uses one snapshot even if setViewModel runs
        // concurrently.
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;

        // 0x1f covers all five flags, so this outer test lets any dirty bit through to the
        // per-value checks.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bit 0x1 (bottom-sheet data changed), 0x8 (new model) or 0x10 (full
            // invalidation).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Registers slot 0 on whatever LiveData the model now exposes. Passing null
                    // when there is no model drops the earlier registration, so an old model's
                    // LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
            // 0x1a is 0x2, 0x8 or 0x10. For example, only a progress change gives 0x2; 0x2 & 0x1a
            // is nonzero while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only this branch and the
            // progress call run.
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
            // 0x1c is 0x4, 0x8 or 0x10. The builder is reached through two steps, and either step
            // being null leaves it null.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // Slot 2 watches the builder LiveData, not customDialog itself, so replacing
                    // customDialog inside the same model is not observed here.
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // The labels depend on no model value, so they are applied only on a full invalidation,
        // such as the one the constructor requests.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.deleteBtn, R.string.del);
            this.mBindingComponent.getCommonBindingComponent().setString(this.displayTitle, R.string.display_status);
            this.mBindingComponent.getCommonBindingComponent().setString(this.displayTitleDetail, R.string.tab_display_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.explainBoardIcon, R.string.board_icon_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.link_setting_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.section_url);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.tab_display_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.tab_display_title_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioEveryone, R.string.allow_all);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioManager, R.string.allow_manager);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioOnlyMember, R.string.allow_member);
            this.mBindingComponent.getCommonBindingComponent().setString(this.titleBoardIcon, R.string.board_icon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the LiveData, not its current value. The component receives null when there
            // is no model.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on the same mask, 0x19, that refreshed the bottom-sheet registration above, so
            // the component always sees the handle that was just registered.
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The root view mboundView0 is the target of all three dialog and progress calls.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomSheetDialogData
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
