/*
 * Fills the store info edit dialog with fixed string resources and has no view model. The
 * constructor locates seventeen views, clears the tags of the seven that receive text, and calls
 * invalidateAll, which sets the single dirty bit 0x1. executeBindings consumes that bit and writes
 * six strings through CommonBindingComponent. Because nothing is observed, only invalidateAll sets
 * the bit again after construction.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LivestoreInfoEditDialogBindingImpl extends LivestoreInfoEditDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 16 are views with ids only; slots 0 to 6 are the ones whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.negative_btn, 7);
        sViewsWithIds.put(R.id.live10name_warning, 8);
        sViewsWithIds.put(R.id.explain_msg, 9);
        sViewsWithIds.put(R.id.first_box, 10);
        sViewsWithIds.put(R.id.edit_first_change_editview, 11);
        sViewsWithIds.put(R.id.del_first_btn, 12);
        sViewsWithIds.put(R.id.intro_message, 13);
        sViewsWithIds.put(R.id.second_box, 14);
        sViewsWithIds.put(R.id.edit_second_change_editview, 15);
        sViewsWithIds.put(R.id.del_second_btn, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LivestoreInfoEditDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slot indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LivestoreInfoEditDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // executeBindings dereferences the component on its first pass, so a missing one fails at
        // construction instead.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.firstSubject.setTag(null);
        this.firstSubject2.setTag(null);
        // The root and the text view at slot 2 have no public field, so they are kept privately
        // for executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.positiveBtn.setTag(null);
        this.secondSubject.setTag(null);
        this.storeTitleLimit.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and requests the first bind.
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
            // After the first executeBindings this stays false until invalidateAll is called
            // again.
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
        // Snapshot and clear under the lock, so an invalidateAll racing with the bind leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only flag; a pass that sees it rewrites all six texts, and a pass without it changes
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.firstSubject, R.string.live_store_title_sub);
            // firstSubject2 goes through setAppNameParamString rather than setString, unlike the
            // other five views.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.firstSubject2, R.string.live_store_title_sub2);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.livestore_info);
            this.mBindingComponent.getCommonBindingComponent().setString(this.positiveBtn, R.string.button_done);
            this.mBindingComponent.getCommonBindingComponent().setString(this.secondSubject, R.string.introduction_message);
            this.mBindingComponent.getCommonBindingComponent().setString(this.storeTitleLimit, R.string.store_title_limit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
