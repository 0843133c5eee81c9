/*
 * Binds a StoreTweetInfo item, its position and a MainTweetViewModel onto a story card. It sets
 * the content text, the image, the like and comment counts, and a video badge; it shows
 * mboundView6 unless data.isLinePass() is true; and it picks a top padding per position. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * copies and clears the flags and updates only the views whose inputs changed, using masks built
 * from those bits. A click on the root goes through mCallback34 to _internalCallbackOnClick, which
 * forwards it to the view model.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemStoryMainBindingImpl extends TweetItemStoryMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the card and the content container need an id lookup. Slots 0 to 6 are the views whose
     * tags are cleared in the constructor, and slot 6 is kept in mboundView6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.story_big_layout, 7);
        sViewsWithIds.put(R.id.content_info, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback34;

    public TweetItemStoryMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TweetItemStoryMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // mboundView6 is not passed to the base class, so this class keeps it; clearing the tags
        // removes the layout's binding markers from the views.
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.rootView.setTag(null);
        this.storyBigCommentCnt.setTag(null);
        this.storyBigContent.setTag(null);
        this.storyBigImg.setTag(null);
        this.storyBigLikeCnt.setTag(null);
        this.storyBigVideoStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind. It is part of every mask in executeBindings, so every
                // view is refreshed.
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
        // Ids 21, 6 and 27 are the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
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
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is position, 0x2 is data and 0x4 is the view model; OR keeps bits from
            // earlier setters that have not been rebound yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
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

    /**
     * Example: after setData alone, dirtyFlags is 0x2. Since 0x2 & 0xd is 0, the padding is left
     * alone. Since 0x2 & 0xe and 0x2 & 0xa are nonzero, the counts, text, image, badge and
     * mboundView6 are refreshed. The click listener, tied to 0x8, is not set again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        boolean dataVideoYnIsTruevideoYnEmpty = false;
        java.lang.String dataComment_cnt = null;
        java.lang.String dataLike_cnt = null;
        boolean dataIsLinePass = false;
        float topPadding = 0f;
        java.lang.String dataImg_path = null;
        boolean viewModelIsExistTopMarginPosition = false;
        java.lang.String viewModelGetCheckEmptyCntTextDataLike_cnt = null;
        int dataLinePassInt8Int0 = 0;
        java.lang.String viewModelGetCheckEmptyCntTextDataComment_cnt = null;
        java.lang.String dataContent = null;
        java.lang.String dataVideo_yn = null;

        // 0xd covers position, view model or full rebind, which are the inputs of the top padding.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null position unboxes to 0, so isExistTopMargin is then asked about position
                // 0.
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
                // Without a view model the flag stays false, and the padding falls back to
                // R.dimen.margin_none.
                if (viewModel != null) {
                    // read viewModel.isExistTopMargin(androidxDatabindingViewDataBindingSafeUnboxPosition)
                    viewModelIsExistTopMarginPosition = viewModel.isExistTopMargin(androidxDatabindingViewDataBindingSafeUnboxPosition);
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsExistTopMarginPosition) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.isExistTopMargin(androidxDatabindingViewDataBindingSafeUnboxPosition) ? @dimen/top_margin_case_35dp : @dimen/margin_none
                topPadding = ((viewModelIsExistTopMarginPosition) ? (this.rootView.getResources().getDimension(R.dimen.top_margin_case_35dp)) : (this.rootView.getResources().getDimension(R.dimen.margin_none)));
        }
        // 0xe also includes data, because the counts come from data and are formatted by the view
        // model.
        if ((dirtyFlags & 0xeL) != 0) {



                    if (data != null) {
                        // read data.getComment_cnt()
                        dataComment_cnt = data.getComment_cnt();
                        // read data.getLike_cnt()
                        dataLike_cnt = data.getLike_cnt();
                    }
                    // Runs even when data is null, in which case getCheckEmptyCntText receives
                    // null for both counts.
                    if (viewModel != null) {
                        // read viewModel.getCheckEmptyCntText(data.getComment_cnt())
                        viewModelGetCheckEmptyCntTextDataComment_cnt = viewModel.getCheckEmptyCntText(dataComment_cnt);
                        // read viewModel.getCheckEmptyCntText(data.getLike_cnt())
                        viewModelGetCheckEmptyCntTextDataLike_cnt = viewModel.getCheckEmptyCntText(dataLike_cnt);
                    }
        }
        // 0xa covers only data or a full rebind, because these values depend on data alone.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.isLinePass()
                    dataIsLinePass = data.isLinePass();
                    // read data.getImg_path()
                    dataImg_path = data.getImg_path();
                    // read data.getContent()
                    dataContent = data.getContent();
                    // read data.getVideo_yn()
                    dataVideo_yn = data.getVideo_yn();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataIsLinePass) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read data.isLinePass() ? View.GONE : View.VISIBLE
                dataLinePassInt8Int0 = dataIsLinePass ? android.view.View.GONE : android.view.View.VISIBLE;




                // read QUtil.safeEqualYn(data.getVideo_yn())
                dataVideoYnIsTruevideoYnEmpty = net.sytador.qpost.util.QUtil.safeEqualYn(dataVideo_yn);
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataVideoYnIsTruevideoYnEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView6.setVisibility(dataLinePassInt8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyBigContent, dataContent);
            // Loads img_path into storyBigImg through the common component; with null data the
            // path is null.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.storyBigImg, dataImg_path, null, 0, false, 0, 0, null, null, false);
            this.storyBigVideoStatus.setVisibility((dataVideoYnIsTruevideoYnEmpty) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Only a full rebind sets the listener, because the listener object never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootView.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // getDimension returns pixels, so the padding is R.dimen.top_margin_case_35dp when
            // isExistTopMargin was true and R.dimen.margin_none otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootView, topPadding);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyBigCommentCnt, viewModelGetCheckEmptyCntTextDataComment_cnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyBigLikeCnt, viewModelGetCheckEmptyCntTextDataLike_cnt);
        }
    }

    /**
     * mCallback34 calls this for a click on the root, and it is the only listener, so sourceId is
     * always 1 and is not checked. data is passed even when null, and nothing happens without a
     * view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
