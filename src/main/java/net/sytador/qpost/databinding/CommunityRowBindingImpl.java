/*
 * Fills the community row from its CommunityInfo, formats the owner and follower text through
 * CommunityModel, and routes clicks on the row to CommunityModel.onRowClick. Setters OR a bit into
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits and rereads only
 * the groups they touch. The bits are 0x1 position, 0x2 view model, 0x4 data and 0x8 full rebind.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.view.CommonBindingComponent;

public class CommunityRowBindingImpl extends CommunityRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all five views come from tagged slots, with the row root at index 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback99;

    public CommunityRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommunityRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                );

        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.communityFollowCount.setTag(null);
        this.communityImage.setTag(null);
        this.communityMadeDay.setTag(null);
        this.communityTitle.setTag(null);
        this.mainLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback99 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x8 is in both masks 0xe and 0xc and is the only bit that
                // attaches the click listener.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable ids: 21 position, 27 viewModel, 6 data
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CommunityModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.livesquare.CommunityInfo) variable);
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
            // 0x1 is in none of the masks in executeBindings, so a new position rebinds no view;
            // it only changes what the next click passes to onRowClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CommunityModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.CommunityInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.CommunityModel viewModel = mViewModel;
        net.sytador.qpost.message.data.livesquare.CommunityInfo data = mData;
        java.lang.String viewModelSetCommunityOwner = null;
        java.lang.String dataFollowerCnt = null;
        int viewModelDefaultImageGetValue = 0;
        java.lang.String viewModelSetCommunityFollower = null;
        java.lang.String dataRoomImg = null;
        java.lang.String dataOwnerNm = null;
        java.lang.String dataRoomNm = null;

        // 0xe means view model, data or full rebind. Data is read here even when only the view
        // model changed, because the formatting calls need dataOwnerNm and dataFollowerCnt. With a
        // null view model, the formatted strings stay null and the default image stays 0.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                // read viewModel.getDefaultImage()
                viewModelDefaultImageGetValue = viewModel.getDefaultImage();
            }
            if (data != null) {
                // read data.getRoomImg()
                dataRoomImg = data.getRoomImg();
                // read data.getOwnerNm()
                dataOwnerNm = data.getOwnerNm();
                // read data.getFollowerCnt()
                dataFollowerCnt = data.getFollowerCnt();
            }


            if (viewModel != null) {
                // read viewModel.setCommunityOwner(dataOwnerNm)
                viewModelSetCommunityOwner = viewModel.setCommunityOwner(dataOwnerNm);
                // read viewModel.setCommunityFollower(dataFollowerCnt)
                viewModelSetCommunityFollower = viewModel.setCommunityFollower(dataFollowerCnt);
            }
        }
        // 0xc means data or full rebind; the room name depends on data alone.
        if ((dirtyFlags & 0xcL) != 0) {



                if (data != null) {
                    // read data.getRoomNm()
                    dataRoomNm = data.getRoomNm();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.communityFollowCount, viewModelSetCommunityFollower);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.communityImage, dataRoomImg, null, viewModelDefaultImageGetValue, false, 0, 0, null, null, false);
            this.mBindingComponent.getCommonBindingComponent().setString(this.communityMadeDay, viewModelSetCommunityOwner);
        }
        // When data changes or on a full rebind, both blocks run, so communityMadeDay ends with
        // the raw owner name written here. After a change to the view model alone (0x2), it keeps
        // the formatted value from the block above.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityMadeDay, dataOwnerNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityTitle, dataRoomNm);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mainLayout.setOnClickListener(mCallback99);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        net.sytador.qpost.viewmodel.CommunityModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.livesquare.CommunityInfo data = mData;
        // position
        java.lang.Integer position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The fields are read at click time, not at bind time, so the latest setter values are
        // used. A null view model drops the click; null data or position are passed on as they
        // are.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The Context comes from the row's root view.
            viewModel.onRowClick(getRoot().getContext(), data, position);
        }
    }
}
