/*
 * Turns a StoreTweetInfo, a MainTweetViewModel and a list position into text, images, colors,
 * visibilities and top padding, and forwards clicks on the root to the view model. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under a lock and recomputes only the groups that depend on them. Bit 0x8, set
 * by invalidateAll, forces every group and also attaches the click listener. Clicks go through
 * mCallback45 into _internalCallbackOnClick, which reads the current fields, so a click after a
 * rebind sees the new item.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemCastMainBindingImpl extends TweetItemCastMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card and the info layout are found by id; slots 0 to 8 hold the views that the
        // binding writes to.
        sViewsWithIds.put(R.id.cast_big_layout, 9);
        sViewsWithIds.put(R.id.content_info, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback45;

    public TweetItemCastMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size for slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TweetItemCastMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Rejects a null binding component, which executeBindings would otherwise dereference for
        // setImage, setDrawableStart and setBackgroundResourceId.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.castBigContent.setTag(null);
        this.castBigImg.setTag(null);
        this.castBigLikeCnt.setTag(null);
        this.castBigWatchCnt.setTag(null);
        this.castNews.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone still reaches every group, since the masks 0xa, 0xd and 0xe all contain
            // it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps numeric variable ids to the typed setters: 21 position, 6 data, 27 viewModel; an
        // unknown id returns false and changes nothing.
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
        // The value is stored before the flag is set, so a pass that sees 0x1 also reads the new
        // position.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        // Bit 0x2 drives the plain data group (mask 0xa) and, through mask 0xe, everything the
        // view model derives from data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        // Bit 0x4 reruns both view-model groups (0xe and 0xd) but not the plain data texts, which
        // do not use the view model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so every computation in this pass uses the same three values
        // even if a setter runs meanwhile.
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        boolean viewModelIsExistTopMarginSafeUnboxPosition = false;
        float viewModelIsExistTopMarginPaddingTop = 0.0f;
        java.lang.String url = null;
        java.lang.String content = null;
        java.lang.String likeCnt = null;
        java.lang.String watchCnt = null;
        java.lang.String imgPath = null;
        boolean linePass = false;
        int linePassVisibility = 0;
        java.lang.String viewModelGetCastNews = null;
        boolean viewModelIsCastTypeRecordData = false;
        int viewModelGetCastNewsIcon = 0;
        java.lang.String viewModelGetCastTagText = null;
        boolean viewModelIsPreviewCast = false;
        int viewModelGetCastTagResource = 0;
        boolean viewModelIsThumbnailVideoUrl = false;
        int castNewsTextColor = 0;
        int castTypeRecordCountVisibility = 0;
        int castTypeRecordNewsVisibility = 0;
        int thumbnailVisibility = android.view.View.GONE;

        // 0xd means position, viewModel or the first pass; e.g. setPosition alone gives dirtyFlags
        // 0x1, so only this unboxing and the padding group run.
        if ((dirtyFlags & 0xdL) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxPosition = safeUnbox(position);
        }
        // url is read whenever the view-model group runs, even after a viewModel-only change,
        // because isThumbnailVideo needs it.
        if ((dirtyFlags & 0xeL) != 0) {
            if (data != null) {
                url = data.getUrl();
            }
            // 0xa means data or the first pass; a viewModel-only change skips these reads, and
            // their results are applied only under the same mask.
            if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    content = data.getContent();
                    likeCnt = data.getLike_cnt();
                    linePass = data.isLinePass();
                    imgPath = data.getImg_path();
                    watchCnt = data.getWatchCnt();
                }
                // With data null, linePass stays false, so the divider mboundView8 ends up
                // VISIBLE.
                if (linePass) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
                // the divider is hidden for LINE pass items
                linePassVisibility = linePass ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                // With viewModel null every result keeps its default: counts GONE, news line
                // VISIBLE, thumbnail GONE and the news text in the live color.
                if (viewModel != null) {
                    // read viewModel.getCastTagResource(data)
                    viewModelGetCastTagResource = viewModel.getCastTagResource(data);
                    // read viewModel.getCastTagText(data)
                    viewModelGetCastTagText = viewModel.getCastTagText(data);
                    // read viewModel.isCastTypeRecord(data)
                    viewModelIsCastTypeRecordData = viewModel.isCastTypeRecord(data);
                    // read viewModel.isThumbnailVideo(url)
                    viewModelIsThumbnailVideoUrl = viewModel.isThumbnailVideo(url);
                    // read viewModel.getCastNews(data)
                    viewModelGetCastNews = viewModel.getCastNews(data);
                    // read viewModel.isPreviewCast(data)
                    viewModelIsPreviewCast = viewModel.isPreviewCast(data);
                    // read viewModel.getCastNewsIcon(data)
                    viewModelGetCastNewsIcon = viewModel.getCastNewsIcon(data);
                }
                if (viewModelIsCastTypeRecordData) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
                if (viewModelIsThumbnailVideoUrl) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
                if (viewModelIsPreviewCast) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
                // recorded casts show like/watch counts instead of the news line
                castTypeRecordCountVisibility = viewModelIsCastTypeRecordData ? android.view.View.VISIBLE : android.view.View.GONE;
                castTypeRecordNewsVisibility = viewModelIsCastTypeRecordData ? android.view.View.GONE : android.view.View.VISIBLE;
                thumbnailVisibility = viewModelIsThumbnailVideoUrl ? android.view.View.VISIBLE : android.view.View.GONE;
                // The color is resolved against castNews's resources: the preview color when
                // isPreviewCast is true, otherwise the live color.
                castNewsTextColor = ((viewModelIsPreviewCast) ? (getColorFromResource(this.castNews, R.color.tweet_cast_preview_news_color)) : (getColorFromResource(this.castNews, R.color.tweet_cast_live_news_color)));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isExistTopMargin(safeUnbox(position))
                    viewModelIsExistTopMarginSafeUnboxPosition = viewModel.isExistTopMargin(androidxDatabindingViewDataBindingSafeUnboxPosition);
                }
                if (viewModelIsExistTopMarginSafeUnboxPosition) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // true selects the top_margin_case_35dp dimension in pixels and false selects
                // margin_none; setPaddingTop applies the value under the same 0xd mask.
                viewModelIsExistTopMarginPaddingTop = ((viewModelIsExistTopMarginSafeUnboxPosition) ? (mboundView0.getResources().getDimension(R.dimen.top_margin_case_35dp)) : (mboundView0.getResources().getDimension(R.dimen.margin_none)));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castBigContent, content);
            // Only imgPath varies; the remaining setImage arguments are the same fixed nulls,
            // zeros and false for every item.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.castBigImg, imgPath, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castBigLikeCnt, likeCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castBigWatchCnt, watchCnt);
            this.mboundView8.setVisibility(linePassVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The counts take one visibility and castNews the opposite, so either the counts or
            // the news line shows, never both.
            this.castBigLikeCnt.setVisibility(castTypeRecordCountVisibility);
            this.castBigWatchCnt.setVisibility(castTypeRecordCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castNews, viewModelGetCastNews);
            this.castNews.setTextColor(castNewsTextColor);
            this.mBindingComponent.getCommonBindingComponent().setDrawableStart(this.castNews, viewModelGetCastNewsIcon);
            this.castNews.setVisibility(castTypeRecordNewsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGetCastTagText);
            this.mBindingComponent.getCommonBindingComponent().setBackgroundResourceId(this.mboundView2, viewModelGetCastTagResource);
            this.mboundView3.setVisibility(thumbnailVisibility);
        }
        // Only invalidateAll sets 0x8, so the listener is attached in that pass and stays on the
        // root across later data rebinds.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The padding is set after the click listener in the same pass and changes only when
            // position or viewModel changes.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelIsExistTopMarginPaddingTop);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;



        // The fields are read at click time and sourceId is not checked, since mCallback45 is the
        // only callback; a null viewModel drops the click, while null data is still passed on to
        // onItemClick.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, data);
        }
    }
    // dirty flag: 0x1 position, 0x2 data, 0x4 viewModel, 0x8 one-time bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
}
