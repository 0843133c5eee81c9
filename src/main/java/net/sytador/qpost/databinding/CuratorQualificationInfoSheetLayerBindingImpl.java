/*
 * Fills the qualification info sheet, one LinearLayout root and five TextViews, with fixed string
 * resources. The constructor pulls six views out of the root by index, clears their tags,
 * registers itself on the root and calls invalidateAll. invalidateAll sets the single dirty bit
 * and requests a rebind. executeBindings later takes and clears the flags under the object lock
 * and, when bit 0x1 is set, pushes each string id through CommonBindingComponent.setString. No
 * variables or observed fields exist, so setVariable and onFieldChange change no state.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CuratorQualificationInfoSheetLayerBindingImpl extends CuratorQualificationInfoSheetLayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public CuratorQualificationInfoSheetLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array mapBindings fills: slot 0 is the root LinearLayout and slots
        // 1 to 5 are the text views, in the order executeBindings uses them. Neither the include
        // table nor the id table adds any views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CuratorQualificationInfoSheetLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws if no binding component was supplied, naming CommonBindingComponent, because
        // executeBindings calls getCommonBindingComponent on it for every text.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free for
        // other use once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this instance, so a later bind on the same root returns this
        // binding instead of a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, leaving only bit 0x1 set. That is the one bit this
                // binding ever reads.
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

    /**
     * Reports every id as handled although nothing is stored, because this layout declares no
     * variables to receive a value.
     */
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
        // The flags are copied and zeroed inside the lock, so an invalidateAll that runs while the
        // views are being updated sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the five texts are written once after
        // construction and again after each full invalidation, never on other passes.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.curator_qualification_info_description);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.curator_qualification_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.curator_qualification_1);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.curator_qualification_2);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.curator_qualification_3);
        }
    }
    // bit 0x1: static texts need to be set
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
