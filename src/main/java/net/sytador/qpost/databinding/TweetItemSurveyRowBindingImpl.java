/*
 * Pushes a StoreTweetInfo and a TweetViewModel into the tweet_item_survey_row views and sends card
 * clicks to the view model. setData and setViewModel store their value, set bit 0x2 or 0x4 in
 * mDirtyFlags and request a rebind. invalidateAll sets 0x8, which every mask in executeBindings
 * includes. executeBindings snapshots and clears the bits, computes the content, icon, date,
 * applicant and registration texts, then writes only the groups whose mask matched. The position
 * is stored but never read while binding, so it does not affect the views.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TweetItemSurveyRowBindingImpl extends TweetItemSurveyRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 12 hold views referenced only through base fields; no expression in
        // executeBindings updates them.
        sViewsWithIds.put(net.sytador.qpost.R.id.top_margin, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.content_line, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.price_layout, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.gubun_line, 12);
    }
    /**
     * Built once in the constructor and attached to contentInfo on a full invalidate.
     */
    @Nullable
    private final View.OnClickListener mCallback55;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;
    public TweetItemSurveyRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 13 slots, 0 to 12, matching the highest index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TweetItemSurveyRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, for example slot 1 is typeTitle
        // and slot 2 registDate; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Throws during construction if no binding component was supplied, since executeBindings
        // calls getCommonBindingComponent() for the image and string setters.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the tag on each view once it has been mapped into the bindings array.
        this.admonIcon.setTag(null);
        this.applicantCnt.setTag(null);
        this.brandmonRewardText.setTag(null);
        this.contentInfo.setTag(null);
        this.eventDate.setTag(null);
        this.goodsContent.setTag(null);
        this.registDate.setTag(null);
        this.root.setTag(null);
        this.typeTitle.setTag(null);
        // Attaches this binding to the root view so a later lookup of that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback55 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which sets the fixed texts and the click listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings.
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
        // Routes 21 to setPosition, 6 to setData and 27 to setViewModel. Any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((Integer) variable);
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
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit, no notification and no rebind request follow, and
        // executeBindings never reads mPosition.
        this.mPosition = Position;
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        // Stores the value before marking bit 0x2, so the pass that consumes the bit reads the new
        // data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TweetViewModel ViewModel) {
        // Bit 0x4 matches only mask 0xe, so a new view model refreshes the applicant, date and
        // registration texts.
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
        // constructor.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        net.sytador.qpost.viewmodel.TweetViewModel viewModel = mViewModel;
        boolean dataMamemonImgUrlTextUtilsIsEmpty = false;
        int dataMamemonImgUrlTextUtilsIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String dataMamemonImgUrl = null;
        java.lang.String viewModelGetMamegoDateData = null;
        java.lang.String viewModelGetCompareTimeByGMTDataReg_dt = null;
        boolean viewModelGetMamegoDateDataTextUtilsIsEmpty = false;
        int viewModelGetMamegoDateDataTextUtilsIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String dataReg_dt = null;
        java.lang.String viewModelGetSurveyApplicantCntData = null;
        java.lang.String dataContent = null;

        // Every derived value sits under mask 0xe (data, view model or full invalidate), and the
        // inner 0xa check limits the icon and content reads to data changes. For example, after
        // only setViewModel, dirtyFlags is 0x4: 0x4 & 0xe is nonzero but 0x4 & 0xa is zero, so
        // admonIcon and goodsContent keep their previous values.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {

                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                    // read data.getMamemonImgUrl()
                    dataMamemonImgUrl = data.getMamemonImgUrl();
                }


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
                // A null or empty image URL hides admonIcon with GONE.
                dataMamemonImgUrlTextUtilsIsEmptyViewVISIBLEViewGONE = dataMamemonImgUrlTextUtilsIsEmpty ? View.GONE : View.VISIBLE;
            }


            // Read whenever 0xe matches, so a view model change alone still formats the current
            // data's reg_dt.
            if (data != null) {
                // read data.getReg_dt()
                dataReg_dt = data.getReg_dt();
            }


                // Without a view model the registration text stays null, and registDate is later
                // given null text.
                if (viewModel != null) {
                    // read viewModel.getCompareTimeByGMT(data.getReg_dt())
                    viewModelGetCompareTimeByGMTDataReg_dt = viewModel.getCompareTimeByGMT(dataReg_dt);
                }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMamegoDate(data)
                        viewModelGetMamegoDateData = viewModel.getMamegoDate(data);
                        // read viewModel.getSurveyApplicantCnt(data)
                        viewModelGetSurveyApplicantCntData = viewModel.getSurveyApplicantCnt(data);
                    }


                    // read TextUtils.isEmpty(viewModel.getMamegoDate(data))
                    viewModelGetMamegoDateDataTextUtilsIsEmpty = android.text.TextUtils.isEmpty(viewModelGetMamegoDateData);
                if((dirtyFlags & 0xeL) != 0) {
                    if(!viewModelGetMamegoDateDataTextUtilsIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // eventDate is GONE whenever getMamegoDate returns null or an empty string.
                viewModelGetMamegoDateDataTextUtilsIsEmptyViewVISIBLEViewGONE = viewModelGetMamegoDateDataTextUtilsIsEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // Only data changes or a full invalidate rewrite the icon and content, since their values
        // were computed only under 0xa.
        if ((dirtyFlags & 0xaL) != 0) {

            this.admonIcon.setVisibility(dataMamemonImgUrlTextUtilsIsEmptyViewVISIBLEViewGONE);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.admonIcon, dataMamemonImgUrl, null, 0, false, 0, 0, null, null, false);
            TextViewBindingAdapter.setText(this.goodsContent, dataContent);
        }
        // These four writes use the strings computed under 0xe; with no view model all of them are
        // null.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.applicantCnt, viewModelGetSurveyApplicantCntData);
            TextViewBindingAdapter.setText(this.eventDate, viewModelGetMamegoDateData);
            this.eventDate.setVisibility(viewModelGetMamegoDateDataTextUtilsIsEmptyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.registDate, viewModelGetCompareTimeByGMTDataReg_dt);
        }
        // Only a full invalidate sets the fixed reward and survey strings and the click listener,
        // since none of them depends on a variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.brandmonRewardText, net.sytador.qpost.R.string.reward_brandmon);
            this.contentInfo.setOnClickListener(mCallback55);
            this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, net.sytador.qpost.R.string.survey);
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
        net.sytador.qpost.viewmodel.TweetViewModel viewModel = mViewModel;



        // The view model is read when the click happens, so a click while it is null does nothing;
        // data is forwarded even when it is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, data);
        }
    }
}
