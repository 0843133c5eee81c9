/*
 * Drives the join-history check sheet dialog's views from a RegistFirstModel. Setting the model,
 * or a change in either of two LiveData values of its registJoinHistoryModel, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. Bit 0x1 stands for joinNameText,
 * 0x2 for isPassMissMatch, 0x4 for the model itself and 0x8 for a full refresh, which also writes
 * the fixed strings through CommonBindingComponent. The constructor ends with invalidateAll, so
 * the first pass fills every view.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import net.sytador.qpost.R;

public class RegistJoinHistoryCheckSheetDialogBindingImpl extends RegistJoinHistoryCheckSheetDialogBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that carry an id but no binding expression to their slots in the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reg_title_div, 9);
        sViewsWithIds.put(R.id.exist_join_user_input_password, 10);
        sViewsWithIds.put(R.id.reg_div, 11);
    }

    public RegistJoinHistoryCheckSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates 12 slots: 0 to 8 hold views found through their binding tags, and 9 to 11 hold
        // the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RegistJoinHistoryCheckSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per LiveData handled in onFieldChange.
        // The array slots are passed in the order of the superclass constructor's parameters, so
        // reordering them here would bind the wrong views.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Fails at construction unless the binding component supplies a CommonBindingComponent,
        // which executeBindings needs for every fixed string.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the binding tags that mapBindings used to find these views, so the view tags are
        // free for other use.
        this.additionalJoinBtn.setTag(null);
        this.additionalJoinTitle.setTag(null);
        this.existJoinInputWrongPassword.setTag(null);
        this.existJoinLoginBtn.setTag(null);
        this.existJoinNameText.setTag(null);
        this.existJoinUserForgetPassword.setTag(null);
        this.joinHistoryExplanation.setTag(null);
        this.joinHistoryTitle.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first executeBindings fills every view even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x8 alone matches every mask
                // tested in executeBindings (0xf, 0xd, 0xe and 0x8), so every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted. Any other id returns false, so the caller knows nothing
        // was set.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.RegistFirstModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(net.sytador.qpost.viewmodel.RegistFirstModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so a new model makes executeBindings re-read the
            // name text and the mismatch flag and re-register both observers on the new model's
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the name text and 1
        // for the mismatch flag. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRegistJoinHistoryModelJoinNameText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegistJoinHistoryModelIsPassMissMatch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRegistJoinHistoryModelJoinNameText(androidx.lifecycle.LiveData<java.lang.String> ViewModelRegistJoinHistoryModelJoinNameText, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Returning true lets the
        // caller request a rebind.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegistJoinHistoryModelIsPassMissMatch(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRegistJoinHistoryModelIsPassMissMatch, int fieldId) {
        // Same rule as for the name text, but this sets bit 0x2.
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
        // Takes and clears the flags in one locked step. A change arriving during this pass then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.RegistFirstModel viewModel = mViewModel;
        java.lang.String javaLangStringRegistJoinHistoryModelJoinNameTextGetValue = null;
        java.lang.Boolean registJoinHistoryModelIsPassMissMatchGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> registJoinHistoryModelJoinNameText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> registJoinHistoryModelIsPassMissMatch = null;
        net.sytador.qpost.viewmodel.RegistJoinHistoryDialogModel registJoinHistoryModel = null;
        int isPassMissMatchViewVISIBLEViewGONE = 0;
        boolean temp = false;

        // 0xf covers all four input bits. When none is set, the model is not read at all.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.registJoinHistoryModel
                    registJoinHistoryModel = viewModel.getRegistJoinHistoryModel();
                }

                // Example: after only joinNameText changes, dirtyFlags is 0x1. 0x1 & 0xd is
                // nonzero but 0x1 & 0xe is zero, so only the name text is re-read and rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (registJoinHistoryModel != null) {
                            // read viewModel.registJoinHistoryModel.joinNameText
                            registJoinHistoryModelJoinNameText = registJoinHistoryModel.getJoinNameText();
                        }
                        // Runs even when the LiveData is null, which drops any observer left on a
                        // previous model's LiveData.
                        updateLiveDataRegistration(0, registJoinHistoryModelJoinNameText);

                        if (registJoinHistoryModelJoinNameText != null) {
                            // read viewModel.registJoinHistoryModel.joinNameText.getValue()
                            javaLangStringRegistJoinHistoryModelJoinNameTextGetValue = registJoinHistoryModelJoinNameText.getValue();
                        }
                }
                // Taken when the mismatch flag, the model or a full refresh is dirty.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (registJoinHistoryModel != null) {
                            // read viewModel.registJoinHistoryModel.isPassMissMatch
                            registJoinHistoryModelIsPassMissMatch = registJoinHistoryModel.isPassMissMatch();
                        }
                        // Registers the observer under slot 1, so a change to this LiveData
                        // reaches onFieldChange as localFieldId 1.
                        updateLiveDataRegistration(1, registJoinHistoryModelIsPassMissMatch);

                        if (registJoinHistoryModelIsPassMissMatch != null) {
                            // read viewModel.registJoinHistoryModel.isPassMissMatch.getValue()
                            registJoinHistoryModelIsPassMissMatchGetValue = registJoinHistoryModelIsPassMissMatch.getValue();
                        }

                        // a null value counts as false
                        temp = androidx.databinding.ViewDataBinding.safeUnbox(registJoinHistoryModelIsPassMissMatchGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(temp) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read viewModel.registJoinHistoryModel.isPassMissMatch.getValue() ? View.VISIBLE : View.GONE
                        isPassMissMatchViewVISIBLEViewGONE = temp ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }

        // Only a full refresh writes the fixed strings, so setting a new model leaves them
        // untouched.
        if ((dirtyFlags & 0x8L) != 0) {
                this.mBindingComponent.getCommonBindingComponent().setString(this.additionalJoinBtn, R.string.add_new_register);
                this.mBindingComponent.getCommonBindingComponent().setString(this.additionalJoinTitle, R.string.exist_add_register);
                this.mBindingComponent.getCommonBindingComponent().setString(this.existJoinInputWrongPassword, R.string.wrong_password);
                this.mBindingComponent.getCommonBindingComponent().setString(this.existJoinLoginBtn, R.string.signin);
                this.mBindingComponent.getCommonBindingComponent().setString(this.existJoinUserForgetPassword, R.string.forgot_password);
                // This view goes through setAppNameParamString instead of setString.
                this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.joinHistoryExplanation, R.string.exist_register_user_input_password);
                this.mBindingComponent.getCommonBindingComponent().setString(this.joinHistoryTitle, R.string.join_check);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // The wrong-password notice is shown when isPassMissMatch holds true. Otherwise it
                // is set to GONE, including when the model, its sub-model or the value is null.
                this.existJoinInputWrongPassword.setVisibility(isPassMissMatchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The text becomes null when the model chain or the LiveData value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.existJoinNameText, javaLangStringRegistJoinHistoryModelJoinNameTextGetValue);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x8, since the
     * body runs after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
