/*
 * Binds one tweet row. A click on contentInfo goes to the view model, two texts get fixed strings,
 * and the date text and its visibility come from the view model's formatting of the item. The
 * image and its container follow the item's image path and linePass flag, and the top padding
 * follows the view model's answer for the position. Each setter sets a bit in mDirtyFlags and asks
 * for a rebind: 0x1 is position, 0x2 is data, 0x4 is view model and 0x8 is a full refresh.
 * executeBindings then takes and clears those bits under the lock and recomputes only the outputs
 * whose inputs changed.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public class TweetItemMamegoMainBindingImpl extends TweetItemMamegoMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View imageContainer;

    /**
     * The constructor's call to invalidateAll replaces this starting value with 0x8 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public TweetItemMamegoMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a seven-slot array. The private constructor casts
        // slots 1 to 5 into the base-class views, slot 0 into the root layout and slot 6 into the
        // image container, so this slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TweetItemMamegoMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );

        // Checking here means a missing CommonBindingComponent shows up at construction rather
        // than later, when executeBindings calls getCommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.contentInfo.setTag(null);
        this.mamegoDate.setTag(null);
        this.mamegoExplain.setTag(null);
        // Every other mapped view has its tag cleared, but mamegoImg is given the literal tag
        // "circle".
        this.mamegoImg.setTag("circle");
        this.mamegoText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageContainer = (View) bindings[6];
        this.imageContainer.setTag(null);

        setRootTag(root);
        // listeners
        contentClickListener = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone is enough for a full refresh, because every mask that
            // executeBindings tests (0xd, 0xe, 0xa and 0x8) includes that bit.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 21, 6 and 27 route to position, data and view model. Any other id returns false
        // so the caller knows this binding has no such variable. A value of the wrong type fails
        // at the cast.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (6 == variableId) {
            setData((StoreTweetInfo) variable);
        } else if (27 == variableId) {
            setViewModel((MainTweetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        mPosition = Position;
        synchronized (this) {
            // The bit is set after the field is stored and before requestRebind, so the pass that
            // requestRebind schedules sees both the new value and its bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable StoreTweetInfo Data) {
        mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainTweetViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A setter running during
            // this pass therefore sets a fresh bit and schedules another pass, and its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        float paddingTop = 0;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        int viewBooleanViewVisibleViewGoneDataIsLinePass = 0;
        int position1 = 0;
        float viewModelIsExistTopMarginPositionViewFl = 0;
        java.lang.String dataImgPath = null;
        boolean viewModelIsExistTopMarginPosition = false;
        java.lang.String viewModelGetMamegoDataData = null;
        int counting = 0;

        // The mask 0xd matches position, view model or a full refresh, the inputs to the top
        // padding. A null position leaves position1 at 0.
        if ((dirtyFlags & 0xdL) != 0) {



            if (position != null) {
                // read position
                position1 = androidx.databinding.ViewDataBinding.safeUnbox(position);
            }
        }
        // Example: after only setData, dirtyFlags is 0x2. Both 0x2 & 0xe and 0x2 & 0xa are
        // nonzero, so the date and the image are recomputed. Since 0x2 & 0xd is 0, the padding
        // keeps its old value.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                boolean dataIsLinePass = false;
                if (data != null) {
                    // read data.linePass
                    dataIsLinePass = data.isLinePass();
                    // read data.img_path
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
                // read data.linePass ? 8 : 0
                viewBooleanViewVisibleViewGoneDataIsLinePass = ((dataIsLinePass) ? (8) : (0));
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model the flag stays false, so the padding falls back to
                // margin_none.
                if (viewModel != null) {
                    // read viewModel.isExistTopMargin(position)
                    viewModelIsExistTopMarginPosition = viewModel.isExistTopMargin(position1);
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsExistTopMarginPosition) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read (viewModel.isExistTopMargin(position)) ? (@dimen/top_margin_case_35dp) : (@dimen/margin_none)
                viewModelIsExistTopMarginPositionViewFl = ((viewModelIsExistTopMarginPosition) ? (rootLayout.getResources().getDimension(R.dimen.top_margin_case_35dp)) : (rootLayout.getResources().getDimension(R.dimen.margin_none)));
                paddingTop = viewModelIsExistTopMarginPositionViewFl;
            }
            // The date depends on both the data and the view model, so either bit triggers it.
            // getMamegoDate is called even when data is null. A null view model leaves the text
            // null.
            if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.getMamegoDate(data)
                if (viewModel != null) {
                    viewModelGetMamegoDataData = viewModel.getMamegoDate(data);
                }


                // read TextUtils.isEmpty(viewModel.getMamegoDate(data))
                boolean viewModelGetMamegoDataDataIsEmpty = android.text.TextUtils.isEmpty(viewModelGetMamegoDataData);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelGetMamegoDataDataIsEmpty) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read TextUtils.isEmpty(viewModel.getMamegoDate(data)) ? View.GONE : View.VISIBLE
                counting = (viewModelGetMamegoDataDataIsEmpty ? View.GONE : View.VISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.contentInfo.setOnClickListener(contentClickListener);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mamegoExplain, R.string.mamego_event_explain_tweet);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mamegoText, R.string.mamego_event_start_tweet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mamegoDate, viewModelGetMamegoDataData);
            this.mamegoDate.setVisibility(counting);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Only the image path varies from row to row; every other setImage argument is a fixed
            // default.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.mamegoImg, dataImgPath, null, 0, false, 0, 0, null, null, false);
            this.imageContainer.setVisibility(viewBooleanViewVisibleViewGoneDataIsLinePass);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // paddingTop holds the value from getDimension, which is in pixels, and stays 0 when
            // this block's inputs did not change.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTop);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // data
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;


        // Both fields were copied into locals first, so the null check and the call use the same
        // view model. The data is passed on even when null. sourceId is not checked, since this
        // binding has one listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(callbackArg_0, data);}
    }


    // Listeners
    private final View.OnClickListener contentClickListener;

}
