/*
 * Binds the emoticon download page layout with no variables and no observed data. Its one job is
 * to put fixed strings on the two buttons and the downloading label through
 * CommonBindingComponent. The constructor maps eight views, clears their tags and calls
 * invalidateAll, which sets the single dirty bit. The next executeBindings takes and clears that
 * bit under the lock and applies the strings; only another invalidateAll sets the bit again.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class EmoticonDownloadPageBindingImpl extends EmoticonDownloadPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 are found by id; slots 0 to 3 are the root, the two buttons and the label
        // that receives a string.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.emoticon_pager_main_textview, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.emoticon_pager_button_content_layout, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.emoticon_pager_progress_content_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.emoticon_pager_progressbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The base class has no field for this label, so it is kept here for executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public EmoticonDownloadPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: four views located from the layout's tags and four located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EmoticonDownloadPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; that is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Requires a component, because executeBindings calls getCommonBindingComponent() on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.emoticonPagerNegativeButton.setTag(null);
        this.emoticonPagerPositiveButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit, and it guards the string assignments.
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
        // No variable is stored; the result is true for every id.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent invalidateAll set the bit again for a
            // later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Strings are applied once per invalidation because nothing else sets bit 0.
            getBindingComponent().getCommonBindingComponent().setString(this.emoticonPagerNegativeButton, R.string.cancel);
            getBindingComponent().getCommonBindingComponent().setString(this.emoticonPagerPositiveButton, R.string.download);
            getBindingComponent().getCommonBindingComponent().setString(this.mboundView3, R.string.downloading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    // The generated code reads the component through this getter.
    private androidx.databinding.DataBindingComponent getBindingComponent() { return mBindingComponent; }
}
