/*
 * Implements the member profile edit binding: it maps 9 views, fills two fixed labels, and follows
 * the view model's progress message and custom dialog builder LiveData values. Setting the view
 * model, or a change in either value, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings takes those bits under the lock and redoes only the steps whose masks they hit,
 * passing the root view and the current LiveData to the common binding component.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;

public class MemberProfileEditBindingImpl extends MemberProfileEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 hold views found only by id. Slots 0 to 2 are the root, firstSubject and
        // saveBtn, whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.member_profile_round_img, 4);
        sViewsWithIds.put(R.id.first_box, 5);
        sViewsWithIds.put(R.id.edit_first_change_editview, 6);
        sViewsWithIds.put(R.id.del_first_btn, 7);
        sViewsWithIds.put(R.id.first_edit_count, 8);
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x8. The
     * bits follow the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MemberProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 9-slot array, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MemberProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the custom dialog builder and 1 for the progress message,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[2]
            );
        // Required because executeBindings calls getCommonBindingComponent on every pass.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.firstSubject.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8 alone. That still enters both LiveData steps,
                // since 0x8 is in 0xd and 0xe.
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
        // 27: id of the "viewModel" binding variable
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
            // Bit 0x4 reruns both LiveData steps (it is in 0xd and 0xe) but not the labels, which
            // need 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((LiveData<CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Only fieldId 0, the LiveData value change, marks work. Bit 0x1 reaches the dialog step
        // alone, since 0x1 & 0xe is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Bit 0x2 reaches only the progress step: 0x2 & 0xd is 0 and 0x2 & 0xe is 2.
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
            // Reads and resets in one locked step, so a change posted during the pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1: invalidate-all, a new view model, or a builder change.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getCustomDialog()
                    net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
                    // read viewModel.getCustomDialog() != null
                    boolean viewModelCustomDialogJavaLangObjectNull = false;
                    net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderInternal = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A null viewModel or customDialog leaves the builder null, which drops the
                    // observer in slot 0 and is passed on to showCustomDialog as null.
                    viewModelCustomDialog = viewModel.getCustomDialog();
                    viewModelCustomDialogJavaLangObjectNull = (viewModelCustomDialog) != (null);
                    if (viewModelCustomDialogJavaLangObjectNull) {




                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                }

                updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.getCustomDialog().getBuilder().getValue()
                    viewModelCustomDialogBuilderInternal = viewModelCustomDialogBuilder.getValue();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2: invalidate-all, a new view model, or a progress change.
            if ((dirtyFlags & 0xeL) != 0) {


                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    java.lang.String viewModelProgressMsgGetValueInternal = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelProgressMsg = viewModel.getProgressMsg();
                }

                // Observes the progress LiveData in slot 1, or drops the old observer when it is
                // null.
                updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.getProgressMsg().getValue()
                    viewModelProgressMsgGetValueInternal = viewModelProgressMsg.getValue();
                }
            }
        }

        // These labels depend on no variable, so only invalidate-all sets them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.firstSubject, R.string.friend_profile_edit_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.saveBtn, R.string.save);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Progress runs before the custom dialog, and both receive the root layout and the
            // LiveData rather than its value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.customDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
