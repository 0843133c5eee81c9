/*
 * Pushes a survey item's StoreTweetInfo and a MainTweetViewModel into the tweet_item_survey_main
 * views and routes card clicks back to the view model. Each setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Bit 0x1 marks the position, 0x2 the data, 0x4 the
 * view model and 0x8 a full invalidate, which every mask used below includes. The click listener
 * made in the constructor calls _internalCallbackOnClick, which reads the data and view model at
 * click time, not at bind time.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TweetItemSurveyMainBindingImpl extends TweetItemSurveyMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 10 of the bindings array hold views looked up by id only so the base fields
        // can reference them; no expression in executeBindings updates them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.content_line, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.price_layout, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.gubun_line, 10);
    }
    /**
     * The view at slot 7 has no field in the base class, so only this class holds it;
     * executeBindings sets its visibility from data.isLinePass().
     */
    @NonNull
    private final android.view.View mboundView7;
    /**
     * Created once in the constructor and attached to contentInfo only when bit 0x8 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;
    public TweetItemSurveyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 11 slots, 0 to 10, matching the
        // highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TweetItemSurveyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, for example slot 0 is the
        // RelativeLayout root and slot 1 the contentInfo card; a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Throws during construction if no binding component was supplied, since executeBindings
        // calls getCommonBindingComponent() on it for the image and string setters.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the tag on each view once it has been mapped into the bindings array.
        this.admonIcon.setTag(null);
        this.applicantCnt.setTag(null);
        this.brandmonRewardText.setTag(null);
        this.contentInfo.setTag(null);
        this.eventDate.setTag(null);
        this.goodsContent.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.root.setTag(null);
        // Attaches this binding to the root view so a later lookup of that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback14 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; without it the fixed reward text and the click listener
        // would not be set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x8 alone already selects every branch in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the 0x8 left by the constructor before the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter: 21 to setPosition, 6 to setData and 27 to
        // setViewModel. Any other id returns false and changes nothing, and a value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((Integer) variable);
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
    public void setPosition(@Nullable Integer Position) {
        // Stores the value before marking bit 0x1, so the pass that consumes the bit reads the new
        // position.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the position changed;
        // requestRebind then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        // Bit 0x2 falls in masks 0xa and 0xe, so new data refreshes the icon, content and line
        // views and also the date and applicant texts, which the view model computes from data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        // Bit 0x4 falls in masks 0xd and 0xe, so a new view model recomputes the top padding and
        // the date and applicant texts but leaves the data-only views alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 passed to the base
        // constructor, so this never asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String dataContent = null;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        float viewModelIsExistTopMarginPositionViewTopPadding = 0;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        java.lang.String viewModelGetSurveyApplicantCntDataApplicantCntResourceGet = null;
        boolean dataLinePass = false;
        int dataLinePassViewInvisibleViewVisible = 0;
        boolean viewModelGetSurveyEventDateTextViewGetTextResourceGetIsEmpty = false;
        int viewModelGetSurveyEventDateTextViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetSurveyEventDateTextViewGetTextResourceGet = null;
        boolean viewModelIsExistTopMarginPositionViewInvisibleViewVisible = false;
        java.lang.String dataMamemonImgUrl = null;
        boolean dataMamemonImgUrlTextUtilsIsEmpty = false;
        int dataMamemonImgUrlTextUtilsIsEmptyViewVISIBLEViewGONE = 0;
        int position_ = 0;

        // Mask 0xd means position, view model or full invalidate. A null position leaves position_
        // at 0, so isExistTopMargin(0) is asked; a null view model leaves the flag false and the
        // padding falls back to margin_none. For example, setPosition(3) with a view model whose
        // isExistTopMargin(3) is true pads root by top_margin_case_30dp.
        if ((dirtyFlags & 0xdL) != 0) {



            if (position != null) {
                // read position.intValue()
                position_ = position.intValue();
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExistTopMargin(position)
                        viewModelIsExistTopMarginPositionViewInvisibleViewVisible = viewModel.isExistTopMargin(position_);
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsExistTopMarginPositionViewInvisibleViewVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.isExistTopMargin(position) ? @dimen/top_margin_case_30dp : @dimen/margin_none
                viewModelIsExistTopMarginPositionViewTopPadding = viewModelIsExistTopMarginPositionViewInvisibleViewVisible ? root.getResources().getDimension(net.sytador.qpost.R.dimen.top_margin_case_30dp) : root.getResources().getDimension(net.sytador.qpost.R.dimen.margin_none);
            }
        }
        // Mask 0xa means data or full invalidate. With null data the content and image URL stay
        // null and isLinePass counts as false, so admonIcon ends up GONE and the slot-7 view
        // VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                    // read data.getMamemonImgUrl()
                    dataMamemonImgUrl = data.getMamemonImgUrl();
                    // read data.isLinePass()
                    dataLinePass = data.isLinePass();
                }
            if ((dirtyFlags & 0xaL) != 0) {
                if(dataLinePass) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A passed line hides the slot-7 view with GONE; otherwise it is shown.
            dataLinePassViewInvisibleViewVisible = dataLinePass ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0xaL) != 0) {

                    // read TextUtils.isEmpty(data.getMamemonImgUrl())
                    dataMamemonImgUrlTextUtilsIsEmpty = android.text.TextUtils.isEmpty(dataMamemonImgUrl);
                if((dirtyFlags & 0xaL) != 0) {
                    if(!dataMamemonImgUrlTextUtilsIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so either one hides admonIcon with
                // GONE.
                dataMamemonImgUrlTextUtilsIsEmptyViewVISIBLEViewGONE = dataMamemonImgUrlTextUtilsIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Mask 0xe means data, view model or full invalidate, because the view model computes both
        // the date and the applicant text from data. Without a view model both strings stay null,
        // so eventDate becomes GONE and applicantCnt receives null.
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMamegoDate(data)
                        viewModelGetSurveyEventDateTextViewGetTextResourceGet = viewModel.getMamegoDate(data);
                        // read viewModel.getSurveyApplicantCnt(data)
                        viewModelGetSurveyApplicantCntDataApplicantCntResourceGet = viewModel.getSurveyApplicantCnt(data);
                    }


                    // read TextUtils.isEmpty(viewModel.getMamegoDate(data))
                    viewModelGetSurveyEventDateTextViewGetTextResourceGetIsEmpty = android.text.TextUtils.isEmpty(viewModelGetSurveyEventDateTextViewGetTextResourceGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(!viewModelGetSurveyEventDateTextViewGetTextResourceGetIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // eventDate is GONE whenever getMamegoDate returns null or an empty string.
                viewModelGetSurveyEventDateTextViewVISIBLEViewGONE = viewModelGetSurveyEventDateTextViewGetTextResourceGetIsEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // Views are written only after every value is computed, each group behind the same mask
        // that computed its inputs, so a data-only change never touches the padding.
        if ((dirtyFlags & 0xaL) != 0) {

            this.admonIcon.setVisibility(dataMamemonImgUrlTextUtilsIsEmptyViewVISIBLEViewGONE);
            // The image URL is passed even when it is null or empty; in that case the icon has
            // already been set GONE just above.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.admonIcon, dataMamemonImgUrl, null, 0, false, 0, 0, null, null, false);
            TextViewBindingAdapter.setText(this.goodsContent, dataContent);
            this.mboundView7.setVisibility(dataLinePassViewInvisibleViewVisible);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // applicantCnt goes through the common component's setString, while eventDate uses the
            // standard TextViewBindingAdapter.setText.
            this.mBindingComponent.getCommonBindingComponent().setString(this.applicantCnt, viewModelGetSurveyApplicantCntDataApplicantCntResourceGet);
            TextViewBindingAdapter.setText(this.eventDate, viewModelGetSurveyEventDateTextViewGetTextResourceGet);
            this.eventDate.setVisibility(viewModelGetSurveyEventDateTextViewVISIBLEViewGONE);
        }
        // Only a full invalidate sets the fixed reward string and the click listener, since
        // neither depends on a variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.brandmonRewardText, net.sytador.qpost.R.string.reward_brandmon);
            this.contentInfo.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The padding is the pixel value returned by getDimension and is applied only to the
            // top of root.
            ViewBindingAdapter.setPaddingTop(this.root, viewModelIsExistTopMarginPositionViewTopPadding);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;



        // The view model is read when the click happens, so a click after setViewModel(null) does
        // nothing; data is forwarded even when it is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, data);
        }
    }
}
