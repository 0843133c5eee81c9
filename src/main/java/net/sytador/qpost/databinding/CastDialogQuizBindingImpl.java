/*
 * Concrete binding for the quiz dialog: it maps the inflated tree into six slots and writes fixed
 * strings into the state text and the submission button. Slots 0 to 2 hold root, quizStateText and
 * submissionBtn, found by their binding tags. Slots 3 to 5 hold the views whose ids are listed in
 * sViewsWithIds. The constructor clears the tags and calls invalidateAll, and the pending
 * executeBindings then applies both strings.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogQuizBindingImpl extends CastDialogQuizBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is paired with its slot in the bindings array. For example, quiz_choice_list
        // lands in slot 5, which the constructor casts to QuizItemRecyclerView.
        sViewsWithIds.put(R.id.dialog_layout, 3);
        sViewsWithIds.put(R.id.quiz_question, 4);
        sViewsWithIds.put(R.id.quiz_choice_list, 5);
    }

    public CastDialogQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CastDialogQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (net.sytador.qpost.ui.video.videoPlayerService.QuizItemRecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (net.sytador.qpost.ui.component.BasicButtonView) bindings[2]
        );
        // Rejects a null component early, because executeBindings dereferences it without a check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.quizStateText.setTag(null);
        this.root.setTag(null);
        this.submissionBtn.setTag(null);
        setRootTag(root);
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
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so there is nothing to react to, and false reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets the flag, so this test passes once per invalidation. With flags
        // 0x1, 0x1 & 0x1 is nonzero and the adapters run; the next pass sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.submissionBtn, R.string.submission);

            this.mBindingComponent.getCommonBindingComponent().setString(this.quizStateText, R.string.quiz_first_come_served);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
