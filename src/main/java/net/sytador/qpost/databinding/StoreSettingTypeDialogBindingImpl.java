/*
 * Binds a settings dialog layout to the views it holds and fills ten text views with fixed string
 * resources. The constructor maps the inflated hierarchy into a 17-slot array and hands the slots
 * to the superclass as typed view fields. It clears the lookup tags and schedules the first bind.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty-flag word under the
 * instance lock. Setting bit 0x2 requests a rebind, and executeBindings consumes the flags and
 * pushes each string through the common binding component. The view model can be set but is never
 * read here.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class StoreSettingTypeDialogBindingImpl extends StoreSettingTypeDialogBinding {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 11 to 16 hold views found by their id. Slots 0 to 10 are filled from the binding
        // tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.btn_close, 12);
        sViewsWithIds.put(R.id.line_view, 13);
        sViewsWithIds.put(R.id.type1_onoff, 14);
        sViewsWithIds.put(R.id.type2_onoff, 15);
        sViewsWithIds.put(R.id.line_view2, 16);
    }

    public StoreSettingTypeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: 11 tagged views (0 to 10) plus 6 id-mapped views (11 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private StoreSettingTypeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type for its argument position. For example, slot 9
        // becomes apply, slot 12 becomes btnClose and slot 0 becomes the root LinearLayout. A slot
        // put in the wrong position fails here with a ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[9], (android.widget.ImageView) bindings[12],
                (android.widget.TextView) bindings[10], (android.view.View) bindings[13], (android.view.View) bindings[16],
                (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[15]);
        // Fails at construction when no binding component was supplied, because executeBindings
        // calls mBindingComponent.getCommonBindingComponent() without a null check.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Only the 11 views found by tag (slots 0 to 10) have their tags cleared. The id-mapped
        // views in slots 11 to 16 are left as they are.
        this.apply.setTag(null);
        this.cancel.setTag(null);
        this.rootView.setTag(null);
        this.tabMenuMsg.setTag(null);
        this.tabMenuSettingBtn.setTag(null);
        this.tabMenuTitle.setTag(null);
        this.tabMsg.setTag(null);
        this.tabType1Msg.setTag(null);
        this.tabType1Title.setTag(null);
        this.tabType2Msg.setTag(null);
        this.tabType2Title.setTag(null);
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the strings are applied on the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any earlier bits. 0x2 is the only bit that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        } else {
            // An unknown id is reported as not handled, and the view model is left unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Only stores the reference for getViewModel. No binding expression in executeBindings
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step. An invalidateAll arriving during the
            // bind then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so this branch runs once and leaves them at 0. A
        // later pass skips it until invalidateAll sets 0x2 again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.apply, net.sytador.qpost.R.string.apply);
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancel, net.sytador.qpost.R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabMenuMsg, net.sytador.qpost.R.string.tab_setting_menu_msg);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabMenuSettingBtn, net.sytador.qpost.R.string.do_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabMenuTitle, net.sytador.qpost.R.string.tab_setting_menu_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabMsg, net.sytador.qpost.R.string.tab_setting_msg);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType1Msg, net.sytador.qpost.R.string.tab_item_list_setting_type1_msg);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType1Title, net.sytador.qpost.R.string.tab_item_list_setting_type1_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType2Msg, net.sytador.qpost.R.string.tab_item_list_setting_type2_msg);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType2Title, net.sytador.qpost.R.string.tab_item_list_setting_type2_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
