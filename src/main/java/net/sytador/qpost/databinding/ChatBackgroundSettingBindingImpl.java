/*
 * Binds the chat background settings layout to a TempViewModel and pushes its values into the
 * views through CommonBindingComponent. The constructor maps the layout's views into an array and
 * keeps the six untagged ones. It then marks the binding dirty so that the first rebind runs.
 * Setting the view model, or a change in one of the two observed LiveData fields, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits under the
 * lock, re-reads only the values whose bits are set, re-registers the LiveData observers and calls
 * the matching component adapters.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ChatBackgroundSettingBindingImpl extends ChatBackgroundSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The header and background preview take
        // slots 6 and 7, after the root at 0 and the five text views at 1 to 5, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.background_preview, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;
    @NonNull
    private final android.widget.TextView boundView2;
    @NonNull
    private final android.widget.TextView boundView3;
    @NonNull
    private final android.widget.TextView boundView4;
    @NonNull
    private final android.widget.TextView boundView5;

    public ChatBackgroundSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-element array from the view tree, and the private constructor
        // reads each view back from its fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatBackgroundSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[6]
            );
        // Fails at construction if the component cannot supply CommonBindingComponent, which every
        // view update in executeBindings goes through.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.TextView) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x8 and queues the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x8 alone is enough to run every branch: 0x8 &
                // 0xd = 0x8 and 0x8 & 0xe = 0x8, so both LiveData values are re-read and the five
                // labels are set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because it holds no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and it is routed to setViewModel. Any other id returns
        // false and changes nothing. An object that is not a TempViewModel fails the cast.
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
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model re-reads the dialog builder
            // and the progress message. It leaves the labels alone, since 0x4 & 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 for the dialog
        // builder and 1 for the progress message.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Marking 0x1 reruns only the dialog branch, because 0x1 & 0xd = 1 while 0x1 & 0xe = 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Marking 0x2 reruns only the progress branch, because 0x2 & 0xe = 2 while 0x2 & 0xd = 0.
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
            // Copying and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // This runs for a builder change, a new view model or a full invalidation. If the
                // view model or its custom dialog is null, the builder stays null.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read net.sytador.qpost.ui.dialog.CustomDialog
                        viewModelCustomDialog = (viewModel != null) ? viewModel.getCustomDialog() : null;


                        if (viewModelCustomDialog != null) {
                                // read net.sytador.qpost.ui.dialog.CustomDialog.builder
                                viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                        }

                    // Registering in slot 0 moves the observer to the current builder LiveData.
                    // Passing null drops the old subscription, so later changes come back through
                    // onFieldChange only for the current instance.
                    updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read net.sytador.qpost.ui.dialog.CustomDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                                // read viewModel.progressMsg
                                viewModelProgressMsg = viewModel.getProgressMsg();
                        }

                    // The same registration is done for slot 1, so progress message changes set
                    // bit 0x2 through onChangeViewModelProgressMsg.
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the LiveData object itself rather than its unwrapped value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.boundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.boundView0, viewModelCustomDialogBuilder);
        }
        // The static labels depend only on bit 0x8, which only invalidateAll sets, so view model
        // and LiveData changes never reapply them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.boundView1, R.string.default_background_select);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boundView2, R.string.color_background_select);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boundView3, R.string.photo_background_select);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boundView4, R.string.before_background_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boundView5, R.string.apply_all_room);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): net.sytador.qpost.ui.dialog.CustomDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
