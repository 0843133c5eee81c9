/*
 * Binds the call pad: it locates the layout's 25 views and sets two fixed strings. It also feeds
 * the view model's progress message and dialog builder LiveData to the CommonBindingComponent's
 * progress and showCustomDialog handlers on the root layout. Four dirty bits record what changed:
 * setViewModel sets one, each LiveData change sets its own, and invalidateAll sets the static text
 * bit. executeBindings consumes the bits and re-reads only the chains whose masks they hit. It
 * also re-registers the LiveData observers in slots 0 and 1, so they follow the current model.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class ActivityCallPadBindingImpl extends ActivityCallPadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places each listed view in the slot given here. Slots 0 to 2 are the root,
        // exlpanationText and callpointColon, which are found through binding tags.
        sViewsWithIds.put(R.id.nation_number_text, 3);
        sViewsWithIds.put(R.id.number_input_scrollview, 4);
        sViewsWithIds.put(R.id.number_input_text, 5);
        sViewsWithIds.put(R.id.explanation_layout, 6);
        sViewsWithIds.put(R.id.current_callpoint_text, 7);
        sViewsWithIds.put(R.id.number_search_list, 8);
        sViewsWithIds.put(R.id.number_dial_layout, 9);
        sViewsWithIds.put(R.id.dial_1_button, 10);
        sViewsWithIds.put(R.id.dial_2_button, 11);
        sViewsWithIds.put(R.id.dial_3_button, 12);
        sViewsWithIds.put(R.id.dial_4_button, 13);
        sViewsWithIds.put(R.id.dial_5_button, 14);
        sViewsWithIds.put(R.id.dial_6_button, 15);
        sViewsWithIds.put(R.id.dial_7_button, 16);
        sViewsWithIds.put(R.id.dial_8_button, 17);
        sViewsWithIds.put(R.id.dial_9_button, 18);
        sViewsWithIds.put(R.id.dial_star_button, 19);
        sViewsWithIds.put(R.id.dial_0_button, 20);
        sViewsWithIds.put(R.id.dial_pound_button, 21);
        sViewsWithIds.put(R.id.dial_cancel_button, 22);
        sViewsWithIds.put(R.id.dial_call_button, 23);
        sViewsWithIds.put(R.id.dial_delete_button, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCallPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 slots are the three tagged views plus the 22 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityCallPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields hold the progressMsg and dialog builder LiveData observed in
        // executeBindings. The arguments follow the base constructor's order, so the slot numbers
        // jump: dial0Button, for example, is slot 20.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Fails at construction if no component was given, since executeBindings uses it without a
        // check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.callpointColon.setTag(null);
        this.exlpanationText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static text bit is set, yet both LiveData chains are still re-read
                // because 0x8 falls inside both masks, 0xd and 0xe.
                mDirtyFlags = 0x8L;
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
        // Only id 27 is accepted and routed through setViewModel. Any other id leaves the binding
        // untouched and returns false, so the caller knows it is not a variable of this layout.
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
            // Bit 0x4 lies in both 0xd and 0xe, so a new model makes the next pass re-read
            // progressMsg and the dialog builder and move both observers to the new LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners that property 27 changed; the rebind itself runs later, not
        // inside this call.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings, and any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only fieldId 0 marks the chain dirty, and returning true asks the base class to schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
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
        synchronized(this) {
            // Flags are swapped out under the lock, so a change arriving mid-pass sets bits for
            // the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // For example, after only progressMsg changes the flags are 0x1. Since 0x1 & 0xd is 1,
            // this chain reruns, while 0x1 & 0xe is 0, so the dialog chain and the static text are
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.progressMsg
                        ViewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Registering even a null LiveData drops the observer on the previous model's
                    // LiveData, so a replaced or null model stops reporting into slot 0.
                    updateLiveDataRegistration(0, ViewModelProgressMsg);


                    if (ViewModelProgressMsg != null) {
                        // read ViewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = ViewModelProgressMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    // A null model or a null customDialog leaves the builder null, and that null
                    // is still passed to showCustomDialog below.
                    if (viewModelCustomDialog != null) {
                        // read ViewModel.customDialog.builder
                        ViewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(1, ViewModelCustomDialogBuilder);


                    if (ViewModelCustomDialogBuilder != null) {
                        // read ViewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = ViewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // Runs only on the first pass or after invalidateAll, because no other path sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.callpointColon, R.string.my_callpoint);
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.exlpanationText, R.string.call_by_callpoint);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the LiveData object itself, which is null when no model is set.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, ViewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, ViewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): static text bindings
    flag mapping end*/
}
