/*
 * Fills the send-message dialog's view fields from the inflated tree and sets the title, body and
 * cancel-button texts through the app's common binding component. The constructor maps the views,
 * clears their binding tags, and calls invalidateAll. That call sets the single dirty bit and
 * schedules executeBindings. executeBindings takes and clears the flags under the lock, then
 * applies the three strings when bit 0x1 is set. onFieldChange always returns false, so no field
 * change ever marks the binding dirty.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class SendMsgDialogBindingImpl extends SendMsgDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by a binding tag. The progress animation lands
        // in slot 4 and the button row in slot 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live10_sync_progressbar, 4);
        sViewsWithIds.put(R.id.btn_layout, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SendMsgDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root LinearLayout, slots 1 to 3 are the views that carry
        // binding expressions, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SendMsgDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Fails fast when no binding component was supplied, because executeBindings later calls
        // getCommonBindingComponent on mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to locate the bound views during mapping.
        this.mboundView0.setTag(null);
        this.messageMain.setTag(null);
        this.messageSub.setTag(null);
        this.negativeBtn.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor's invalidateAll sets bit 0x1, so the three strings are applied on the
        // first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.messageMain, R.string.message_send_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.messageSub, R.string.message_send_dialog);
            this.mBindingComponent.getCommonBindingComponent().setString(this.negativeBtn, R.string.cancel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
