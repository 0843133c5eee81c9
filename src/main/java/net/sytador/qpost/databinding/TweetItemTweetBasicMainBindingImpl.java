/*
 * Keeps one tweet list row in step with three bound values: a position, a StoreTweetInfo and a
 * MainTweetViewModel. It records which of them changed in a bit mask and applies only the affected
 * view updates on the next binding pass. Each setter stores its value, sets its bit and asks for a
 * rebind. executeBindings then takes and clears the mask under the object lock, recomputes the top
 * padding from the view model and position, and refreshes the text, image and visibilities from
 * the data. Clicks on the content layout go through an OnClickListener callback into
 * _internalCallbackOnClick, which forwards them to the view model.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TweetItemTweetBasicMainBindingImpl extends TweetItemTweetBasicMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression; the numbers are their slots in the
        // bindings array, after the tagged slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.tweet_cardview_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_layout, 7);
    }

    private long mDirtyFlags;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView5;

    public TweetItemTweetBasicMainBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into an 8-slot array: tagged views fill slots 0 to 5 and the two
        // id-only views fill 6 and 7 as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TweetItemTweetBasicMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
        // Marks everything dirty while the views are wired; invalidateAll at the end narrows this
        // to the full-refresh bit 0x8.
        this.mDirtyFlags = -1L;
        // executeBindings calls getCommonBindingComponent for the image, so construction stops
        // with an exception when no binding component was supplied.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The layout tags that mapBindings used to find these views are no longer needed, so they
        // are cleared.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tweetImg.setTag(null);
        this.tweetMameq.setTag(null);
        this.tweetTitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; the listener is created
        // here but attached only when the full-refresh bit is processed.
        mCallback3 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the mask, so pending partial bits fold into one full
                // refresh; that refresh covers every binding because 0x8 is part of both 0xd and
                // 0xa.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row share
        // one pass.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the same ids each setter passes to notifyPropertyChanged. An unknown id
        // returns false so the caller knows the variable is not part of this layout, and a value
        // of the wrong type throws ClassCastException from the cast.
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
    public void setPosition(@androidx.annotation.Nullable java.lang.Integer Position) {
        // Only the top padding depends on position, so bit 0x1 reaches only the 0xd branch of
        // executeBindings.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@androidx.annotation.Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        // Bit 0x2 reaches only the 0xa branch: title, image and the two visibility changes.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        // The view model drives the top padding and is read again at click time, so the click path
        // sees a new value even before any rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count passed up is 0), so there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setter called during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        float viewModelPaddingTopAndroidDimenTopMarginCase37dpViewViewModelPaddingTopAndroidDimenMarginNoneTop = 0.0F;
        int dataLinePassViewGONEViewVISIBLE = 0;
        java.lang.String dataContent = null;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        int dataImgUrlEmptyViewVISIBLEViewGONE = 0;
        java.lang.String dataImagePath = null;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;

        boolean dataLinePass = false;
        java.lang.String dataImgUrl = null;
        boolean dataImgUrlEmpty = false;
        boolean viewModelExistTopMargin = false;

        // 0xd covers position, view model and full refresh. For example, after setPosition(3) the
        // mask is 0x1: 0x1 & 0xd is nonzero, so the padding is recomputed, while 0x1 & 0xa is
        // zero, so the data views are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                // With no view model the flag stays false, which gives margin_none padding; a null
                // position is unboxed by safeUnbox to 0.
                if (viewModel != null) {
                    // read viewModel.isExistTopMargin(position)
                    viewModelExistTopMargin = viewModel.isExistTopMargin(androidx.databinding.ViewDataBinding.safeUnbox(position));
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelExistTopMargin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.isExistTopMargin(position) ? @dimen/top_margin_case_37dp : @dimen/margin_none
            viewModelPaddingTopAndroidDimenTopMarginCase37dpViewViewModelPaddingTopAndroidDimenMarginNoneTop = ((viewModelExistTopMargin) ? (mboundView0.getResources().getDimension(net.sytador.qpost.R.dimen.top_margin_case_37dp)) : (mboundView0.getResources().getDimension(net.sytador.qpost.R.dimen.margin_none)));
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With null data the strings stay null and linePass stays false. The title is then
                // cleared, the image path is null, mboundView5 stays visible and tweetMameq is
                // hidden, because a null URL counts as empty.
                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                    // read data.mamemonImgUrl
                    dataImgUrl = data.getMamemonImgUrl();
                    // read data.linePass
                    dataLinePass = data.isLinePass();
                    // read data.img_path
                    dataImagePath = data.getImg_path();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataLinePass) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read data.linePass ? View.GONE : View.VISIBLE
            dataLinePassViewGONEViewVISIBLE = ((dataLinePass) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            // read TextUtils.isEmpty(data.mamemonImgUrl)
            dataImgUrlEmpty = android.text.TextUtils.isEmpty(dataImgUrl);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataImgUrlEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read TextUtils.isEmpty(data.mamemonImgUrl) ? View.GONE : View.VISIBLE
            dataImgUrlEmptyViewVISIBLEViewGONE = ((dataImgUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.contentLayout.setOnClickListener(mCallback3);
        }
        // Padding is written whenever any of the three 0xd bits is set, even if the computed value
        // is unchanged.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelPaddingTopAndroidDimenTopMarginCase37dpViewViewModelPaddingTopAndroidDimenMarginNoneTop);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView5.setVisibility(dataLinePassViewGONEViewVISIBLE);
            // Image loading is handed to CommonBindingComponent with the data's img_path; the
            // remaining arguments are fixed here.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.tweetImg, dataImagePath, null, 0, false, 0, 0, null, null, false);
            this.tweetMameq.setVisibility(dataImgUrlEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tweetTitle, dataContent);
        }
    }
    private final android.view.View.OnClickListener mCallback3;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current fields at click time rather than values captured at bind time, so a
        // click reflects the latest data and view model. With no view model the click is dropped,
        // and null data is passed on as is.
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        boolean viewModelNotNull = false;



        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {




            viewModel.onItemClick(callbackArg_0, data);
        }
    }
}
