/*
 * Builds the certification dialog binding and writes three string resources into its title,
 * explanation and re-request text views through CommonBindingComponent. No variables or observed
 * fields exist, so the only pending state is bit 0x1 of mDirtyFlags, which invalidateAll sets. The
 * constructor first maps views from the inflated tree, checks for a binding component, clears the
 * view tags and sets the root tag, then calls invalidateAll to schedule the first pass.
 * executeBindings takes and clears the flags under the lock, then applies the strings.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CertificationNumberDialogBindingImpl extends CertificationNumberDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills slots 0 to 3 with the root and the three text views. These entries add
        // the id-only views at 4, 5 and 6.
        sViewsWithIds.put(R.id.dialog_empty_view, 4);
        sViewsWithIds.put(R.id.dialog_layout, 5);
        sViewsWithIds.put(R.id.cert_code_input_edit, 6);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CertificationNumberDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 sizes the bindings array for indices 0 through 6, matching the highest slot registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CertificationNumberDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // executeBindings calls getCommonBindingComponent on mBindingComponent, so construction
        // stops here when no component is supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Resets the tags on the mapped views to null; the root's tag is then pointed at this
        // binding.
        this.certCodeInputExplanation.setTag(null);
        this.certCodeInputTitle.setTag(null);
        this.certCodeRequest.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. If invalidateAll runs during the string
        // writes, it sets 0x1 again and requests a new pass, so the update is not lost. Example:
        // -1 & 0x1 is 1, so the strings are applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Text goes through the component's setString with a resource id rather than
                // through setText on the view directly.
                this.mBindingComponent.getCommonBindingComponent().setString(this.certCodeInputExplanation, R.string.receive_and_input_cert_code);
                this.mBindingComponent.getCommonBindingComponent().setString(this.certCodeInputTitle, R.string.input_cert_code);
                this.mBindingComponent.getCommonBindingComponent().setString(this.certCodeRequest, R.string.re_request_cert_code);
        }
    }

}
