/*
 * Concrete binding for the store change popup: the constructor maps the fourteen views of the
 * layout, checks that a binding component is present, and schedules the first binding pass.
 * executeBindings then passes each of ten text views, with its string resource, to the component's
 * setString. Only a full invalidation (bit 0x2) triggers that work, and no LiveData or observable
 * field is watched, so the texts are set once per invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class StoreChangePopupBindingImpl extends StoreChangePopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three circle views are looked up by id, at indexes 11 to 13; the other views
        // are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveorder_circle, 11);
        sViewsWithIds.put(R.id.affiliate_circle, 12);
        sViewsWithIds.put(R.id.link_circle, 13);
    }

    public StoreChangePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array, index 0 being the root
        // linear layout and the rest placed by tag or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StoreChangePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; each array index picks the view for
        // the matching base-constructor parameter, for example bindings[12] becomes
        // affiliateCircle and bindings[0] bottomLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // executeBindings calls getCommonBindingComponent on mBindingComponent, so a null
        // component is rejected here at construction rather than during the first pass.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the binding tags mapBindings used to find these views; the circles were found by
        // id and are not cleared.
        this.affiliateSub.setTag(null);
        this.affiliateTitle.setTag(null);
        this.bottomLayout.setTag(null);
        this.changeNotice.setTag(null);
        this.changeSubTitle.setTag(null);
        this.changeTitle.setTag(null);
        this.linkSub.setTag(null);
        this.linkTitle.setTag(null);
        this.liveorderSub.setTag(null);
        this.liveorderTitle.setTag(null);
        this.storeNoticeButton.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so the all-ones starting value of mDirtyFlags is
                // replaced by the one bit executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id the other bindings pass to notifyPropertyChanged for the view model;
        // any other id returns false so the caller knows the variable was not taken.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Only stores the reference; unlike the cover layout binding it sets no dirty bit and
        // requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so an invalidation arriving during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll; the texts are fixed resources and depend on no
        // variable.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.affiliateSub, R.string.change_affiliate_sub);
            this.mBindingComponent.getCommonBindingComponent().setString(this.affiliateTitle, R.string.affiliate_goods);
            this.mBindingComponent.getCommonBindingComponent().setString(this.changeNotice, R.string.change_store_notice);
            this.mBindingComponent.getCommonBindingComponent().setString(this.changeSubTitle, R.string.change_store_sub_type);
            this.mBindingComponent.getCommonBindingComponent().setString(this.changeTitle, R.string.change_livestore_type);
            this.mBindingComponent.getCommonBindingComponent().setString(this.linkSub, R.string.change_link_sub);
            this.mBindingComponent.getCommonBindingComponent().setString(this.linkTitle, R.string.link);
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveorderSub, R.string.change_liveorder_sub);
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveorderTitle, R.string.live_order);
            this.mBindingComponent.getCommonBindingComponent().setString(this.storeNoticeButton, R.string.change_button);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
