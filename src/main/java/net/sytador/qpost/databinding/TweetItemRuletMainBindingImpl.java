/*
 * Binds a StoreTweetInfo, an Integer position and a MainTweetViewModel onto the views held by the
 * TweetItemRuletMainBinding base class. Each setter stores its value, ORs one bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. Texts, images and the admon-icon and line-pass
 * visibility come from data alone, the group-buy views from the view model applied to data, and
 * the top padding from the view model applied to the position. A click on contentInfo goes through
 * mCallback18 to onItemClick on the view model, together with the current data.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements the click Listener so that mCallback18 can hand clicks on contentInfo back to this
 * binding's _internalCallbackOnClick.
 */
public class TweetItemRuletMainBindingImpl extends TweetItemRuletMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts these two id-only views into slots 11 and 12 of the bindings array,
        // which is where the constructor reads priceLayout and goodsImage.
        sViewsWithIds.put(R.id.price_layout, 11);
        sViewsWithIds.put(R.id.goods_image, 12);
    }
    // views
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public TweetItemRuletMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size: slots 0 to 10 hold the views with bound expressions (0 is
        // the root), and 11 and 12 hold the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TweetItemRuletMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange returning
        // false. Each cast picks the slot that feeds one base-class view field, so the slot
        // numbers must agree with sViewsWithIds and the layout.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Fails at construction when no CommonBindingComponent is supplied, because
        // executeBindings calls getCommonBindingComponent on mBindingComponent for images and
        // paint flags.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to locate each bound view.
        this.admonIcon.setTag(null);
        this.contentInfo.setTag(null);
        this.discountGoodsDiscountPrice.setTag(null);
        this.discountPrice.setTag(null);
        this.goodsContent.setTag(null);
        this.groupbyGoodsArrow.setTag(null);
        this.groupbyGoodsMaxQty.setTag(null);
        this.groupbyGoodsNowQty.setTag(null);
        // The views in slots 10 and 9 have no id, so they are kept privately. Slot 10's visibility
        // follows isLinePass, and slot 9 shows the ImgPath image.
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.root.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback18 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full invalidation so the first pass also installs the one-time
        // click listener and the strike-through flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8, which replaces the all-ones starting value. Every
                // mask tested in executeBindings contains 0x8, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x8L;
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
            // Routes a variable id to its typed setter. Each id is the same one that setter passes
            // to notifyPropertyChanged. An unknown id returns false and changes nothing. A value
            // of the wrong type throws ClassCastException at the cast.
            if (21 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (6 == variableId) {
                setData((net.sytador.qpost.message.data.livesquare.StoreTweetInfo) variable);
            }
            else if (27 == variableId) {
                setViewModel((net.sytador.qpost.viewmodel.MainTweetViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x1 appears only in masks 0xd and 0xf. For example, a new position makes only the
        // top padding be recomputed.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        // Bit 0x2 falls in masks 0xa and 0xe but not 0xd. New data therefore refreshes texts,
        // images, visibilities and the group-buy views, but not the top padding.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        // Bit 0x4 falls in masks 0xd and 0xe but not 0xa. A new view model therefore redoes the
        // group-buy views and the top padding, but not the data-only texts and images.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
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
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // sets fresh bits for another pass instead of having them wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.mPosition;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = this.mData;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = this.mViewModel;
        int positionUnboxed = 0;
        java.lang.String dataDiscountPrice = null;
        java.lang.String dataGroupPriceNowQty = null;
        java.lang.String dataContent = null;
        java.lang.String dataPrice = null;
        java.lang.String dataMamemonImgUrl = null;
        java.lang.String dataImgPath = null;
        boolean dataIsLinePass = false;
        boolean dataHasMamemonImgUrl = false;
        int dataMamemonImgUrlVisibility = 0;
        int dataIsLinePassVisibility = 0;
        java.lang.String viewModelGroupBuyMaxQty = null;
        boolean viewModelIsGroupBuyGoods = false;
        int viewModelIsGroupBuyGoodsVisibility = 0;
        boolean viewModelIsExistTopMargin = false;
        float viewModelTopMarginDimen = 0f;

        // Mask 0xd covers position, view model or a full refresh. safeUnbox turns a null position
        // into 0, so isExistTopMargin receives 0 in that case.
        if ((dirtyFlags & 0xdL) != 0) {
                // read safeUnbox(position)
                positionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // When data is null, every string stays null and isLinePass stays false. The line-pass
            // view is then VISIBLE and admonIcon GONE, because an empty MamemonImgUrl is hidden.
            if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    // read data.DiscountPrice
                    dataDiscountPrice = data.getDiscount_price();
                    // read data.GroupPriceNowQty
                    dataGroupPriceNowQty = data.getGroup_price_now_qty();
                    // read data.Content
                    dataContent = data.getContent();
                    // read data.Price
                    dataPrice = data.getPrice();
                    // read data.MamemonImgUrl
                    dataMamemonImgUrl = data.getMamemonImgUrl();
                    // read data.isLinePass
                    dataIsLinePass = data.isLinePass();
                    // read data.ImgPath
                    dataImgPath = data.getImg_path();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (dataIsLinePass) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read (!TextUtils.isEmpty(data.MamemonImgUrl))
                dataHasMamemonImgUrl = (!android.text.TextUtils.isEmpty(dataMamemonImgUrl));
                // read (data.isLinePass()) ? (View.GONE) : (View.VISIBLE)
                dataIsLinePassVisibility = ((dataIsLinePass) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if ((dirtyFlags & 0xaL) != 0) {
                    if (dataHasMamemonImgUrl) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read (!TextUtils.isEmpty(data.MamemonImgUrl)) ? (View.VISIBLE) : (View.GONE)
                dataMamemonImgUrlVisibility = ((dataHasMamemonImgUrl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                // With a null view model, isGroupBuyGoods stays false, so all three group-buy
                // views become GONE and the max-quantity text is null. The data is passed to the
                // view model even when it is null.
                if (viewModel != null) {
                    // read viewModel.getGroupBuyMaxQty(data)
                    viewModelGroupBuyMaxQty = viewModel.getGroupBuyMaxQty(data);
                    // read viewModel.isGroupBuyGoods(data)
                    viewModelIsGroupBuyGoods = viewModel.isGroupBuyGoods(data);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsGroupBuyGoods) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read (viewModel.isGroupBuyGoods(data)) ? (View.VISIBLE) : (View.GONE)
                viewModelIsGroupBuyGoodsVisibility = ((viewModelIsGroupBuyGoods) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // Reads the top-margin choice from the unboxed position. A true result picks
                // top_margin_case_30dp and a false result, or a null view model, picks
                // margin_none; getDimension returns either one in pixels.
                if (viewModel != null) {
                    // read viewModel.isExistTopMargin(position)
                    viewModelIsExistTopMargin = viewModel.isExistTopMargin(positionUnboxed);
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsExistTopMargin) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read (viewModel.isExistTopMargin(position)) ? (@dimen/top_margin_case_30dp) : (@dimen/margin_none)
                viewModelTopMarginDimen = ((viewModelIsExistTopMargin) ? (this.root.getResources().getDimension(R.dimen.top_margin_case_30dp)) : (this.root.getResources().getDimension(R.dimen.margin_none)));
            }
        }

        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // The admonIcon visibility is set from the MamemonImgUrl check, yet setImage still
            // receives the URL when it is null or empty.
            this.admonIcon.setVisibility(dataMamemonImgUrlVisibility);
            mBindingComponent.getCommonBindingComponent().setImage(this.admonIcon, dataMamemonImgUrl, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountGoodsDiscountPrice, dataDiscountPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPrice, dataPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsContent, dataContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupbyGoodsNowQty, dataGroupPriceNowQty);
            this.mboundView10.setVisibility(dataIsLinePassVisibility);
            mBindingComponent.getCommonBindingComponent().setImage(this.mboundView9, dataImgPath, null, 0, false, 0, 0, null, null, false);
        }
        // Runs only when 0x8 is set, which happens on invalidateAll. The listener and
        // strike-through flag never change, so they are not reapplied on ordinary data updates.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentInfo.setOnClickListener(mCallback18);
            mBindingComponent.getCommonBindingComponent().setPaintFlag(this.discountPrice, android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The arrow, max quantity and now quantity share one visibility. The text of
        // groupbyGoodsNowQty comes from data in the 0xa block, but its visibility is set here.
        if ((dirtyFlags & 0xeL) != 0) {
            this.groupbyGoodsArrow.setVisibility(viewModelIsGroupBuyGoodsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupbyGoodsMaxQty, viewModelGroupBuyMaxQty);
            this.groupbyGoodsMaxQty.setVisibility(viewModelIsGroupBuyGoodsVisibility);
            this.groupbyGoodsNowQty.setVisibility(viewModelIsGroupBuyGoodsVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The chosen dimension is applied as top padding of the root layout.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.root, viewModelTopMarginDimen);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.MainTweetViewModel mViewModel = this.mViewModel;
        // data
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo mData = this.mData;

        // A click is ignored while no view model is set. The fields are read at click time, so the
        // data passed is the latest one set, even if it has not been rebound yet, and it may be
        // null.
        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            mViewModel.onItemClick(callbackArg_0, mData);
        }
    }
    // Listeners
    private final net.sytador.qpost.generated.callback.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isGroupBuyGoods(data) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isGroupBuyGoods(data) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): (!TextUtils.isEmpty(data.MamemonImgUrl)) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (!TextUtils.isEmpty(data.MamemonImgUrl)) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): data.isLinePass() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): data.isLinePass() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.isExistTopMargin(position) ? @dimen/top_margin_case_30dp : @dimen/margin_none
        flag 11 (0x800L): viewModel.isExistTopMargin(position) ? @dimen/top_margin_case_30dp : @dimen/margin_none
    flag mapping end*/
}
