/*
 * Binds push_alarm_dialog_activity by giving two text views fixed strings and making the root view
 * follow two LiveData values of the view model. progressMsg drives a progress display, and the
 * builder of the model's custom dialog drives showCustomDialog. Each source owns one bit of
 * mDirtyFlags, and executeBindings uses masks to redo only the paths whose inputs changed. The
 * model bit and the full-invalidation bit feed both paths. The two LiveData objects are local
 * fields 0 and 1, so their changes come back through onFieldChange.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class PushAlarmDialogActivityBindingImpl extends PushAlarmDialogActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without bound expressions take slots 3 to 6; slots 0 to 2 are the root and the two
        // text views, so mapBindings is told 7 slots.
        sViewsWithIds.put(R.id.push_message_image, 3);
        sViewsWithIds.put(R.id.push_message_text, 4);
        sViewsWithIds.put(R.id.push_dialog_close_layout, 5);
        sViewsWithIds.put(R.id.push_dialog_view_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PushAlarmDialogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PushAlarmDialogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the custom dialog builder and slot 1 observes
        // progressMsg.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (net.sytador.qpost.ui.custom.ImageTopRoundedView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction when no component is given, because every update in
        // executeBindings goes through getCommonBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.closeBtnText.setTag(null);
        // The root has no id, so it is kept privately from slot 0 and serves as the target of both
        // progress and showCustomDialog.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewBtnText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xd and 0xe, so one full invalidation sets the strings and
                // reruns both LiveData paths.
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
            // The model bit 0x4 also lies inside both masks, so a new model refreshes the dialog
            // and progress paths but not the fixed strings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls in executeBindings; an
                // unknown slot returns false.
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Field id 0 raises bit 0x1, and returning true lets the library schedule the rebind;
        // other ids are ignored.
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
            // Snapshot and reset under the lock; bits set by changes during the pass survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1, meaning full invalidation, a new model or a builder change.
            // Example: a builder change alone gives 0x1, and 0x1 & 0xd is 0x1, so this path runs,
            // while 0x1 & 0xe is 0, so the progress path is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                // When the model or its custom dialog model is null, the builder stays null rather
                // than failing.
                if (viewModel != null) {
                    // read viewModel.getCustomDialog()
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }


                // read viewModel.getCustomDialog().getBuilder()
                viewModelCustomDialogBuilder = ((viewModelCustomDialog) != null) ? viewModelCustomDialog.getBuilder() : null;

                // Registering a null builder in slot 0 ends any earlier observation of a previous
                // model's builder.
                updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.getCustomDialog().getBuilder().getValue()
                    viewModelCustomDialogBuilder.getValue();
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2, meaning full invalidation, a new model or a progressMsg
            // change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsg.getValue();
                }
            }
        }
        // Only a full invalidation sets these strings; model or LiveData changes leave them
        // untouched.
        if ((dirtyFlags & 0x8L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(closeBtnText, R.string.close);
            mBindingComponent.getCommonBindingComponent().setString(viewBtnText, R.string.push_view);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The builder LiveData passed here is null when there is no model or no custom dialog
            // model.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
