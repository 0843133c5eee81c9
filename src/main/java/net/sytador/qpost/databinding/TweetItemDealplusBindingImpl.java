/*
 * Locates the sixteen exposed views plus the root RelativeLayout by slot, and writes only one
 * value itself: the typeTitle text, from R.string.recommended_item through the
 * CommonBindingComponent. A static table maps fifteen view ids to slots 2 to 16, while slot 0 is
 * the root and slot 1 is typeTitle. With no variables and no observed fields, the only dirty bit
 * is 0x1, set by invalidateAll, so the title is written once per invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemDealplusBindingImpl extends TweetItemDealplusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array. For example, R.id.bazaar_price
    // goes to slot 6, which the constructor passes on as bazaarPrice.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_margin, 2);
    sViewsWithIds.put(R.id.regist_date, 3);
    sViewsWithIds.put(R.id.item_layout, 4);
    sViewsWithIds.put(R.id.goods_content, 5);
    sViewsWithIds.put(R.id.bazaar_price, 6);
    sViewsWithIds.put(R.id.discount_goods_layout, 7);
    sViewsWithIds.put(R.id.discount_goods_price, 8);
    sViewsWithIds.put(R.id.discount_goods_discount_price_arrow, 9);
    sViewsWithIds.put(R.id.discount_goods_discount_price, 10);
    sViewsWithIds.put(R.id.groupby_goods_layout, 11);
    sViewsWithIds.put(R.id.groupby_goods_price, 12);
    sViewsWithIds.put(R.id.groupby_goods_arrow, 13);
    sViewsWithIds.put(R.id.groupby_goods_now_qty, 14);
    sViewsWithIds.put(R.id.groupby_goods_max_qty, 15);
    sViewsWithIds.put(R.id.goods_image, 16);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public TweetItemDealplusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array size: the root at 0, typeTitle at 1 and the fifteen id-mapped views at 2 to
    // 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private TweetItemDealplusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the base constructor parameter in the same position. The
    // slot numbers here must stay in step with the id table above, or a view lands in the wrong
    // field or the cast fails.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (SYTADOR_ImageRoundedView) bindings[16]
        , (ImageView) bindings[13]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[12]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[3]
        , (View) bindings[2]
        , (TextView) bindings[1]
        );
    // Checks for a binding component up front, because executeBindings reaches setString through
    // mBindingComponent.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tags on the root and on typeTitle, the two views not found through the id table.
    this.mboundView0.setTag(null);
    this.typeTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses.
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
    // There are no variables to route, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x1, so typeTitle gets the string. A later
    // pass with no invalidation sees 0 and leaves typeTitle untouched.
    if ((dirtyFlags & 0x1L) != 0) {
      this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, R.string.recommended_item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
