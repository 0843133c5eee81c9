/*
 * Fills the upgrade bottom sheet, made of a LinearLayout root, one description TextView and the
 * upgrade button, with fixed strings. The constructor maps three views by index and passes the
 * button up to the abstract type. It then calls invalidateAll, which sets the only dirty bit and
 * requests a rebind. executeBindings takes and clears the flags under the lock and, when bit 0x1
 * is set, writes the description and button title through CommonBindingComponent.setString.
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
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.view.CommonBindingComponent;

public class CuratorUpgradeBottomSheetLayerBindingImpl extends CuratorUpgradeBottomSheetLayerBinding {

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

    public CuratorUpgradeBottomSheetLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root, 1 the description text and 2 the upgrade button.
        // No include or id tables add more views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CuratorUpgradeBottomSheetLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 2 goes to the parent constructor, which stores it in the public
        // upgradeBtn field before the remaining fields are assigned here.
        super(bindingComponent, root, 0
            , (BasicButtonView) bindings[2]
            );
        // Throws if no binding component was given, because every text in executeBindings goes
        // through getCommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The button's tag is cleared like the private views' tags, even though it is reached
        // through the inherited field.
        this.upgradeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x1, the only bit executeBindings checks.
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
        // Runs after construction and after each invalidateAll. setString receives the button view
        // itself, so it is given a BasicButtonView.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.curator_upgrade_description);
            this.mBindingComponent.getCommonBindingComponent().setString(this.upgradeBtn, R.string.curator_upgrade_btn_title);
        }
    }
    // bit 0x1: static texts need to be set
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
