/*
 * Binds the cast_dialog_message_my_info views and sets two fixed labels, on the confirm button and
 * on the explanation text. The constructor fills four slots with mapBindings and then checks that
 * the component is not null. It clears the binding tags and calls invalidateAll. executeBindings
 * then copies and clears mDirtyFlags under the lock, and passes each labelled view and its string
 * resource to CommonBindingComponent.setString while the 0x1 bit is set.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogMessageMyInfoBindingImpl extends  CastDialogMessageMyInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only chatMessage, in slot 3, is found by ID. Slots 0 to 2 come from the binding tags on
        // those views.
        sViewsWithIds.put(R.id.chat_message, 3);
    }
    /**
     * All bits start set, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;
    public CastDialogMessageMyInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CastDialogMessageMyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 3 is chatMessage, 2 is confirmBtn, 0 is dialogLayout and 1 is
        // explainFixMessage. This matches the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (BasicButtonView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Fails fast when the component is null. executeBindings reads getCommonBindingComponent
        // from it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that located slots 0 to 2, so they cannot be mistaken for binding tags
        // again.
        this.confirmBtn.setTag(null);
        this.dialogLayout.setTag(null);
        this.explainFixMessage.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets both labels.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit that executeBindings checks, and it guards the label calls.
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
        // No observable fields are registered, so no change ever dirties the binding.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every ID without storing anything. There are no variable fields to hold
        // the value.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means an invalidateAll during the pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after construction or invalidateAll. The button gets the pin label and
        // explainFixMessage gets the description of the pinned message.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.confirmBtn, R.string.LiveCast_Stream_PinMyMessage__btn_pin);
            this.mBindingComponent.getCommonBindingComponent().setString(this.explainFixMessage, R.string.LiveCast_Stream_PinMyMessage__desc_pin_my_message);
        }
    }
}
