/*
 * Implements the friend search binding: it writes fixed string resources into eight text views and
 * ties two LiveData values from TempViewModel to the root RelativeLayout through
 * CommonBindingComponent's progress and showCustomDialog adapters. Each change source sets a bit
 * in mDirtyFlags: invalidateAll sets 0x8, setViewModel sets 0x4, and LiveData updates arriving
 * through onFieldChange set 0x1 for the progress message or 0x2 for the dialog builder.
 * executeBindings takes and clears the bits, re-reads and re-registers only the LiveData whose
 * mask matches, then calls only the affected adapters. Observed-field slots 0 and 1 hold the two
 * LiveData registrations.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CustomDialogModel;
import net.sytador.qpost.viewmodel.TempViewModel;

public class FriendSearchActivityBindingImpl extends FriendSearchActivityBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts    sIncludes     = null;
    @Nullable
    private static final SparseIntArray                     sViewsWithIds = new SparseIntArray();

    /**
     * Slots 9 to 17 are found by view id; slots 0 to 8 come from the layout's binding tags, slot 0
     * being the root.
     */
    static
    {
        sViewsWithIds.put(R.id.back_btn, 9);
        sViewsWithIds.put(R.id.header_divide_line, 10);
        sViewsWithIds.put(R.id.add_qfriend_btn, 11);
        sViewsWithIds.put(R.id.add_qfriend_img, 12);
        sViewsWithIds.put(R.id.input_number_btn, 13);
        sViewsWithIds.put(R.id.input_number_img, 14);
        sViewsWithIds.put(R.id.qrcode_scan_btn, 15);
        sViewsWithIds.put(R.id.qrcode_scan_img, 16);
        sViewsWithIds.put(R.id.recommend_contact_list, 17);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FriendSearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 18 slots, indices 0 to 17, matching the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FriendSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Two observed-field slots: 0 for progressMsg and 1 for the dialog builder, the same ids
        // onFieldChange switches on.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[12], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[9], (android.view.View) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[14], (android.widget.TextView) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[16], (android.widget.TextView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (android.widget.TextView) bindings[1]);

        // executeBindings reaches every adapter through getCommonBindingComponent(), so a null
        // component is reported at construction instead of at the first bind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.addContactTitle.setTag(null);
        this.addQfriendExplanation.setTag(null);
        this.addQfriendTitle.setTag(null);
        this.inputNumberExplanation.setTag(null);
        this.inputNumberTitle.setTag(null);
        // bindings[0] is the root RelativeLayout, the view both the progress and dialog adapters
        // act on.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrcodeScanExplanation.setTag(null);
        this.qrcodeScanTitle.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which lies in both masks 0xd and 0xe, so the first pass writes
        // the strings and registers both LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning instead of OR-ing loses no pending work: 0x8 is part of every mask
            // executeBindings tests, so a full pass follows.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // 27 is the id setViewModel also passes to notifyPropertyChanged; any other id is refused
        // with false.
        if (27 == variableId)
        {
            setViewModel((TempViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel)
    {
        this.mViewModel = ViewModel;
        synchronized (this)
        {
            // 0x4 lies in masks 0xd and 0xe, so the next pass re-reads both LiveData values from
            // the new model and moves both observers to them.
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners the model changed, then schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class request a rebind.
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelCustomDialogBuilder((LiveData<CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId)
    {
        // Observed LiveData changes are reported with fieldId 0; any other id leaves the flags
        // alone and returns false.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    // 0x1 lies only in mask 0xd, so the next pass reruns the progress adapter
                    // while the dialog adapter and the strings are skipped.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    // 0x2 lies only in mask 0xe, so the next pass reruns the dialog adapter alone.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so a change arriving while bindings run sets a
            // fresh bit for the next pass instead of being wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelProgressMsgGetValue = null;
        LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        LiveData<String> viewModelProgressMsg = null;
        CustomDialog.Builder viewModelCustomDialogBuilderValue = null;
        TempViewModel viewModel = mViewModel;
        CustomDialogModel viewModelCustomDialog = null;

        // 0xf is 0x1 | 0x2 | 0x4 | 0x8, so this block runs whenever any bit is set.
        if ((dirtyFlags & 0xfL) != 0)
        {


            // 0xd is 0x8 | 0x4 | 0x1. Example: with only 0x1 set, 0x1 & 0xd is 1 and this block
            // runs, while 0x1 & 0xe is 0 and the dialog block below is skipped.
            if ((dirtyFlags & 0xdL) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Moves the slot 0 observer to the current LiveData; when the model or its
                // progressMsg is null, null is passed and the earlier observer is dropped.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null)
                {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2: a full invalidation, a new model or a dialog builder change.
            if ((dirtyFlags & 0xeL) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }


                if (viewModelCustomDialog != null)
                {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                // The LiveData is null when the model, its customDialog or the builder is missing,
                // and slot 1 then holds no observer.
                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null)
                {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Apart from the initial -1L, only invalidateAll sets 0x8, so the strings are rewritten
        // only on full passes.
        if ((dirtyFlags & 0x8L) != 0)
        {
            this.mBindingComponent.getCommonBindingComponent().setString(this.addContactTitle, R.string.add_new_contact);
            this.mBindingComponent.getCommonBindingComponent().setString(this.addQfriendExplanation, R.string.add_qfriend_explanation);
            this.mBindingComponent.getCommonBindingComponent().setString(this.addQfriendTitle, R.string.add_qfriend);
            this.mBindingComponent.getCommonBindingComponent().setString(this.inputNumberExplanation, R.string.search_number_and_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.inputNumberTitle, R.string.input_number_directly);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qrcodeScanExplanation, R.string.friends_profile_qrscan);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qrcodeScanTitle, R.string.qr_code_reader);
            this.mBindingComponent.getCommonBindingComponent().setString(this.titleTextView, R.string.chat_add_qfriend_btn);
        }
        if ((dirtyFlags & 0xdL) != 0)
        {
            // The adapter receives the LiveData itself, which is null when no model or progressMsg
            // is present.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0)
        {
            // The adapter receives the builder LiveData itself, which is null when any link from
            // model to builder is missing.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
}
