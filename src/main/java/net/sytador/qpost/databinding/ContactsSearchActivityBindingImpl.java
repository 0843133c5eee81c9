/*
 * Binds the member search screen to a TempViewModel through two observed LiveData values. The
 * progress message drives a progress indicator on the root ConstraintLayout, and the custom
 * dialog's builder drives showCustomDialog on the same root. A fixed string resource is written to
 * the text view only on full invalidation. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings snapshots and clears
 * the bits, then uses masks to refresh only the branches a change affects. The constructor
 * requires CommonBindingComponent and ends with invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ContactsSearchActivityBindingImpl extends ContactsSearchActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by resource id; slot 0 is the root and slot 1 is the text view,
        // both marked for binding in the layout.
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.header_divide_line, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.search_viewpager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContactsSearchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactsSearchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the dialog-builder LiveData and slot 1 to the
        // progress LiveData, matching the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Fails at construction if the binding component lacks CommonBindingComponent, which every
        // applying step in executeBindings calls.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both branch masks, 0xd and 0xe, as well as the string test, so a
                // full invalidation refreshes the dialog, the progress indicator and the text.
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
            // The view-model bit 0x4 is in both 0xd and 0xe, so swapping the model re-reads and
            // re-registers both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each slot sets its own
        // bit, so the other branch can be skipped.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only bit 0x1 when the builder's value changes. 0x1 & 0xd = 0x1 reruns the dialog
     * branch, while 0x1 & 0xe = 0 skips the progress branch.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2. 0x2 & 0xe = 0x2 rebinds progress, while 0x2 & 0xd = 0 leaves the dialog alone.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear are done under one lock, so a change that arrives during the
        // pass marks new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;

        // 0xf covers all four bits; the inner masks then split the work by observed value.
        if ((dirtyFlags & 0xfL) != 0) {
                    if ((dirtyFlags & 0xdL) != 0) {
                            net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
                            // Walks viewModel, then getCustomDialog, then getBuilder with a null
                            // check at each step. A missing model or dialog yields a null LiveData
                            // instead of an exception.
                            if ((viewModel) != (null)) {
                                // read viewModel.getCustomDialog()
                                viewModelCustomDialog = viewModel.getCustomDialog();
                            }
                            if (viewModelCustomDialog != null) {
                                // read viewModel.getCustomDialog().getBuilder()
                                viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                            }

                            // Registering null when the chain breaks removes the previous builder
                            // observation, so an earlier dialog model no longer triggers rebinds.
                            updateLiveDataRegistration(0, viewModelCustomDialogBuilder);

                            if (viewModelCustomDialogBuilder != null) {
                                // read viewModel.getCustomDialog().getBuilder().getValue()
                                viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                            }
                    }

                    if ((dirtyFlags & 0xeL) != 0) {
                            // read viewModel != null
                            boolean viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                            if (viewModelJavaLangObjectNull_1) {
                                viewModelProgressMsg = viewModel.getProgressMsg();
                            }

                            // Slot 1 works the same way: the observer moves to the current model's
                            // progress LiveData, or is dropped when there is no model.
                            updateLiveDataRegistration(1, viewModelProgressMsg);

                            if (viewModelProgressMsg != null) {
                                // read viewModel.getProgressMsg().getValue()
                                viewModelProgressMsg.getValue();
                            }
                    }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter receives the LiveData object, not its value, and that object is null
            // when there is no view model or dialog.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Written only on full invalidation; changes to the view model or its LiveData never
            // rewrite this text.
            this.mBindingComponent.getCommonBindingComponent().setString(this.textView, R.string.searching_member);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all (string resources)
    flag mapping end*/
}
