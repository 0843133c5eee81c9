/*
 * Binds a StoreTweetInfo and a TweetViewModel onto the tweet_item_rulet_row views. Data supplies
 * the texts and images, the view model turns the registration time into the text of registDate,
 * and typeTitle gets a fixed string resource. The data and view-model setters OR a bit into
 * mDirtyFlags and request a rebind. executeBindings consumes those bits under the lock and
 * refreshes only the affected views. Position is stored but read by no binding here. Clicks on
 * contentInfo reach onItemClick on the view model through mCallback50.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemRuletRowBindingImpl extends TweetItemRuletRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings stores these id-only views at slots 9, 10 and 11, which is where the
        // constructor reads topMargin, priceLayout and goodsImage.
        sViewsWithIds.put(R.id.top_margin, 9);
        sViewsWithIds.put(R.id.price_layout, 10);
        sViewsWithIds.put(R.id.goods_image, 11);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView8;

    public TweetItemRuletRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 is the root, 1 to 8 are the views with bound expressions, and 9 to 11 are
        // the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TweetItemRuletRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Fails early without a CommonBindingComponent, because executeBindings uses it for
        // images, the paint flag and the typeTitle string.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.admonIcon.setTag(null);
        this.contentInfo.setTag(null);
        this.discountGoodsDiscountPrice.setTag(null);
        this.discountPrice.setTag(null);
        this.goodsContent.setTag(null);
        // The slot-8 image view has no id and shows the ImgPath image.
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.registDate.setTag(null);
        this.root.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which every mask in executeBindings includes, so the next pass
                // refreshes everything, including the one-time setup.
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
            if (21 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (6 == variableId) {
                setData((net.sytador.qpost.message.data.livesquare.StoreTweetInfo) variable);
            }
            else if (27 == variableId) {
                setViewModel((net.sytador.qpost.viewmodel.TweetViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings reads no position, so getPosition is the only reader.
        this.mPosition = Position;
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        // Bit 0x2 falls in masks 0xa and 0xe. New data refreshes texts, images, icon visibility
        // and the registration date.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TweetViewModel ViewModel) {
        // Bit 0x4 falls only in mask 0xe. For example, swapping the view model redoes just the
        // registDate text, not the data texts or images.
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
            // Copies and clears the flags in one locked step, so setters that run during the pass
            // leave bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMamemonImgUrl = null;
        java.lang.String dataImgPath = null;
        int dataMamemonImgUrlViewGONEViewVISIBLE = 0;
        boolean dataMamemonImgUrlIsEmpty = false;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        java.lang.String dataDiscountPrice = null;
        java.lang.String dataContent = null;
        java.lang.String viewModelGetCompareTimeByGMTDataRegDt = null;
        net.sytador.qpost.viewmodel.TweetViewModel viewModel = mViewModel;
        java.lang.String dataPrice = null;
        java.lang.String dataRegDt = null;

        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {

                // With null data, every string stays null, so the text views are cleared and
                // admonIcon ends up GONE.
                if (data != null) {
                    // read data.DiscountPrice
                    dataDiscountPrice = data.getDiscount_price();
                    // read data.Content
                    dataContent = data.getContent();
                    // read data.Price
                    dataPrice = data.getPrice();
                    // read data.MamemonImgUrl
                    dataMamemonImgUrl = data.getMamemonImgUrl();
                    // read data.ImgPath
                    dataImgPath = data.getImg_path();
                }

                // read (!TextUtils.isEmpty(data.MamemonImgUrl))
                dataMamemonImgUrlIsEmpty = (!android.text.TextUtils.isEmpty(dataMamemonImgUrl));
                if ((dirtyFlags & 0xaL) != 0) {
                    if (dataMamemonImgUrlIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read (!TextUtils.isEmpty(data.MamemonImgUrl)) ? (View.VISIBLE) : (View.GONE)
                dataMamemonImgUrlViewGONEViewVISIBLE = ((dataMamemonImgUrlIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs on a data change, a view-model change or a full refresh. Without a view model, the
        // date text is null. With null data, getCompareTimeByGMT receives a null date.
        if ((dirtyFlags & 0xeL) != 0) {


                if (data != null) {
                    // read data.RegDt
                    dataRegDt = data.getReg_dt();
                }


                if (viewModel != null) {
                    // read viewModel.getCompareTimeByGMT(data.RegDt)
                    viewModelGetCompareTimeByGMTDataRegDt = viewModel.getCompareTimeByGMT(dataRegDt);
                }
        }

        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            this.admonIcon.setVisibility(dataMamemonImgUrlViewGONEViewVISIBLE);
            mBindingComponent.getCommonBindingComponent().setImage(this.admonIcon, dataMamemonImgUrl, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountGoodsDiscountPrice, dataDiscountPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPrice, dataPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsContent, dataContent);
            mBindingComponent.getCommonBindingComponent().setImage(this.mboundView8, dataImgPath, null, 0, false, 0, 0, null, null, false);
        }
        // Constant setup that is applied only on invalidateAll: the click listener, the
        // strike-through on discountPrice and the rulet_chance string resource in typeTitle.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentInfo.setOnClickListener(mCallback50);
            mBindingComponent.getCommonBindingComponent().setPaintFlag(this.discountPrice, android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, net.sytador.qpost.R.string.rulet_chance);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Shows the view model's conversion of the registration time, not the raw RegDt value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registDate, viewModelGetCompareTimeByGMTDataRegDt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.TweetViewModel mViewModel = this.mViewModel;
        // data
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo mData = this.mData;



        // Clicks are dropped while no view model is set. The data passed is whatever was last set,
        // even if it is null.
        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            mViewModel.onItemClick(callbackArg_0, mData);
        }
    }
    // Listeners
    private final net.sytador.qpost.generated.callback.OnClickListener mCallback50;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): (!TextUtils.isEmpty(data.MamemonImgUrl)) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (!TextUtils.isEmpty(data.MamemonImgUrl)) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
