/*
 * Connects a screen's root layout to a TempViewModel so that four LiveData values on the model
 * drive dialog, progress and finish behaviour through the CommonBindingComponent adapters.
 * Construction maps 33 id-tagged views plus the root into an array, hands them to the parent, then
 * marks everything dirty. Each LiveData change or model swap sets a bit in mDirtyFlags.
 * executeBindings later takes and clears those bits, re-reads and re-registers only the affected
 * LiveData, and calls the matching adapter with the root view. Every read and write of the flags
 * happens under the instance lock, so a change that arrives while a pass runs is not lost.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicCheckBoxView;
import net.sytador.qpost.ui.component.BasicRadio;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.viewmodel.TempViewModel;

public class UiComponentTestBindingImpl extends UiComponentTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 finish, 0x2 bottomSheetDialogData, 0x4 progressMsg and 0x8 the
     * custom dialog builder, each set by its LiveData callback; 0x10 means a new view model and
     * 0x20 a full invalidation. Starting at -1 sets every bit, so nothing reads as clean before
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root RelativeLayout at binding slot 0; it is the view passed to every adapter in
     * executeBindings.
     */
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;

        // Maps each layout id to its slot in the bindings array. Slot 0 is reserved for the root,
        // so these slots run from 1 to 33.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title_layout, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.right_btn, 3);
        sViewsWithIds.put(R.id.basic_title_text, 4);
        sViewsWithIds.put(R.id.no_title_bottom_sheet, 5);
        sViewsWithIds.put(R.id.title_bottom_sheet, 6);
        sViewsWithIds.put(R.id.title_img_bottom_sheet, 7);
        sViewsWithIds.put(R.id.title_custom_bottom_sheet3, 8);
        sViewsWithIds.put(R.id.no_contents_bottom_sheet, 9);
        sViewsWithIds.put(R.id.user_mode_test_1, 10);
        sViewsWithIds.put(R.id.user_mode_test_2, 11);
        sViewsWithIds.put(R.id.button1, 12);
        sViewsWithIds.put(R.id.button2, 13);
        sViewsWithIds.put(R.id.button3, 14);
        sViewsWithIds.put(R.id.button4, 15);
        sViewsWithIds.put(R.id.switch1, 16);
        sViewsWithIds.put(R.id.switch2, 17);
        sViewsWithIds.put(R.id.switch3, 18);
        sViewsWithIds.put(R.id.switch4, 19);
        sViewsWithIds.put(R.id.switch5, 20);
        sViewsWithIds.put(R.id.switch6, 21);
        sViewsWithIds.put(R.id.switch7, 22);
        sViewsWithIds.put(R.id.switch8, 23);
        sViewsWithIds.put(R.id.radio_a, 24);
        sViewsWithIds.put(R.id.radio_b, 25);
        sViewsWithIds.put(R.id.check1, 26);
        sViewsWithIds.put(R.id.check2, 27);
        sViewsWithIds.put(R.id.check3, 28);
        sViewsWithIds.put(R.id.check4, 29);
        sViewsWithIds.put(R.id.check5, 30);
        sViewsWithIds.put(R.id.check6, 31);
        sViewsWithIds.put(R.id.check7, 32);
        sViewsWithIds.put(R.id.check8, 33);
    }

    public UiComponentTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 34 is the array length: the root plus the 33 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private UiComponentTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observer slot for each LiveData registered in executeBindings (slots 0 to
        // 3). Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 4
                , (BasicButtonView) bindings[12]
                , (BasicButtonView) bindings[13]
                , (BasicButtonView) bindings[14]
                , (BasicButtonView) bindings[15]
                , (BasicCheckBoxView) bindings[26]
                , (BasicCheckBoxView) bindings[27]
                , (BasicCheckBoxView) bindings[28]
                , (BasicCheckBoxView) bindings[29]
                , (BasicCheckBoxView) bindings[30]
                , (BasicCheckBoxView) bindings[31]
                , (BasicCheckBoxView) bindings[32]
                , (BasicCheckBoxView) bindings[33]
                , (ImageButton) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (BasicRadio) bindings[24]
                , (BasicRadio) bindings[25]
                , (TextView) bindings[3]
                , (BasicSwitchView) bindings[16]
                , (BasicSwitchView) bindings[17]
                , (BasicSwitchView) bindings[18]
                , (BasicSwitchView) bindings[19]
                , (BasicSwitchView) bindings[20]
                , (BasicSwitchView) bindings[21]
                , (BasicSwitchView) bindings[22]
                , (BasicSwitchView) bindings[23]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        // executeBindings dereferences mBindingComponent, so a missing component is reported here
        // at construction rather than on the first rebind.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass reads every LiveData and registers its
        // observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x20 alone matches every mask in
            // executeBindings, so all four values are re-read.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. executeBindings clears the whole word, so this turns
            // false after a pass until the next change arrives.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and the cast throws if the object is not a
        // TempViewModel. Any other id returns false without touching state.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The model is stored before the bit is set. Every LiveData mask includes 0x10, so a
            // swap re-reads and re-registers all four values against the new model, and a null
            // model drops those registrations.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 finish, 1 bottom sheet
        // data, 2 progress message, 3 dialog builder. Returning true makes the caller request a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 2:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish
            , int fieldId) {
        // Only fieldId 0 sets the bit; any other id leaves the flags untouched and returns false.
        // The three handlers below keep the same rule with bits 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // The flags are copied and cleared together under the lock. A change arriving during this
        // pass therefore sets a fresh bit and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        TempViewModel viewModel = mViewModel;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        java.lang.Boolean viewModelFinishGetValue = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;

        // 0x3f is the union of all six bits; with none set, no LiveData is read and no adapter
        // runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is finish 0x1, new model 0x10 and invalidation 0x20 combined. If only the
            // progress message changed (dirty 0x4), this block is skipped and only the 0x34 paths
            // run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                // Re-registers slot 0 against whatever LiveData was read. With a null model the
                // value is null, and any previous observer for that slot is dropped.
                updateLiveDataRegistration(0, viewModelFinish);


                if (viewModelFinish != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishGetValue = viewModelFinish.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                updateLiveDataRegistration(1, viewModelBottomSheetDialogData);


                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                updateLiveDataRegistration(2, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }

                // The builder is reached through customDialog, but only the builder LiveData is
                // observed (slot 3). A different customDialog object is therefore picked up only
                // when bit 0x10 or 0x20 is set.
                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(3, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Each adapter receives the root view and the LiveData object itself rather than its
        // current value, and runs only when its own mask matched. When several bits are set, the
        // adapters run in this order: finish, progress, custom dialog, bottom sheet.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
    }
}
