/*
 * Keeps the new-page screen in step with a TempViewModel by watching two LiveData fields of the
 * model, a progress message and a custom dialog builder, and handing them to the root layout
 * through the CommonBindingComponent. Each change is recorded as a bit in mDirtyFlags under a lock
 * and a rebind is requested. executeBindings later takes and clears the bits in one step and
 * reruns only the branches those bits select. Besides the initial value and the reset in
 * executeBindings, only setViewModel, invalidateAll and the two onChange handlers write the flags.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;

public class QboxNewPageBindingImpl extends QboxNewPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so
        // these ids take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.header_navi_layout, 2);
        sViewsWithIds.put(R.id.qbox_fragment, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public QboxNewPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QboxNewPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed LiveData slots: slot 0 for progressMsg and slot 1 for
        // customDialog.builder, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Fails at construction when no binding component was supplied, because executeBindings
        // calls getCommonBindingComponent on mBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root view before setRootTag stores this binding on it, so a
        // later lookup of the binding for that view finds this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs both the dialog and the
        // progress branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 alone falls inside both masks 0xe and 0xd, so any
                // bits already set would change nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the initial -1 if this were read
            // before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // returns false so the caller knows the variable is not part of this layout, and a
        // non-null value of another type fails the cast.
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
            // Bit 0x4 lies inside both masks, so the next pass rereads progressMsg and
            // customDialog.builder from the new model and moves both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        // Only schedules work; the views change later, when the library runs the pending bindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // LiveData updates arrive with BR._all; only then is bit 0x1 set, and any other fieldId is
        // ignored without a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only inside the dialog mask 0xe, so a builder change leaves
                    // the progress branch alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step: a change that lands while views are
        // updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        // 0xf covers all four bits; the dialog mask 0xe is 0x2|0x4|0x8 and the progress mask 0xd
        // is 0x1|0x4|0x8. With flags 0x1 (only progressMsg changed), 0x1 & 0xe is 0 and 0x1 & 0xd
        // is 1, so only the progress branch runs.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xeL) != 0) {

                // A null model or a null customDialog leaves the builder null, and the
                // registration below then drops any observer held in slot 1.
                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }

                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                // Observes this LiveData in slot 1 so its updates reach
                // onChangeViewModelCustomDialogBuilder; the library only observes once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Same pattern for slot 0: progressMsg updates are routed to
                // onChangeViewModelProgressMsg, and a null value drops the old observer.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Hands the LiveData object itself, which may be null, to showCustomDialog together
            // with the root layout.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.rootLayout, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // progress likewise receives the progressMsg LiveData, or null when the model or its
            // field is missing.
            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
    }
}
