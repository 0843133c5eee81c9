/*
 * Binds the notice layout: the constructor maps nine slots, passes eight views to the superclass,
 * keeps the root RelativeLayout and marks its one dirty bit. On each pass, executeBindings reads
 * and clears the flags under the lock. When the bit is set, it writes three fixed string resources
 * into the title, main notice text and seller notice text views through the
 * CommonBindingComponent. Because the three texts share the single bit, they are always written
 * together. No variables or observed fields can set that bit, so a rewrite comes only from
 * invalidateAll, including calls forwarded from an enclosing binding.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MamemonDialogNoticeLayoutBindingImpl extends MamemonDialogNoticeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids take slots 4 to 8. Slots 0 to 3 have no entry and are read as the root
        // and the three text views that receive the bound strings.
        sViewsWithIds.put(R.id.notice_layout, 4);
        sViewsWithIds.put(R.id.notice_img, 5);
        sViewsWithIds.put(R.id.seller_notice_layout, 6);
        sViewsWithIds.put(R.id.seller_notice_title_layout, 7);
        sViewsWithIds.put(R.id.seller_notice_main, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    // Bit 0x1: the static string bindings are pending
    private long mDirtyFlags = -1L;

    public MamemonDialogNoticeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MamemonDialogNoticeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 1 (the title) first, then slots 5, 4,
        // 2, 6, 8, 3 and 7.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[5]
                , (RelativeLayout) bindings[4], (TextView) bindings[2], (RelativeLayout) bindings[6]
                , (TextView) bindings[8], (TextView) bindings[3], (RelativeLayout) bindings[7]);
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags are cleared only on the root and on the three text views that executeBindings
        // writes.
        this.mamemonDialogTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeMainText.setTag(null);
        this.sellerNoticeText.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each setString call takes a view and a string resource id. The three calls go in
            // order: title, main notice text, then seller notice text.
            mBindingComponent.getCommonBindingComponent().setString(this.mamemonDialogTitle, R.string.mamemon_capture_notice_title);
            mBindingComponent.getCommonBindingComponent().setString(this.noticeMainText, R.string.location_type_mamemon);
            mBindingComponent.getCommonBindingComponent().setString(this.sellerNoticeText, R.string.seller_notice_title);
        }
    }
}
