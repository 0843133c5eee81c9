/*
 * Concrete binding for the booth menu: it fills a profile image and a title from a
 * FollowStoreInfo, sets three fixed strings and routes clicks on profileLayout to
 * MainTweetViewModel.onBoothClick. mDirtyFlags uses three bits: 0x1 for the view model, 0x2 for
 * data and 0x4 for the fixed content. Setters and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the bits under the lock before touching views. The click
 * listener is created once and reads mViewModel and mData only at click time, so swapping the view
 * model needs no rebind.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetBoothMenuLayoutBindingImpl extends TweetBoothMenuLayoutBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only follow_text and line are found by id, in slots 7 and 8; slots 0 to 6 come from
        // binding tags.
        sViewsWithIds.put(R.id.follow_text, 7);
        sViewsWithIds.put(R.id.line, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public TweetBoothMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots cover indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TweetBoothMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // executeBindings calls getCommonBindingComponent without a null check, so a missing
        // component fails here at construction instead.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.alramCheck.setTag(null);
        // Slot 0 is the ConstraintLayout root, kept in a private field because the base class has
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payQpay.setTag(null);
        this.profile.setTag(null);
        this.profileLayout.setTag(null);
        this.title.setTag(null);
        this.unfollow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Sets 0x4, which also falls inside the 0x6 mask, so the first pass binds the data, the
        // strings and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but it lies in both masks that executeBindings checks, so every
                // binding reruns.
                mDirtyFlags = 0x4L;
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
        // Id 27 routes to setViewModel and id 6 to setData; any other id returns false to show the
        // value was not taken. A value of the wrong type makes the cast throw ClassCastException.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MainTweetViewModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.address.data.FollowStoreInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in neither mask that executeBindings checks, so this rebind changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 27 after the flag is set, then a rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.address.data.FollowStoreInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass reloads the image URL and the room
            // name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        net.sytador.qpost.address.data.FollowStoreInfo data = mData;
        java.lang.String dataRoomName = null;
        java.lang.String dataImgUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With null data both strings stay null and are still applied: the title is set to
                // null and setImage receives a null URL.
                if (data != null) {
                    // read data.roomName
                    dataRoomName = data.getRoomName();
                    // read data.imgUrl
                    dataImgUrl = data.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the URL varies here; every other argument to setImage is a constant.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.profile, dataImgUrl, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataRoomName);
        }
        // Only invalidateAll sets bit 0x4, so the strings and the listener are applied on the
        // first pass and after each invalidateAll, but never on setData alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.alramCheck, R.string.tweet_alram_off);
            this.mBindingComponent.getCommonBindingComponent().setString(this.payQpay, R.string.tweet_pay_qpay);
            this.profileLayout.setOnClickListener(mCallback39);
            this.mBindingComponent.getCommonBindingComponent().setString(this.unfollow, R.string.tweet_booth_follow_cancle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        net.sytador.qpost.address.data.FollowStoreInfo data = mData;
        // viewModel
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked; mCallback39, created with id 1, is the only listener. mData may
        // be null and is passed on as is, while a null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBoothClick(callbackArg_0, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
