/*
 * Maps the cast_dialog_message_info views into the abstract binding and sets nothing on them. The
 * constructor fills a 4-slot array with mapBindings and stores the views. It then calls
 * invalidateAll, which schedules a pass of executeBindings. That pass only zeroes mDirtyFlags,
 * because the layout binds no expressions.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class CastDialogMessageInfoBindingImpl extends  CastDialogMessageInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are found by ID. Slot 0, the root ConstraintLayout, is filled from its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.profile_name, 2);
        sViewsWithIds.put(R.id.chat_message, 3);
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;
    public CastDialogMessageInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CastDialogMessageInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Removes the binding tag that located slot 0.
        this.dialogLayout.setTag(null);
        // Records this binding on the root view so later lookups return this instance.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    @SuppressWarnings({"unchecked","RedundantCast"})
    protected boolean onFieldChange(int localFieldId, Object object, int fieldID) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable ID is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clearing the flags is needed here. This ends hasPendingBindings reporting true.
            mDirtyFlags = 0;
        }
    }
}
