/*
 * Binds the call-quality screen's views to a TempViewModel. The constructor resolves the inflated
 * tree into a 28-slot array, hands most views to the CallQualityBinding base, keeps four more
 * itself, then queues a first full bind. Changes arrive three ways: setViewModel, the progressMsg
 * LiveData and the custom dialog builder LiveData. Each one only ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and redoes
 * only the work each bit selects (fixed strings, the progress indicator or the custom dialog),
 * always through the CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CallQualityBindingImpl extends CallQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array that mapBindings fills; only slots 17 to
        // 27 are listed here, while the root at slot 0 and the views in slots 1 to 16 are not.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 17);
        sViewsWithIds.put(R.id.call_quality_choose_high_layout, 18);
        sViewsWithIds.put(R.id.call_quality_choose_high_chkbx, 19);
        sViewsWithIds.put(R.id.call_quality_choose_low_layout, 20);
        sViewsWithIds.put(R.id.call_quality_choose_low_chkbx, 21);
        sViewsWithIds.put(R.id.quality_table_layout, 22);
        sViewsWithIds.put(R.id.quality_high_layout, 23);
        sViewsWithIds.put(R.id.quality_high_checkbox, 24);
        sViewsWithIds.put(R.id.quality_normal_layout, 25);
        sViewsWithIds.put(R.id.quality_normal_checkbox, 26);
        sViewsWithIds.put(R.id.high_quality_notice_layout, 27);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    private final TextView highNoticeTextView;
    @NonNull
    private final TextView normalNoticeTextView;
    @NonNull
    private final TextView testEnvironmentTextView;

    /**
     * Pending work as bits: 0x1 progressMsg emitted, 0x2 dialog builder emitted, 0x4 view model
     * replaced, 0x8 full invalidate. It starts at -1 so every bit reads as pending until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public CallQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size, one slot per bound view, indices 0 to 27, matching the highest
        // index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CallQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the number of observed-field slots: slot 0 for progressMsg and slot 1 for the
        // dialog builder, the same ids used in onFieldChange and updateLiveDataRegistration. Each
        // bindings index must line up with the base constructor's parameter order; a swapped index
        // puts a view in the wrong field or fails the cast.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[17]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Checked before any binding runs, because executeBindings reaches every setter through
        // mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.callQualityChooseHighDetailTv.setTag(null);
        this.callQualityChooseHighTv.setTag(null);
        this.callQualityChooseLowDetailTv.setTag(null);
        this.callQualityChooseLowTv.setTag(null);
        this.callQualityExplanation.setTag(null);
        this.callQualityNetworkTestBtn.setTag(null);
        this.highQualityText.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.highNoticeTextView = (android.widget.TextView) bindings[12];
        this.highNoticeTextView.setTag(null);
        this.normalNoticeTextView = (android.widget.TextView) bindings[15];
        this.normalNoticeTextView.setTag(null);
        this.testEnvironmentTextView = (android.widget.TextView) bindings[16];
        this.testEnvironmentTextView.setTag(null);
        this.normalQualityText.setTag(null);
        this.qualityHighTextview.setTag(null);
        this.qualityNormalTextview.setTag(null);
        this.qualitySoundNoticeLayout.setTag(null);
        this.textSpace1.setTag(null);
        this.textSpace2.setTag(null);
        // setRootTag associates this binding with root; invalidateAll then queues the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: 0x8 alone still triggers every branch in executeBindings,
        // because both the 0xd and 0xe masks include 0x8.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 and the 0x8 left by invalidateAll
        // before the first executeBindings.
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
        // Only variable id 27 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id changes nothing and returns false. A value under 27
        // that is not a TempViewModel fails the cast.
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
        // The field is written before the flag, so the next executeBindings reads the new model.
        // 0x4 re-runs the progress and dialog branches but not the strings: 0x4 & 0xd = 0x4 and
        // 0x4 & 0xe = 0x4, while 0x4 & 0x8 = 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is progressMsg and 1 the
        // dialog builder; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is 0x1 set and true
        // returned, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same rule as for progressMsg, but marking 0x2 for the dialog builder.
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
        // Copying and zeroing under the lock means a change that lands while bindings run sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelProgressMsgGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder ViewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        // 0xf is the union of all four bits; with none set, nothing below needs the view model.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8, so progressMsg is re-read when it emitted, the model was
            // replaced or everything was invalidated. For example, a lone dialog-builder change
            // gives 0x2, and 0x2 & 0xd = 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        ViewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Runs even when the model or its LiveData is null, so slot 0 always follows
                    // the current LiveData; with null, the previous observation is dropped.
                    updateLiveDataRegistration(0, ViewModelProgressMsg);


                    if (ViewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        ViewModelProgressMsgGetValue = ViewModelProgressMsg.getValue();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the dialog counterpart of the mask above. The builder
            // LiveData is reached through the model's CustomDialogModel, and any null link leaves
            // it null.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        ViewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // Registered in slot 1 even when null, for the same reason as slot 0.
                    updateLiveDataRegistration(1, ViewModelCustomDialogBuilder);


                    if (ViewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        ViewModelCustomDialogBuilderGetValue = ViewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // Fixed resource strings are set only on a full invalidate, since no observed value feeds
        // them.
        if ((dirtyFlags & 0x8L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.callQualityChooseHighDetailTv, R.string.quality_sound_high_notice);
                this.mBindingComponent.getCommonBindingComponent().setString(this.callQualityChooseHighTv, R.string.text_high_quality);
                this.mBindingComponent.getCommonBindingComponent().setString(this.callQualityChooseLowDetailTv, R.string.quality_sound_normal_notice);
                this.mBindingComponent.getCommonBindingComponent().setString(this.callQualityChooseLowTv, R.string.text_normal_quality);
                this.mBindingComponent.getCommonBindingComponent().setString(this.callQualityExplanation, R.string.call_quality_explanation);
                this.mBindingComponent.getCommonBindingComponent().setString(this.callQualityNetworkTestBtn, R.string.call_quality_network_test);
                this.mBindingComponent.getCommonBindingComponent().setString(this.highQualityText, R.string.quality_sound_high);
                this.mBindingComponent.getCommonBindingComponent().setString(this.highNoticeTextView, R.string.quality_sound_high_notice);
                this.mBindingComponent.getCommonBindingComponent().setString(this.normalNoticeTextView, R.string.quality_sound_normal_notice);
                this.mBindingComponent.getCommonBindingComponent().setString(this.testEnvironmentTextView, R.string.test_my_environment);
                this.mBindingComponent.getCommonBindingComponent().setString(this.normalQualityText, R.string.quality_sound_normal);
                this.mBindingComponent.getCommonBindingComponent().setString(this.qualityHighTextview, R.string.quality_sound_high);
                this.mBindingComponent.getCommonBindingComponent().setString(this.qualityNormalTextview, R.string.quality_sound_normal);
                this.mBindingComponent.getCommonBindingComponent().setString(this.qualitySoundNoticeLayout, R.string.quality_sound_notice);
                this.mBindingComponent.getCommonBindingComponent().setString(this.textSpace1, R.string.space);
                this.mBindingComponent.getCommonBindingComponent().setString(this.textSpace2, R.string.space);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The LiveData itself, possibly null, is passed to progress rather than its
                // current value.
                this.mBindingComponent.getCommonBindingComponent().progress(this.rootView, ViewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Likewise, the dialog handler receives the builder LiveData, not the builder,
                // bound against the root view.
                this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.rootView, ViewModelCustomDialogBuilder);
        }
    }

}
