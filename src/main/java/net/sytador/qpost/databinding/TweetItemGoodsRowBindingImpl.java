/*
 * Concrete binding for a goods row layout whose root is a LinearLayout. It holds nine id views and
 * four variables: a MainTweetViewModel, a StoreTweetInfo and two Booleans, startIndex and
 * lastIndex. The public constructor looks up the views through mapBindings with the static
 * id-to-slot table, hands them to the parent in slot order 1 to 9, then calls invalidateAll. Each
 * setter records its value, sets its own bit in a four-bit dirty mask under the instance lock,
 * notifies observers and requests a rebind. executeBindings takes and clears that mask under the
 * same lock.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public class TweetItemGoodsRowBindingImpl extends TweetItemGoodsRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.discount_goods_discount_price, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.discount_price, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.goods_content, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.goods_image, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.groupby_goods_arrow, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.groupby_goods_max_qty, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.groupby_goods_now_qty, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.price_layout, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.sub_type_title, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TweetItemGoodsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root slot plus the nine id slots, so an id with a slot past 9 would not
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TweetItemGoodsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, which here matches slot
        // order. The casts throw ClassCastException if a view in the layout has a different type.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (CardView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All four bits belong to variables, so 0xF = 0x1 | 0x2 | 0x4 | 0x8 marks every
                // variable as changed.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are those each setter sends to notifyPropertyChanged: 27 for the view model, 6
        // for data, 25 for startIndex and 15 for lastIndex. Unknown ids return false with no
        // change, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((MainTweetViewModel) variable);
        }
        else if (6 == variableId) {
            setData((StoreTweetInfo) variable);
        }
        else if (25 == variableId) {
            setStartIndex((Boolean) variable);
        }
        else if (15 == variableId) {
            setLastIndex((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainTweetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Locked because executeBindings swaps the mask out under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setData(@Nullable StoreTweetInfo Data) {
        this.mData = Data;
        // Bits combine: starting from an empty mask, setData and then setLastIndex give 0x2 | 0x8
        // = 0xA.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setStartIndex(@Nullable Boolean StartIndex) {
        // A null Boolean is stored as is, and nothing here unboxes it.
        this.mStartIndex = StartIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setLastIndex(@Nullable Boolean LastIndex) {
        this.mLastIndex = LastIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the mask in one locked block means a setter racing with this
            // call marks a new bit rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): startIndex
        flag 3 (0x8L): lastIndex
    flag mapping end*/
    //end
}
