/*
 * Binds the bottom sheet dialog layout to its view fields and puts the close text on its close
 * button. The public constructor maps the inflated tree into an eight-slot array and hands the
 * slots to the superclass in its parameter order. Slot 0 is the root, slot 1 is the close button,
 * and slots 2 to 7 are the id-bearing views listed in sViewsWithIds. The constructor then marks
 * the binding dirty, and executeBindings later takes and clears mDirtyFlags under the lock. If bit
 * 0x1 was set, it asks the CommonBindingComponent to set the close string on closeBtn.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class BasicBottomSheetDialogBindingImpl extends BasicBottomSheetDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so the constructor's bindings[7] is
        // the button container, bindings[6] the contents container, and so on down to slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.title_line, 4);
        sViewsWithIds.put(R.id.title_img, 5);
        sViewsWithIds.put(R.id.contents_container, 6);
        sViewsWithIds.put(R.id.button_container, 7);
    }

    /**
     * Starts with every bit set, but only bit 0x1 is ever tested, and the constructor's
     * invalidateAll narrows the value to exactly that bit.
     */
    private long mDirtyFlags = -1L;

    public BasicBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BasicBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (net.sytador.qpost.ui.component.BasicBottomSheetButtonView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // executeBindings calls through mBindingComponent, so a missing CommonBindingComponent
        // shows up here at construction instead of at the first rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.closeBtn.setTag(null);
        this.rootView.setTag(null);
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
        // Take the bits and clear them under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.close);
        }
    }
}
