/*
 * Fills the password dialog binding from a nine-slot array, sets three fixed strings through the
 * app's CommonBindingComponent, and sends lifecycle and refresh calls on to the included notice
 * binding. The constructor maps the views, requires a non-null component, clears the view tags,
 * registers the child and calls invalidateAll. A full invalidation sets bit 0x2, which is the only
 * case that rewrites the strings. A change reported by the notice binding sets bit 0x1, which only
 * reruns the child. executeBindings snapshots and clears the mask, then acts on the snapshot.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import net.sytador.qpost.BR;
import net.sytador.qpost.view.CommonBindingComponent;

public class MamemonPasswordDialogBindingImpl extends MamemonPasswordDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 to 3 the hint title, input title and button found by tag, 4
        // the included notice layout, and 5 to 8 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"mamemon_dialog_notice_layout"},
            new int[] {4},
            new int[] {net.sytador.qpost.R.layout.mamemon_dialog_notice_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.password_hint_url_layout, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.btn_url_go, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_url_text_view, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_dialog_edittext, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;

    public MamemonPasswordDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array in one walk of the root, indexed by the slots
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MamemonPasswordDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBinding) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Fails at once when no binding component was supplied, since executeBindings calls
        // getCommonBindingComponent() on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        // The three views that get strings are tagged only so the slot lookup can find them; once
        // mapped, those tags are cleared.
        this.inputTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.passwordHintTitleText.setTag(null);
        setContainedBinding(this.mamemonNoticeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2 so the next executeBindings writes the strings again.
                mDirtyFlags = 0x2L;
        }
        mamemonNoticeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mamemonNoticeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mamemonNoticeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMamemonNoticeLayout((net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMamemonNoticeLayout(net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBinding MamemonNoticeLayout, int fieldId) {
        // Only BR._all marks bit 0x1; other field ids leave the mask unchanged and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock: a change that lands after this sets bits for the
            // next pass, not this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so the strings are set on the first pass and
        // after each full invalidation. For example, a notice change alone leaves 0x1, 0x1 & 0x2
        // is 0, and the strings are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.inputTitle, net.sytador.qpost.R.string.password_hint);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, net.sytador.qpost.R.string.ok);
            this.mBindingComponent.getCommonBindingComponent().setString(this.passwordHintTitleText, net.sytador.qpost.R.string.password_hint_title);
        }
        // The child binding runs on every pass, whichever bits were set.
        executeBindingsOn(mamemonNoticeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mamemonNoticeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
