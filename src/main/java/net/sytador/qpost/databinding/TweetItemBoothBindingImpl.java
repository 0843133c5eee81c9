/*
 * Concrete binding for tweet_item_booth whose only data work is putting the not_read_noti string
 * into newTalkMsg. mapBindings fills seven slots: the root at 0, newTalkMsg at 1, and topMargin,
 * profile, name, badge and menuBtn at 2 to 6 from sViewsWithIds. The constructor casts the slots
 * in the order the base constructor expects. The text is written through the binding component's
 * CommonBindingComponent, so that component must be present when the binding is built.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemBoothBindingImpl extends TweetItemBoothBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_margin, 2);
        sViewsWithIds.put(R.id.profile, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.badge, 5);
        sViewsWithIds.put(R.id.menu_btn, 6);
    }

    public TweetItemBoothBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root, newTalkMsg and the five views listed with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TweetItemBoothBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // A null binding component is rejected here, because executeBindings calls
        // getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Only newTalkMsg and the root get their tags cleared; they are the two views not taken
        // from the id table.
        this.newTalkMsg.setTag(null);
        this.tweetItemBoothView.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives
        // mid-pass sets the bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1 and setVariable stores nothing, so the text is written once
        // per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.newTalkMsg, R.string.not_read_noti);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
