/*
 * Binds the mobile certification sheet dialog's views, which have no observed data:
 * localFieldCount is 0 and onFieldChange always returns false. The only dirty bit, 0x2, is set by
 * invalidateAll from the constructor. The executeBindings pass it triggers writes three fixed
 * strings through CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import net.sytador.qpost.R;

public class RegistMobileCertSheetDialogBindingImpl extends RegistMobileCertSheetDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 hold views reached by id; slots 0 to 3 hold the tagged views.
        sViewsWithIds.put(R.id.top_line, 4);
        sViewsWithIds.put(R.id.cert_code_input_edit, 5);
    }
    /**
     * The root LinearLayout, kept so its binding tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;

    public RegistMobileCertSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates 6 slots, one for each index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegistMobileCertSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Fails at construction unless the component provides CommonBindingComponent, which
        // executeBindings calls for each string.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.certCodeInputExplanation.setTag(null);
        this.certCodeInputTitle.setTag(null);
        this.certCodeRequest.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one executeBindings tests.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        // Stores the model only: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so an invalidateAll made during the pass
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the first pass the flags stay 0 unless invalidateAll runs again, so the strings
        // are written once per invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
                this.mBindingComponent.getCommonBindingComponent().setString(this.certCodeInputExplanation, R.string.receive_and_input_cert_code);
                this.mBindingComponent.getCommonBindingComponent().setString(this.certCodeInputTitle, R.string.input_cert_code);
                this.mBindingComponent.getCommonBindingComponent().setString(this.certCodeRequest, R.string.re_request_cert_code);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
