/*
 * Binds the chat members list screen: two fixed strings, a progress indicator and a custom dialog.
 * Both the progress message and the dialog builder are LiveData values from the view model,
 * tracked in observable slots 1 and 0. Their registrations are refreshed whenever the view model
 * changes, and executeBindings forwards the LiveData objects to CommonBindingComponent helpers on
 * the root view.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ChatMembersListBindingImpl extends ChatMembersListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no nested layouts. The header and member list are located by id only, in slots
        // 3 and 4, and are not bound.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.chat_member_list, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    public ChatMembersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatMembersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        // The CommonBindingComponent is required because executeBindings calls its string,
        // progress and dialog helpers.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.chatNameChangeText.setTag(null);
        this.inviteFriendsBtn.setTag(null);
        // The root RelativeLayout at slot 0 is the target of both the progress and dialog helpers.
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. The other bits are 0x1 for the dialog builder,
                // 0x2 for the progress message and 0x4 for the view model.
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
        // Only id 27, the view model, is accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both masks 0xd and 0xe, so a new view model re-reads and
            // re-registers both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the dialog builder LiveData and slot 1 is the progress message
                // LiveData, registered in executeBindings.
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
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
        // Bits are taken and cleared under the lock, so changes made during this pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        net.sytador.qpost.viewmodel.CustomDialogModel customDialog = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelProgressMsgViewModelCustomDialogValueBuilderGetValue = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers the builder, the view model and full invalidation. Example: only the
                // builder changes, giving 0x1, so this block and the dialog call run while the
                // progress branch is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCustomDialog()
                            customDialog = viewModel.getCustomDialog();
                        }
                        if (customDialog != null) {
                            // read viewModel.customDialog.Builder
                            viewModelCustomDialogBuilder = customDialog.getBuilder();
                        }
                        // Slot 0 is pointed at the builder LiveData currently reached through the
                        // view model, which may be null, so later changes to it set bit 0x1.
                        updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


                        if (viewModelCustomDialogBuilder != null) {
                            // read viewModel.customDialog.Builder.getValue()
                            viewModelProgressMsgViewModelCustomDialogValueBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                        }
                }
                // 0xe covers the progress message, the view model and full invalidation.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getProgressMsg()
                            viewModelProgressMsg = viewModel.getProgressMsg();
                        }
                        // Slot 1 is pointed at the current progress LiveData in the same way, and
                        // its changes set bit 0x2.
                        updateLiveDataRegistration(1, viewModelProgressMsg);


                        if (viewModelProgressMsg != null) {
                            // read viewModel.progressMsg.getValue()
                            viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The fixed strings depend on no variable, so they are written only on a full
            // invalidation.
            this.mBindingComponent.getCommonBindingComponent().setString(this.chatNameChangeText, R.string.change_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.inviteFriendsBtn, R.string.invite_friend);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The LiveData object itself is passed to the progress helper, not the value read from
            // it above.
            this.mBindingComponent.getCommonBindingComponent().progress(this.boundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The dialog helper likewise receives the builder LiveData rather than its current
            // value.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.boundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
