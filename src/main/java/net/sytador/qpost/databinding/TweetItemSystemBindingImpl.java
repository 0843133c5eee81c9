/*
 * Binds the tweet_item_system layout. The constructor maps the layout's views into a seven-slot
 * array, hands them to the base class and requests a first rebind. The only bound value is the
 * typeTitle text. It is set from the system_message string through the common binding component
 * whenever the single dirty bit is set.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemSystemBindingImpl extends TweetItemSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps views that have ids but no binding tag to array slots 2 to 6. Slot 0 is the
        // RelativeLayout root, and slot 1 is typeTitle, which is found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_margin, 2);
        sViewsWithIds.put(R.id.regist_date, 3);
        sViewsWithIds.put(R.id.card_layout, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.content, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TweetItemSystemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seven-slot array from the view tree before the private constructor
        // runs, so the base constructor can receive the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TweetItemSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Checks that a binding component exists, because executeBindings calls
        // getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and schedules the first executeBindings, so the title is filled
        // on the first pending bind.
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
            // Reads and clears the flags under the lock. A rebind requested while bindings run
            // then sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, R.string.system_message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
