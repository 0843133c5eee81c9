/*
 * Fills the icon chooser's title from a string resource and otherwise only wires view references.
 * invalidateAll sets bit 0x2 and requests a rebind. executeBindings swaps the mask to zero under
 * the lock and, when that bit was set, asks the common binding component to set the title text.
 * setViewModel only stores the reference, since executeBindings reads nothing from the view model.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class IconSelectLayoutBindingImpl extends IconSelectLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the ten views located by id, each mapped to its slot in the array from mapBindings;
     * slots 0 and 1 (root and title) are found by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_contact_line_view, 2);
        sViewsWithIds.put(R.id.icon_notice, 3);
        sViewsWithIds.put(R.id.icon_write, 4);
        sViewsWithIds.put(R.id.icon_like, 5);
        sViewsWithIds.put(R.id.icon_cart, 6);
        sViewsWithIds.put(R.id.icon_photo, 7);
        sViewsWithIds.put(R.id.icon_discount, 8);
        sViewsWithIds.put(R.id.icon_question, 9);
        sViewsWithIds.put(R.id.icon_smile, 10);
        sViewsWithIds.put(R.id.icon_start, 11);
    }
    private long mDirtyFlags = -1L;

    public IconSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: root, title and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IconSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot numbers are not
        // sequential; for example, iconCart comes from slot 6 and iconWrite from slot 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the tags that mapBindings used to find the title and the root.
        this.addContactTitle.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable accepted; any other id returns false and changes nothing.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so a new view model does not trigger
        // executeBindings.
        this.mViewModel = ViewModel;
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
        // Tests only 0x2, the bit set by invalidateAll; when it is set, the title shows
        // R.string.select_icon.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.addContactTitle, R.string.select_icon);
        }
    }
}
