/*
 * Binds the tweet_item_system_main layout from three variables: position, data and view model.
 * Each setter stores its value, sets one dirty bit (position 0x1, data 0x2, view model 0x4) and
 * requests a rebind; invalidateAll sets 0x8, meaning refresh everything. executeBindings snapshots
 * and clears those bits and recomputes only the values whose inputs changed: the text and the
 * visibility of one view from data, the image from data and view model, and the root's top padding
 * from position and view model. A click on cardLayout goes through one listener, which forwards
 * the current data's booth to the view model at click time.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemSystemMainBindingImpl extends TweetItemSystemMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is tracked by id alone. mapBindings finds all five views through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;

    public TweetItemSystemMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots, as the private constructor reads them, are: 0 the root FrameLayout, 1
        // cardLayout, 2 image, 3 content and 4 a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TweetItemSystemMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cardLayout.setTag(null);
        this.content.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Runs after the listener is created, because the first pass installs mCallback87 on
        // cardLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false, so a caller can tell that the variable does not belong to this
        // layout. A matching id casts the value, which throws ClassCastException if the type is
        // wrong.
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

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The OR keeps bits already pending from other setters, so setting position and then
            // data before the next pass rebinds both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        int positionInt = 0;
        java.lang.String dataImgPath = null;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        java.lang.String dataContent = null;
        boolean dataLinePass = false;
        int dataLinePassMboundView4VisibleViewGone = 0;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;

        // 0xd covers a change of position or view model, or a full refresh, which are the inputs
        // of the padding. A null position unboxes to 0.
        if ((dirtyFlags & 0xdL) != 0) {



                    positionInt = ViewDataBinding.safeUnbox(position);
        }
        // 0xe covers a change of data or view model, or a full refresh, which are the inputs of
        // the image. Inside it, 0xa narrows the check to data or a full refresh for the text and
        // visibility.
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    // With null data, dataContent stays null and dataLinePass stays false. The
                    // content text is then cleared and mboundView4 becomes VISIBLE.
                    if (data != null) {
                        // read data.content
                        dataContent = data.getContent();
                        // read data.linePass
                        dataLinePass = data.isLinePass();
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataLinePass) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read data.linePass ? View.GONE : View.VISIBLE
                    dataLinePassMboundView4VisibleViewGone = ((dataLinePass) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // The image path is re-read on a view model change as well, because the image call
                // needs both values together.
                if (data != null) {
                    // read data.img_path
                    dataImgPath = data.getImg_path();
                }
        }
        int viewModelGetSystemMsgImageData = 0;
        float cardLayoutPaddingTop = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, setViewModel alone sets 0x4. Since 0x4 & 0xd is non-zero, the padding
            // is recomputed, and since 0x4 & 0xe is non-zero, so is the image. The text is left
            // alone because 0x4 & 0xa is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    boolean baseExistTopMargin = false;
                    // Without a view model no top margin applies, so the padding falls back to
                    // margin_none.
                    if (viewModel != null) {
                        baseExistTopMargin = viewModel.isExistTopMargin(positionInt);
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(baseExistTopMargin) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    cardLayoutPaddingTop = ((baseExistTopMargin) ? (getRoot().getResources().getDimension(R.dimen.top_margin_case_35dp)) : (getRoot().getResources().getDimension(R.dimen.margin_none)));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // getSystemMsgImage receives data even when data is null. With no view model,
                    // the image value passed on stays 0.
                    if (viewModel != null) {
                        // read viewModel.getSystemMsgImage(data)
                        viewModelGetSystemMsgImageData = viewModel.getSystemMsgImage(data);
                    }
            }
        }
        // The listener object never changes, so it is attached only on a full refresh, not on each
        // variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardLayout.setOnClickListener(mCallback87);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, dataContent);
            this.mboundView4.setVisibility(dataLinePassMboundView4VisibleViewGone);
        }
        // Runs when data or the view model changed. It passes the image path and the view model's
        // image value; all other arguments are fixed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setImage(this.image, dataImgPath, null, viewModelGetSystemMsgImageData, false, 0, 0, null, null, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The padding goes on the root FrameLayout, not on cardLayout.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, cardLayoutPaddingTop);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;


        // Both variables are read when the click happens, not when bindings last ran. A click
        // after setData but before the next pass therefore already sees the new data.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        dataJavaLangObjectNull = (data) != (null);
        if (viewModelJavaLangObjectNull) {




            // Both values must be non-null, otherwise the click is ignored. sourceId is not
            // checked, because this binding creates a single callback.
            if(dataJavaLangObjectNull) {


                viewModel.onBoothClick(callbackArg_0, data.getBooth());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isExistTopMargin(position) ? @dimen/top_margin_case_35dp : @dimen/margin_none
        flag 5 (0x20L): viewModel.isExistTopMargin(position) ? @dimen/top_margin_case_35dp : @dimen/margin_none
        flag 6 (0x40L): data.linePass ? View.GONE : View.VISIBLE
        flag 7 (0x80L): data.linePass ? View.GONE : View.VISIBLE
    flag mapping end*/
}
