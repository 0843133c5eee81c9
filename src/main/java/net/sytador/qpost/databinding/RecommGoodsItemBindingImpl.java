/*
 * Binds a recommended goods row: on a full refresh it puts a click listener on itemBox and fills
 * the text view in slot 2 with the recommend_add_goods string through the CommonBindingComponent's
 * setString. Setting the view model (bit 0x2) or the goods (bit 0x4) records a bit and requests a
 * rebind, but executeBindings acts only on bit 0x8, so those passes change no view. A click reads
 * the current view model and goods and hands them, with the root view's Context, to
 * gotoRecommGoods.
 */
package net.sytador.qpost.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.view.CommonBindingComponent;

public class RecommGoodsItemBindingImpl extends RecommGoodsItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // thumbImage and iconImage take slots 3 and 4; slots 0 to 2 hold the root, itemBox and the
        // text view.
        sViewsWithIds.put(R.id.thumbImage, 3);
        sViewsWithIds.put(R.id.iconImage, 4);
    }

    @Nullable
    private final View.OnClickListener mCallback56;
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // State change dirty flag
    private long mDirtyFlags = -1L;

    public RecommGoodsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 5 slots, indexed 0 to 4 as used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecommGoodsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[3]
        );
        // Throws if the binding component is null, because executeBindings calls
        // getCommonBindingComponent on it; inflate must get such a component directly or as the
        // default.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.itemBox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 outright, since the only step in executeBindings is guarded by that bit
            // alone.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps 21 to setPosition, 27 to setViewModel and 8 to setGoods; any other id returns
        // false, and a mismatched value type throws ClassCastException.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (27 == variableId) {
            setViewModel((CastStartViewModel) variable);
        } else if (8 == variableId) {
            setGoods((GoodsInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Stores without setting a bit or requesting a rebind, so the position has no effect on
        // the views.
        this.mPosition = Position;
    }

    @Override
    public void setViewModel(@Nullable CastStartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is not tested in executeBindings, so this rebind only clears the flag; the
            // new view model takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setGoods(@Nullable GoodsInfo Goods) {
        this.mGoods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps any bit set during the pass for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CastStartViewModel viewModel = mViewModel;
        GoodsInfo goods = mGoods;

        // Only a full refresh does work; e.g. flags 0x6 after setting both variables fail this
        // test and update nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemBox.setOnClickListener(mCallback56);
            // Sets the label from a string resource through the component rather than from any
            // bound value, so it does not depend on goods.
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.recommend_add_goods);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CastStartViewModel viewModel = mViewModel;
        // getRoot().getContext()
        Context getRootContext = null;
        // getRoot()
        View getRoot = null;
        // goods
        GoodsInfo goods = mGoods;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is dropped; goods is passed even when null.
        if (viewModelJavaLangObjectNull) {


            getRoot = getRoot();

            // The Context is the one the row's root view was inflated with.
            getRootContext = getRoot.getContext();

            viewModel.gotoRecommGoods(getRootContext, goods);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
