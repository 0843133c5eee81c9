/*
 * Concrete binding for the goods group layout. It finds the layout's views, including a nested
 * goods-row binding, and pushes position, view model and data into them. Each setter ORs a bit
 * into mDirtyFlags under the object lock and requests a rebind. executeBindings later snapshots
 * and clears those bits, then recomputes only the outputs whose inputs changed. Position and view
 * model set the root's top padding through isExistTopMargin. View model and data send the tweet
 * list to CommonBindingComponent.addView, and data alone sets mboundView2's visibility. The nested
 * row binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public class TweetItemGoodsGroupBindingImpl extends TweetItemGoodsGroupBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots match the five-entry bindings array; the included tweet_item_goods_row layout
    // sits inside slot 1, the LinearLayout, and its binding is stored in slot 3.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"tweet_item_goods_row"},
            new int[] {3},
            new int[] {net.sytador.qpost.R.layout.tweet_item_goods_row});
    sViewsWithIds = new android.util.SparseIntArray();
    // content_info is the only view mapped by id and lands in slot 4, which the constructor passes
    // up as contentInfo.
    sViewsWithIds.put(net.sytador.qpost.R.id.content_info, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @Nullable
  private final net.sytador.qpost.databinding.TweetItemGoodsRowBinding mboundView11;
  @NonNull
  private final android.view.View mboundView2;

  public TweetItemGoodsGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array as follows: 0 root RelativeLayout, 1 LinearLayout, 2 plain View,
    // 3 row binding, 4 CardView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TweetItemGoodsGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because no observable fields are watched; this matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[4]
      , (android.widget.RelativeLayout) bindings[0]
      );
    // Checked up front because executeBindings calls getCommonBindingComponent().addView on the
    // binding component.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (net.sytador.qpost.databinding.TweetItemGoodsRowBinding) bindings[3];
    // Registers the row binding as a child of this binding; invalidateAll, hasPendingBindings and
    // executeBindings below also reach it.
    setContainedBinding(this.mboundView11);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.root.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is a bit shared by every mask tested in executeBindings (0xb, 0xc and 0xe), so the
        // next pass recomputes every output. Plain assignment is enough because it already covers
        // the variable bits.
        mDirtyFlags = 0x8L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if either this binding or the nested row binding still has dirty bits.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is the one the matching setter passes to notifyPropertyChanged: 21 for position, 27
    // for view model, 6 for data. Unknown ids return false and change nothing.
    if (21 == variableId) {
      setPosition((Integer) variable);
    }
    else if (27 == variableId) {
      setViewModel((MainTweetViewModel) variable);
    }
    else if (6 == variableId) {
      setData((StoreTweetInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    // Bit 0x1 is set under the same lock executeBindings uses to read and clear the flags, so a
    // change made during a pass survives for the next pass.
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MainTweetViewModel ViewModel) {
    // Bit 0x2 feeds both the padding (mask 0xb) and the addView call (mask 0xe).
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable StoreTweetInfo Data) {
    // Bit 0x4 feeds the addView call (mask 0xe) and the visibility (mask 0xc), but not the
    // padding.
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested row binding follows the same lifecycle owner.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying then zeroing under the lock means setters called while this pass runs set fresh bits
    // instead of being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    boolean existTopMargin = false;
    int androidDatabindingViewDataBindingSafeUnboxPosition = 0;
    int androidxDatabindingViewGoneRoleCorbGoodsTypePromotionRoleCorbLivePlacePopup = 0;
    net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
    java.util.ArrayList<net.sytador.qpost.message.data.livesquare.StoreTweetInfo> rolePopupTweetRowListTweetList = null;
    net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
    boolean roleCorbGoodsTypePromotionLinePass = false;
    float topMarginCaseDp = 0f;

    // Mask 0xb covers position, view model and full refresh. For example, setPosition alone leaves
    // 0x1, and 0x1 & 0xb = 1, so the pass runs; setData alone leaves 0x4, and 0x4 & 0xb = 0, so it
    // is skipped. safeUnbox turns a null position into 0.
    if ((dirtyFlags & 0xbL) != 0) {



            // read Position.intValue()
            androidDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
    }
    // 0xb's bits all lie inside 0xf, so this test passes exactly when dirtyFlags & 0xb is nonzero.
    if (((dirtyFlags & 0xfL) != 0) && ((dirtyFlags & 0xbL) != 0)) {



                // A null view model leaves existTopMargin false, which selects
                // R.dimen.margin_none.
                if (viewModel != null) {
                    // read ViewModel.isExistTopMargin(Position.intValue())
                    existTopMargin = viewModel.isExistTopMargin(androidDatabindingViewDataBindingSafeUnboxPosition);
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(existTopMargin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read existTopMargin ? R.dimen.top_margin_case_30dp : R.dimen.margin_none
                    topMarginCaseDp = existTopMargin ? root.getResources().getDimension(R.dimen.top_margin_case_30dp) : root.getResources().getDimension(R.dimen.margin_none);
    }
    // The tweet list is rebuilt when the view model changes too, because addView takes both the
    // view model and the list.
    if (((dirtyFlags & 0xeL) != 0)) {


                // Null data leaves the list null, and it is still passed to addView.
                if (data != null) {
                    // read Data.getTweetList()
                    rolePopupTweetRowListTweetList = data.getTweetList();
                }
            // Mask 0xc is data plus full refresh. Null data leaves isLinePass false, which gives
            // View.VISIBLE.
            if((dirtyFlags & 0xcL) != 0) {

                    if (data != null) {
                        // read Data.isLinePass()
                        roleCorbGoodsTypePromotionLinePass = data.isLinePass();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(roleCorbGoodsTypePromotionLinePass) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read Data.isLinePass() ? View.GONE : View.VISIBLE
                        androidxDatabindingViewGoneRoleCorbGoodsTypePromotionRoleCorbLivePlacePopup = ((roleCorbGoodsTypePromotionLinePass) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Runs for any change to the view model or data, even when the list is null.
        this.mBindingComponent.getCommonBindingComponent().addView(this.mboundView1, viewModel, rolePopupTweetRowListTweetList);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // mboundView2 becomes GONE only when data.isLinePass() is true.
        this.mboundView2.setVisibility(androidxDatabindingViewGoneRoleCorbGoodsTypePromotionRoleCorbLivePlacePopup);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        // getDimension returned pixels, and the value is applied as the root's top padding, not as
        // a margin.
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.root, topMarginCaseDp);
    }
    // Runs the row binding's pending work inside this pass, after the parent's views are updated.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Position
      flag 1 (0x2L): ViewModel
      flag 2 (0x4L): Data
      flag 3 (0x8L): null
      flag 4 (0x10L): Data.isLinePass() ? View.GONE : View.VISIBLE (false)
      flag 5 (0x20L): Data.isLinePass() ? View.GONE : View.VISIBLE (true)
      flag 6 (0x40L): existTopMargin ? R.dimen.top_margin_case_30dp : R.dimen.margin_none (false)
      flag 7 (0x80L): existTopMargin ? R.dimen.top_margin_case_30dp : R.dimen.margin_none (true)
   flag mapping end*/
}
