/*
 * Binds the square shop menu fragment layout to its views and fills eleven text views with fixed
 * string resources through the CommonBindingComponent adapter. The constructor maps the inflated
 * hierarchy into a thirty-slot array and hands the slots to the superclass fields. It then calls
 * invalidateAll, which sets the single dirty bit and asks for a rebind. executeBindings later
 * consumes that bit and writes every string. No field is observed and setVariable stores nothing,
 * so the texts are written again only after another invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class FragmentSquareShopMenuBindingImpl extends FragmentSquareShopMenuBinding
{

    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts    sIncludes     = null;
    @Nullable
    private static final SparseIntArray                     sViewsWithIds = new SparseIntArray();

    /**
     * Gives each view id its slot in the bindings array: slots 12 to 29 are found by id, while
     * slots 0 to 11, which the constructor also reads, are filled by mapBindings from the views'
     * binding tags, slot 0 being the root.
     */
    static
    {
        sViewsWithIds.put(R.id.bazaar_header, 12);
        sViewsWithIds.put(R.id.my_shop_menu_layout, 13);
        sViewsWithIds.put(R.id.my_shop_menu_manage_layout, 14);
        sViewsWithIds.put(R.id.shopmenu_manage_setting_layout, 15);
        sViewsWithIds.put(R.id.shopmenu_manage_order_history_layout, 16);
        sViewsWithIds.put(R.id.my_shop_menu_normal_layout, 17);
        sViewsWithIds.put(R.id.my_shop_menu_sample, 18);
        sViewsWithIds.put(R.id.setting_layout, 19);
        sViewsWithIds.put(R.id.setting_btn, 20);
        sViewsWithIds.put(R.id.selected_menu_and_item_layout, 21);
        sViewsWithIds.put(R.id.selected_menu_cnt, 22);
        sViewsWithIds.put(R.id.selected_item_cnt, 23);
        sViewsWithIds.put(R.id.selected_menu_and_item_price, 24);
        sViewsWithIds.put(R.id.shopmenu_item_list_layout, 25);
        sViewsWithIds.put(R.id.vertical_tab_list_layout, 26);
        sViewsWithIds.put(R.id.shopmenu_item_list, 27);
        sViewsWithIds.put(R.id.shopmenu_sidetab_list, 28);
        sViewsWithIds.put(R.id.tile_type_list, 29);
    }

    // views
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Used when the layout is inflated: mapBindings walks root and fills 30 slots, indices 0 to
     * 29, which the private constructor unpacks.
     */
    public FragmentSquareShopMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private FragmentSquareShopMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Passes 0 as the local field count because this binding observes nothing, which is why
        // onFieldChange has no cases; the casts must follow the superclass constructor's parameter
        // order, and each slot's cast must match the view type in the layout or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[14], (android.widget.RelativeLayout) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
                (android.widget.TextView) bindings[10], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[20], (android.widget.RelativeLayout) bindings[19], (androidx.recyclerview.widget.RecyclerView) bindings[27], (androidx.constraintlayout.widget.ConstraintLayout) bindings[25], (android.widget.RelativeLayout) bindings[16], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1], (android.widget.RelativeLayout) bindings[15], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[28], (androidx.recyclerview.widget.RecyclerView) bindings[29], (android.widget.RelativeLayout) bindings[26]);

        // executeBindings reaches every string through
        // mBindingComponent.getCommonBindingComponent(), so a missing binding component is
        // reported here at construction instead of at the first bind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.mboundView6 = (android.widget.TextView) bindings[6];
        // Clears the binding tags through which mapBindings located the tagged views; the root's
        // tag is then replaced by setRootTag.
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.menuEmptyView.setTag(null);
        this.orderBtn.setTag(null);
        this.rootView.setTag(null);
        this.sampleTitle.setTag(null);
        this.selectedItemText.setTag(null);
        this.selectedMenuText.setTag(null);
        this.shopmenuManageOrderHistroy.setTag(null);
        this.shopmenuManageSetting.setTag(null);
        this.shopmenuNormalOrderHistory.setTag(null);
        this.shopmenuNormalTitle.setTag(null);
        setRootTag(root);
        // Marks the strings dirty and schedules the first executeBindings, so the texts appear on
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Plain assignment is enough because 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // A nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
        }
        return false;
    }


    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so an invalidateAll arriving while bindings run
            // sets a fresh bit for the next pass instead of being wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0)
        {
            // mboundView6 and shopmenuManageSetting both receive R.string.do_setting, and both
            // order-history views receive R.string.shopmenu_order_history.
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.do_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.menu_sample_ex);
            this.mBindingComponent.getCommonBindingComponent().setString(this.menuEmptyView, R.string.not_exist_display_goods);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderBtn, R.string.try_order);
            this.mBindingComponent.getCommonBindingComponent().setString(this.sampleTitle, R.string.menu_sample_text);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectedItemText, R.string.selected_item);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectedMenuText, R.string.selected_menu);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuManageOrderHistroy, R.string.shopmenu_order_history);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuManageSetting, R.string.do_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuNormalOrderHistory, R.string.shopmenu_order_history);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuNormalTitle, R.string.shopmenu_normal_title_text);
        }
    }
}
