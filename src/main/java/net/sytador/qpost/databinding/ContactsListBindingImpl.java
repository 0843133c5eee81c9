/*
 * Binds the contacts-list layout to a TempViewModel. A progress indicator on the root LinearLayout
 * follows the view model's progress-message LiveData, and two text views receive fixed string
 * resources. Setters and LiveData callbacks only set bits in mDirtyFlags under the instance lock
 * and ask for a rebind. executeBindings later snapshots and clears those bits and applies only the
 * parts they cover. The constructor maps the views, clears their tags and calls invalidateAll, so
 * the first pass writes the strings through CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ContactsListBindingImpl extends ContactsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three views to fixed slots in the bindings array by resource id. Slots 0 to 2 are
        // filled from views the layout marks for binding, and the casts in the private constructor
        // depend on this numbering.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.import_contact_header, 3);
        sViewsWithIds.put(R.id.contact_count, 4);
        sViewsWithIds.put(R.id.bring_member_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ContactsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots equals the highest index, 5, plus one; a smaller size would make the cast of
        // bindings[5] fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one observable field is tracked: the
        // progress-message LiveData at local id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction, rather than at the first executeBindings, if the binding
        // component lacks CommonBindingComponent, which every applying step calls.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectAllToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. Bit 0x4 alone still passes the
                // 0x7 test in executeBindings, so both the progress binding and the string
                // resources are reapplied.
                mDirtyFlags = 0x4L;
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
        // Only variable id 27 is accepted and routed to setViewModel; any other id returns false,
        // so a caller can tell the variable does not belong to this layout.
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
            // Marks the view-model bit. notifyPropertyChanged then tells listeners of the change,
            // and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed, and returning true tells the base class a
     * rebind is needed; any other id is ignored.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so a change arriving while bindings run sets
        // new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }

                    // Re-registers local field 0 on each pass, so the observer follows whichever
                    // LiveData the current view model returns; passing null when there is no view
                    // model drops the old observation.
                    updateLiveDataRegistration(0, viewModelProgressMsg);

                    if (viewModelProgressMsg != null) {
                        // read viewModel.getProgressMsg().getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives the LiveData rather than its value. Any of the three bits triggers this;
            // for example, a view-model swap gives 0x2 & 0x7 = 0x2.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // Only the full-invalidation bit reapplies the fixed strings; a progress change gives 0x1
        // & 0x4 = 0 and leaves them untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.Contacts_ImportContacts_TargetContactList__desc);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectAllToggle, R.string.Contacts_ImportContacts_TargetContactList__btn_deselect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all (string resources)
    flag mapping end*/
}
