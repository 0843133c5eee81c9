/*
 * Completes the binding for layout_main_subtab_fragment by locating sixteen views. Three tab
 * labels receive fixed strings through CommonBindingComponent. With no variables and no observed
 * fields, a rebind happens only after invalidateAll. The constructor calls invalidateAll and sets
 * bit 0x1, and the next executeBindings writes the labels and clears the bit.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LayoutMainSubtabFragmentBindingImpl extends LayoutMainSubtabFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.tab_contact, 5);
        sViewsWithIds.put(R.id.badge_new_friend, 6);
        sViewsWithIds.put(R.id.tab_buddy, 7);
        sViewsWithIds.put(R.id.badge_buddy, 8);
        sViewsWithIds.put(R.id.tab_message, 9);
        sViewsWithIds.put(R.id.badge_message, 10);
        sViewsWithIds.put(R.id.tab_qna, 11);
        sViewsWithIds.put(R.id.text_qna, 12);
        sViewsWithIds.put(R.id.tab_badge_qnanego, 13);
        sViewsWithIds.put(R.id.tab_line, 14);
        sViewsWithIds.put(R.id.fragment_container, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutMainSubtabFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0, three tagged labels at 1 to 3 and twelve id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutMainSubtabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical order, e.g. badgeBuddy is slot 8
        // and textContact is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // This check guards the getCommonBindingComponent calls in executeBindings, which would
        // otherwise fail only at the first bind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views and the root have their mapping tags cleared; id-only views
        // carried no tag.
        this.textBuddy.setTag(null);
        this.textContact.setTag(null);
        this.textMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole dirty bit, so full rebind and initial bind take one path.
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
        // With a local field count of 0, no field is observed, so false is always correct here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps a concurrent invalidateAll
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, textContact shows R.string.address and textBuddy shows
        // R.string.buddy_link.
        if ((dirtyFlags & 0x1L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.textBuddy, R.string.buddy_link);
            mBindingComponent.getCommonBindingComponent().setString(this.textContact, R.string.address);
            mBindingComponent.getCommonBindingComponent().setString(this.textMessage, R.string.message_text);
        }
    }
    // dirty flag: 0x1L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
