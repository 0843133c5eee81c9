/*
 * Wires the market settings dialog's views and fills its radio buttons and labels with fixed
 * string resources. Construction maps the inflated layout into 17 slots and casts each slot to its
 * view field in the superclass. It clears the lookup tags, requires a binding component and marks
 * everything dirty. executeBindings later snapshots and clears the dirty flags under the lock, and
 * when bit 0x2 is set sends eleven view and string pairs through the common binding component. The
 * view model may be set through setVariable but no binding reads it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class StoreSettingTypeMarketDialogBindingImpl extends StoreSettingTypeMarketDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 12 to 16 take the title, close button, line view and both radio groups by id. The
        // radio buttons inside the groups carry binding tags instead and occupy slots 3, 4, 5, 8
        // and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.btn_close, 13);
        sViewsWithIds.put(R.id.line_view, 14);
        sViewsWithIds.put(R.id.radio_group_display, 15);
        sViewsWithIds.put(R.id.radio_group_listing_permission, 16);
    }

    public StoreSettingTypeMarketDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 12 tagged views (0 to 11) plus 5 id-mapped views (12 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private StoreSettingTypeMarketDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices do not follow the field order. For example, apply is slot 10, radioCrew is
        // slot 9, radioEveryone is slot 3 and tabType1Title is slot 1. Changing the layout's tag
        // numbering means updating these casts to match.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[13],
                (android.widget.TextView) bindings[11], (android.view.View) bindings[14], (android.widget.RadioButton) bindings[9],
                (android.widget.RadioButton) bindings[3], (android.widget.RadioGroup) bindings[15], (android.widget.RadioGroup) bindings[16],
                (android.widget.RadioButton) bindings[5], (android.widget.RadioButton) bindings[8], (android.widget.RadioButton) bindings[4],
                (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[12]);
        // Rejects a null component up front, since every line in executeBindings goes through
        // mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The twelve setTag calls cover exactly the tagged slots 0 to 11. The id-mapped views keep
        // their tags.
        this.apply.setTag(null);
        this.cancel.setTag(null);
        this.radioCrew.setTag(null);
        this.radioEveryone.setTag(null);
        this.radioHidden.setTag(null);
        this.radioMembers.setTag(null);
        this.radioOnlyMember.setTag(null);
        this.rootView.setTag(null);
        this.tabType1Msg.setTag(null);
        this.tabType1Title.setTag(null);
        this.tabType2Msg.setTag(null);
        this.tabType2Title.setTag(null);
        setRootTag(root);
        // Queues the first bind so the strings appear without the caller calling invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the bit executeBindings checks. Any earlier flags are overwritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit remains, from construction until the first
            // executeBindings pass.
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
            // An id other than 27 is reported as not consumed, and the view model is left
            // unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Stores the reference only. It neither sets a dirty bit nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and every change notification
        // is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock means a concurrent invalidateAll either
            // lands before the snapshot or leaves 0x2 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags at 0x2 after construction, this branch runs once. A second pass finds 0 and
        // skips all eleven assignments.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.apply, R.string.apply);
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancel, R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioCrew, R.string.tab_market_type2_item2);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioEveryone, R.string.tab_market_type1_item1);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioHidden, R.string.tab_market_type1_item3);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioMembers, R.string.tab_market_type2_item1);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioOnlyMember, R.string.tab_market_type1_item2);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType1Msg, R.string.tab_market_type1_msg);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType1Title, R.string.tab_market_type1_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType2Msg, R.string.tab_market_type2_msg);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabType2Title, R.string.tab_market_type2_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
