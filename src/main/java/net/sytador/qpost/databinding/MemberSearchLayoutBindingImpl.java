/*
 * Concrete binding for the member search screen that locates all eight views of the layout. When
 * its single dirty bit is set, it fills the keyword EditText's hint and the empty-view text from
 * string resources through CommonBindingComponent. Views with expressions are found by binding tag
 * and the rest through an id table. The constructor's invalidateAll queues the first pass, which
 * applies both strings.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MemberSearchLayoutBindingImpl extends MemberSearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are found by id, and each entry gives the array
        // slot the view lands in; for example, R.id.contacts_list goes to slot 6, which the
        // constructor casts to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyword_delete_btn, 3);
        sViewsWithIds.put(R.id.search_btn, 4);
        sViewsWithIds.put(R.id.keyword_input_explanation, 5);
        sViewsWithIds.put(R.id.contacts_list, 6);
        sViewsWithIds.put(R.id.add_number_contact_layout, 7);
    }
    private final ConstraintLayout mboundView0;

    public MemberSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 and 2 are the tagged keyword EditText and empty-view
        // TextView, and 3 to 7 are the views from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MemberSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order, not slot order, so each cast must stay paired with the
        // slot its id maps to.
        super(bindingComponent, root, 0
            , (net.sytador.qpost.message.ui.customLayout.AddNumberContactLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // executeBindings dereferences the component, so a missing one fails here rather than
        // during the first rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Only the tagged views had binding tags to clear; views found by id keep their own tags.
        this.keywordEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEmptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x1 is the only bit this binding uses.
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
            // Taking and clearing the flags in one locked step lets an invalidation made during
            // binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both resources are set only when bit 0x1 was dirty, and in this class only
            // invalidateAll sets it.
            this.mBindingComponent.getCommonBindingComponent().setHint(this.keywordEdit, R.string.member_search_hint);
            this.mBindingComponent.getCommonBindingComponent().setString(this.searchEmptyView, R.string.not_exist_phone_member);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
