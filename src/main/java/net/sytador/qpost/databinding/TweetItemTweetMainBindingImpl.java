/*
 * Binds one feed-item layout to three variables (position, data, viewModel) and forwards clicks on
 * it to the view model. Each setter stores its value, sets a dirty bit (0x1 position, 0x2 data,
 * 0x4 viewModel; 0x8 means a full bind) and requests a rebind. executeBindings later takes and
 * clears those bits, recomputes only the values whose inputs changed, and writes them into the
 * views. Mask 0xa drives the images, title, share drawable and divider; 0xd drives top padding;
 * 0xe drives share text, colour and visibility. mDirtyFlags is shared between setters and the bind
 * pass, so every access to it is inside synchronized(this).
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemTweetMainBindingImpl extends TweetItemTweetMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have no binding expressions but still get fields: slots 7 and 8 of the
        // 9-slot bindings array go to the superclass as the card view and image layout.
        sViewsWithIds.put(R.id.tweet_cardview_layout, 7);
        sViewsWithIds.put(R.id.img_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 6 is a plain View whose visibility follows data.isLinePass(): GONE when true, VISIBLE
     * (0) otherwise.
     */
    @NonNull
    private final android.view.View mboundView6;
    // dirty flags: 0x1 position, 0x2 data, 0x4 viewModel, 0x8 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TweetItemTweetMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into a 9-element array: slots 0 to 6 are the
        // tagged, bound views and slots 7 and 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TweetItemTweetMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle; the casts follow the superclass constructor's parameter order,
        // not slot order.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // executeBindings calls getCommonBindingComponent() for images and strings, so this check
        // makes construction fail at once when no binding component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the layout tags that mapBindings used to find each bound view.
        this.admonIcon.setTag(null);
        this.admonShareBtn.setTag(null);
        this.admonShareBtnClickLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tweetImg.setTag(null);
        this.tweetTitle.setTag(null);
        // Registers this binding on the root view so a later lookup or bind on the same root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback43 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback44 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        // Sets the full-bind bit, so the first executeBindings runs every branch and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because it falls inside every mask
                // (0xa, 0xd, 0xe, 0xf) that executeBindings tests.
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
        // The ids 21, 6 and 27 match the ids each setter passes to notifyPropertyChanged; any
        // other id leaves the binding unchanged and returns false, so the caller can tell the
        // variable was not accepted.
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
        // The field is written before the dirty bit is set, so a bind pass that sees the bit also
        // sees the new value; setting the same value again still schedules a rebind.
        this.mPosition = Position;
        synchronized(this) {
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
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String dataContent = null;
        java.lang.String dataAdmon_get_yn = null;
        java.lang.String dataAdmon_img_url = null;
        boolean dataIsLinePass = false;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        java.lang.String dataImg_path = null;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        boolean viewModelIsAdmonLinkVisibleData = false;
        int viewModelIsAdmonLinkVisibleViewVISIBLEViewGONE = 0;
        float valueOfDimenTopMargin = 0f;
        android.graphics.drawable.Drawable safeEqualYnDataAdmon_get_ynDrawable = null;
        boolean safeEqualYnDataAdmon_get_yn = false;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        int dataIsLinePassViewGONE0 = 0;
        boolean viewModelIsExistTopMarginPosition = false;
        java.lang.String ViewModelGetAdmonEventTextData = null;
        int viewModelGetAdmonTextColorData = 0;
        android.content.res.ColorStateList contextCompatGetColorStateListAdmonTextColor = null;

        // 0xf is true when any of the three variables changed or a full bind is pending.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                // With null data every string stays null and dataIsLinePass stays false, so the
                // divider view stays visible and both images get a null url.
                if (data != null) {
                    // read Data.getContent()
                    dataContent = data.getContent();
                    // read Data.getAdmon_get_yn()
                    dataAdmon_get_yn = data.getAdmon_get_yn();
                    // read Data.getAdmon_img_url()
                    dataAdmon_img_url = data.getAdmon_img_url();
                    // read Data.isLinePass()
                    dataIsLinePass = data.isLinePass();
                    // read Data.getImg_path()
                    dataImg_path = data.getImg_path();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataIsLinePass) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read QUtil.safeEqualYn(DataAdmon_get_yn)
                safeEqualYnDataAdmon_get_yn = QUtil.safeEqualYn(dataAdmon_get_yn);
                // read Data.isLinePass() ? View.GONE : 0
                dataIsLinePassViewGONE0 = dataIsLinePass ? android.view.View.GONE : 0;
                if((dirtyFlags & 0xaL) != 0) {
                    if(safeEqualYnDataAdmon_get_yn) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // A "Y" match picks the admon selector as the share button's start drawable;
                // anything else picks the plain profile selector.
                if (safeEqualYnDataAdmon_get_yn) {
                    safeEqualYnDataAdmon_get_ynDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(admonShareBtn.getContext(), R.drawable.tweet_circle_profile_admon_selector);
                } else {
                    safeEqualYnDataAdmon_get_ynDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(admonShareBtn.getContext(), R.drawable.tweet_circle_profile_selector);
                }
            }

            // Recomputed when position, viewModel or a full bind is dirty. safeUnbox turns a null
            // position into 0, so an unset position is checked as position 0.
            if ((dirtyFlags & 0xdL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(Position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

                // With no viewModel the flag stays false and the margin_none dimension is chosen.
                if (viewModel != null) {
                    // read ViewModel.isExistTopMargin(AndroidxDatabindingViewDataBindingSafeUnboxPosition)
                    viewModelIsExistTopMarginPosition = viewModel.isExistTopMargin(androidxDatabindingViewDataBindingSafeUnboxPosition);
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsExistTopMarginPosition) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // The dimension is looked up here but later applied as top padding of the root
                // layout, not as a margin.
                if (viewModelIsExistTopMarginPosition) {
                    valueOfDimenTopMargin = mboundView0.getResources().getDimension(R.dimen.top_margin_case_37dp);
                } else {
                    valueOfDimenTopMargin = mboundView0.getResources().getDimension(R.dimen.margin_none);
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                // With no viewModel the link visibility stays false, so the share layout becomes
                // GONE.
                if (viewModel != null) {
                    // read ViewModel.isAdmonLinkVisible(Data)
                    viewModelIsAdmonLinkVisibleData = viewModel.isAdmonLinkVisible(data);
                    // read ViewModel.getAdmonTextColor(Data)
                    viewModelGetAdmonTextColorData = viewModel.getAdmonTextColor(data);
                    // read ViewModel.getAdmonEventText(Data)
                    ViewModelGetAdmonEventTextData = viewModel.getAdmonEventText(data);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsAdmonLinkVisibleData) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read ViewModel.isAdmonLinkVisible(Data) ? View.VISIBLE : View.GONE
                viewModelIsAdmonLinkVisibleViewVISIBLEViewGONE = viewModelIsAdmonLinkVisibleData ? android.view.View.VISIBLE : android.view.View.GONE;

                // read androidx.core.content.ContextCompat.getColorStateList(getRoot().getContext(), ViewModelGetAdmonTextColorData)
                contextCompatGetColorStateListAdmonTextColor = androidx.core.content.ContextCompat.getColorStateList(getRoot().getContext(), viewModelGetAdmonTextColorData);
            }
        }
        // Writes everything derived from data alone; the setImage arguments after the url are the
        // same fixed values for both images.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setImage(this.admonIcon, dataAdmon_img_url, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.admonShareBtn, safeEqualYnDataAdmon_get_ynDrawable);
            this.mboundView6.setVisibility(dataIsLinePassViewGONE0);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.tweetImg, dataImg_path, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tweetTitle, dataContent);
        }
        // Applies the view-model-derived share text, its colour and the share layout's visibility
        // together, since all three depend on data and viewModel.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.admonShareBtn, ViewModelGetAdmonEventTextData);
            this.admonShareBtn.setTextColor(contextCompatGetColorStateListAdmonTextColor);
            this.admonShareBtnClickLayout.setVisibility(viewModelIsAdmonLinkVisibleViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full bind: the callbacks read mViewModel and mData at
        // click time, so later variable changes need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.admonShareBtnClickLayout.setOnClickListener(mCallback44);
            this.mboundView0.setOnClickListener(mCallback43);
        }
        // For example, when isExistTopMargin(position) is true the root gets top_margin_case_37dp
        // as top padding; otherwise it gets margin_none.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mboundView0, valueOfDimenTopMargin);
        }
    }

    /**
     * Receives both clicks through the shared listener, reading the current variables at click
     * time; a null viewModel makes the click do nothing, while null data is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = null;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = null;

        switch(sourceId) {
            // Source 1 is the root item view, which calls onItemClick with the clicked view and
            // the bound data.
            case 1: {
                    viewModel = mViewModel;
                    data = mData;

                    if ((viewModel) != (null)) {
                        viewModel.onItemClick(callbackArg_0, data);
                    }
                    break;
            }
            // Source 2 is the share button layout, which calls onAdmonShareLink.
            case 2: {
                    viewModel = mViewModel;
                    data = mData;

                    if ((viewModel) != (null)) {
                        viewModel.onAdmonShareLink(callbackArg_0, data);
                    }
                    break;
            }
        }
    }

    /**
     * No observable fields are registered (local count 0), so there is never a field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback1
    private final android.view.View.OnClickListener mCallback43;
    // callback2
    private final android.view.View.OnClickListener mCallback44;
}
