/*
 * Concrete binding for the quiz result dialog: it maps the inflated tree into nine slots and
 * writes one fixed string into quizFinishLastText. Slot 0 is the root and slot 1 is
 * quizFinishLastText, both found by their binding tags. The seven ids in sViewsWithIds occupy
 * slots 2 to 8. The constructor clears those two tags and calls invalidateAll, and executeBindings
 * later applies the string through the CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogQuizFinishBindingImpl extends CastDialogQuizFinishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_layout, 2);
        sViewsWithIds.put(R.id.winner_layout, 3);
        sViewsWithIds.put(R.id.quiz_result_layout, 4);
        sViewsWithIds.put(R.id.answer_total_num_text, 5);
        sViewsWithIds.put(R.id.answer_winner_num_text, 6);
        sViewsWithIds.put(R.id.winner_yn_text, 7);
        sViewsWithIds.put(R.id.reward_num_text, 8);
    }

    public CastDialogQuizFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots cover the two tagged views plus the seven ids registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CastDialogQuizFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        // Fails fast on a null component, because executeBindings reaches through it to
        // getCommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.quizFinishLastText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks the fixed string as pending so that the first rebind applies it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set, so any id is accepted and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. An invalidateAll after this
        // point sets them again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // This is the only view written here; the winner, count and reward views get no values
            // from this binding.
            this.mBindingComponent.getCommonBindingComponent().setString(this.quizFinishLastText, R.string.LiveCast_Viewer_QuizResult__desc_thank_you_when_not_winner);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
