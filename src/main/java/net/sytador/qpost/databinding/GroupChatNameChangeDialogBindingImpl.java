/*
 * Binds the group_chat_name_change_dialog layout with no variables and no observed data; its only
 * work is writing three fixed strings into the title and the two buttons through
 * CommonBindingComponent. The constructor maps seven views, clears the tags of the four tagged
 * ones and calls invalidateAll, which sets the single dirty bit 0x1. executeBindings then clears
 * that bit and writes the strings; later passes do nothing until invalidateAll runs again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class GroupChatNameChangeDialogBindingImpl extends GroupChatNameChangeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 come from ids, while slots 0 to 3 (the root, the title and the two buttons)
        // are found by binding tags; 4 + 3 = 7, the size passed to mapBindings.
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.name_edit_text, 5);
        sViewsWithIds.put(R.id.length_text, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public GroupChatNameChangeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GroupChatNameChangeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed sources, so onFieldChange never receives a slot to handle.
        super(bindingComponent, root, 0
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[3]
            );
        // Required because executeBindings calls getCommonBindingComponent on the component and
        // would otherwise fail there.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cancelBtn.setTag(null);
        this.dialogTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses; executeBindings writes the strings only
                // while it is set.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        // Snapshot and reset happen under the same lock as invalidateAll, so an invalidation that
        // arrives during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the first pass the flags are 0 and this block is skipped, so text later set on
        // these views by other code stays in place until invalidateAll runs.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.dialogTitle, R.string.Message_Chat_SideMenu__title_chat_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.saveBtn, R.string.apply);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): static strings, set by invalidateAll
    flag mapping end*/
}
