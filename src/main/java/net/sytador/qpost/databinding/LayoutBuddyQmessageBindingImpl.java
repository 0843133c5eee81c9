/*
 * Completes the binding for layout_buddy_qmessage. It locates eleven views and fills three of them
 * with fixed strings through CommonBindingComponent. The layout declares no variables or observed
 * fields, so the only trigger is invalidateAll. The constructor calls it and sets bit 0x1, and the
 * next executeBindings writes the texts and clears the bit.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LayoutBuddyQmessageBindingImpl extends LayoutBuddyQmessageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_swipe, 4);
        sViewsWithIds.put(R.id.refresh_header, 5);
        sViewsWithIds.put(R.id.chat_room_list_layout, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
        sViewsWithIds.put(R.id.mame, 8);
        sViewsWithIds.put(R.id.qmessage_login_layout, 9);
        sViewsWithIds.put(R.id.alpha_view, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutBuddyQmessageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, three tagged text views and seven id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutBuddyQmessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the base constructor's alphabetical order. For example,
        // alphaView is slot 10 and btnQmessageLoin is slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (net.sytador.qpost.ui.custom.RefreshCustomHeader) bindings[5]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing the tags used to find these views during mapping frees them for other code.
        this.btnQmessageLoin.setTag(null);
        this.emptyMessage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qmessageLoginTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses, so a full rebind and the initial
                // bind are the same thing.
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
        // The strings are resource ids, so they resolve against the current configuration each
        // time this runs, e.g. login text after a locale change and a new invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.btnQmessageLoin, R.string.do_login);
            mBindingComponent.getCommonBindingComponent().setString(this.emptyMessage, R.string.tab_to_compose);
            mBindingComponent.getCommonBindingComponent().setString(this.qmessageLoginTextview, R.string.qmessage_login);
        }
    }
    // dirty flag: 0x1L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
