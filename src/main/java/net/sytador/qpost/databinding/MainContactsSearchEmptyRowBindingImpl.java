/*
 * Carries out the search-empty-row binding by keeping a bitmask of dirty inputs and pushing the
 * view model's empty text into sectionExplain when that mask says it is needed. The setters and
 * invalidateAll set bits and request a rebind. executeBindings later reads the bits and clears
 * them under the object lock, then updates the views. Of the three variables only viewModel marks
 * a bit, so only it changes what is shown; position and data are stored without a redraw. The
 * mapping of bits to variables is listed in the comment at the end of the class.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class MainContactsSearchEmptyRowBindingImpl extends MainContactsSearchEmptyRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mame has no binding expressions, so it is looked up by id and goes to slot 2 of the
        // bindings array. The other views are found through their binding tags.
        sViewsWithIds.put(R.id.mame, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public MainContactsSearchEmptyRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array has three slots: slot 0 is the root LinearLayout, slot 1 is sectionExplain and
        // slot 2 is mame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainContactsSearchEmptyRowBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags once the views are captured, so they are not mistaken for
        // unresolved views later.
        this.boundView0.setTag(null);
        this.sectionExplain.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with only the invalidate bit 0x8. That is still
        // enough to force the first pass to write the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings to run later rather than updating the views right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set, that is, until a binding pass has consumed the
        // mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 21 = position, 27 = viewModel, 6 = data
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends each variable id to its typed setter. An unknown id returns false and leaves the
        // state unchanged, and a value of the wrong type fails at the cast.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MemberViewModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.address.data.FriendInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mPosition = Position;
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The mask is changed under the same lock that executeBindings uses to read and clear it,
        // so a change that arrives during a pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners that property id 27 (viewModel) changed, then asks for a rebind so bit
        // 0x2 gets handled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.address.data.FriendInfo Data) {
        // Stored only, like position.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and resets it in one locked step, so bits set after this
        // point cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmptyText = null;
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;

        // 0xa is the viewModel bit 0x2 together with the invalidate bit 0x8. For example, after
        // setViewModel the mask is 0x2, 0x2 & 0xa = 0x2, and the text is read. After only
        // setPosition the mask is 0, so nothing runs.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null view model the text stays null, so sectionExplain is cleared instead
                // of keeping old text.
                if (viewModel != null) {
                    // read viewModel.emptyText
                    viewModelEmptyText = viewModel.getEmptyText();
                }
        }
        // Uses the same mask as the read above, so the view is written exactly when a new value
        // was computed.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionExplain, viewModelEmptyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
