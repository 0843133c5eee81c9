/*
 * Concrete binding for the add_const_dialog layout that holds no variables and observes nothing,
 * so its only work is setting three TextViews' text from string resources through the binding
 * component. The constructor maps the views, clears their tags and calls invalidateAll, which sets
 * the single dirty bit. executeBindings then clears that bit and writes the strings, and later
 * passes do this again only after another invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class AddConstDialogBindingImpl extends AddConstDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression take slots 4 to 8, after the root at 0 and the three
        // text views at 1 to 3, which gives the 9-slot array used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_layout, 4);
        sViewsWithIds.put(R.id.fab_friends, 5);
        sViewsWithIds.put(R.id.fab_request, 6);
        sViewsWithIds.put(R.id.newIcon, 7);
        sViewsWithIds.put(R.id.fab_buddy, 8);
    }

    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private long mDirtyFlags;

    public AddConstDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddConstDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed slots, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[0]
            );
        // All bits are set only until invalidateAll at the end of the constructor narrows them to
        // 0x1.
        this.mDirtyFlags = -1L;
        // Fails fast without a component, since executeBindings calls getCommonBindingComponent on
        // it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // This layout declares no variables, yet every id reports success and nothing is stored.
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
        // 0x1 is the only bit and only invalidateAll sets it, so the labels are written on the
        // first pass and after each explicit invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.add_qfriends);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.request_friend_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.create_new_buddylink);
        }
    }
}
