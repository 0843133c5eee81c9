/*
 * Binds the profile_option_popup_view layout, which has no variables and no observed fields. Its
 * one dirty bit, 0x1, is set only by invalidateAll, and it makes executeBindings fill the three
 * option labels from string resources through the CommonBindingComponent. Because no input can
 * change, the labels are written on the first bind and again only after a later invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class ProfileOptionPopupViewBindingImpl extends ProfileOptionPopupViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because every view in this layout is found through its binding tag, none by id
        // alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProfileOptionPopupViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three option views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileOptionPopupViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields. Slots 1, 3 and 2 map to choose, delete and
        // take, so the argument order must follow this mapping, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction if no component providing CommonBindingComponent was passed, since
        // executeBindings dereferences it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.popupChoosePhoto.setTag(null);
        this.popupDeletePhoto.setTag(null);
        this.popupTakePhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests, so this triggers the label update.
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
        // No observed fields, so no change is ever reported and no rebind follows from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // The mask is snapshot and cleared under the lock so an invalidation arriving mid-bind is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only when 0x1 was set, in practice after the constructor's invalidateAll or any
        // later call to it.
        if ((dirtyFlags & 0x1L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.popupChoosePhoto, R.string.choose_photo);
                this.mBindingComponent.getCommonBindingComponent().setString(this.popupDeletePhoto, R.string.del);
                this.mBindingComponent.getCommonBindingComponent().setString(this.popupTakePhoto, R.string.take_photo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
