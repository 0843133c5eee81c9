/*
 * Binds the message forwarding screen to a TempViewModel. Seven id-bearing children become
 * base-class fields, and two LiveData values reached through the view model are observed so that
 * their changes trigger rebinds. setViewModel and the two observers each set their own dirty bit,
 * and requestRebind schedules executeBindings. That pass reads the bits to re-register the
 * observers and calls the progress and showCustomDialog adapters of CommonBindingComponent on the
 * root view.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public class MessageForwardingActivityBindingImpl extends MessageForwardingActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots 1 to 7 and slot 0 is the root, giving the 8 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.header_layout, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_forwarding_ed_confirmcode, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_forwarding_ed_qnumber, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_forwarding_exist_layout, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_forwarding_layout, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_forwarding_state_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_forwarding_tv_existAccount, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MessageForwardingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageForwardingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds the customDialog builder LiveData and slot 1 holds
        // progressMsg, matching the indexes used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (HeaderView) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            );
        // Fails at construction, rather than later in executeBindings, when no component providing
        // CommonBindingComponent was given, because both adapter calls dereference
        // mBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag. Both masks used in executeBindings, 0xd and 0xe,
                // include it, so the next pass re-reads both LiveData values and calls both
                // adapters.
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
        // 27 is the variable id this class uses for viewModel, the same id that setViewModel
        // notifies with.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model itself. It is in both masks, so a new model refreshes both
            // registrations and both adapters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration; returning true from a
        // helper is what leads to a rebind request.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id leaves the flags alone and returns
        // false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8, meaning the builder changed, the model changed, or a full
            // pass was asked for.
            if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.customDialog
                        viewModelCustomDialog = (viewModel != null) ? viewModel.getCustomDialog() : null;
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = (viewModelCustomDialog != null) ? viewModelCustomDialog.getBuilder() : null;
                        // Moves the slot 0 observer to the current builder LiveData, or drops it
                        // when any link in viewModel.customDialog.builder is null.
                        updateLiveDataRegistration(0, viewModelCustomDialogBuilder);
            }
            // 0xe is 0x2 | 0x4 | 0x8. For example, a progressMsg update sets only 0x2; since 0x2 &
            // 0xd is 0, the dialog part is skipped, while this block and the progress call run.
            if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel.progressMsg
                        viewModelProgressMsg = (viewModel != null) ? viewModel.getProgressMsg() : null;
                        updateLiveDataRegistration(1, viewModelProgressMsg);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter receives the LiveData object itself, possibly null, not its current
            // value.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
