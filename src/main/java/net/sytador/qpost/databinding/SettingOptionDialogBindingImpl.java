/*
 * Binds a fixed dialog layout: it holds the root LinearLayout and four tagged child views, and on
 * its first binding pass fills the two messages and the two buttons with string resources through
 * the CommonBindingComponent. The constructor maps the views, clears their tags and calls
 * invalidateAll, which sets the single dirty bit and schedules executeBindings. Nothing else sets
 * that bit, because the layout has no variables and no observed fields.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class SettingOptionDialogBindingImpl extends SettingOptionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression get fixed slots in the bindings array.
        // They come after the root at 0 and the tagged views at 1 to 4.
        sViewsWithIds.put(R.id.title_line, 5);
        sViewsWithIds.put(R.id.viewHorizontalLine, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public SettingOptionDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingOptionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3], (Button) bindings[4], (View) bindings[5]
        );
        // Throws here if no binding component was supplied, rather than failing later when
        // executeBindings asks it for the CommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings used these layout tags to find the views; clearing them leaves the tags free
        // for other use.
        this.mboundView0.setTag(null);
        this.messageMain.setTag(null);
        this.messageSub.setTag(null);
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned whatever the
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A request that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.messageMain, R.string.delete_history);
            this.mBindingComponent.getCommonBindingComponent().setString(this.messageSub, R.string.delete_history_dialog_contents);
            this.mBindingComponent.getCommonBindingComponent().setString(this.negativeBtn, R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.positiveBtn, R.string.ok);
        }
    }

}
