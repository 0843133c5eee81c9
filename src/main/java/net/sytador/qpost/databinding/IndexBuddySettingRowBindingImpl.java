/*
 * Binds one row of the index buddy list. The profile image is loaded from data.imgUrl, with the
 * view model's default group image as the fallback resource, and the name text comes from
 * data.name. Setting the view model sets dirty bit 0x2, setting data sets 0x4 and invalidateAll
 * sets 0x8, and executeBindings rebinds only the views whose inputs are flagged. The row observes
 * no LiveData, so only explicit setter calls refresh it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class IndexBuddySettingRowBindingImpl extends IndexBuddySettingRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. Slot 0 is the root card, slot 1 the profile image and slot
        // 2 the name text.
        sViewsWithIds.put(R.id.sticker_album_layout, 3);
        sViewsWithIds.put(R.id.profile, 4);
        sViewsWithIds.put(R.id.drag_handler, 5);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final ImageView profileImage;

    private long mDirtyFlags = -1L;

    public IndexBuddySettingRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, one for each view the row binds or exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IndexBuddySettingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
        );

        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);

        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.profileImage = (ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.name.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in both the 0xe and 0xc masks, so a full invalidation refreshes both
            // the image and the name.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are 21 for position, 27 for viewModel and 6 for data. Anything else returns
        // false.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.IndexBuddySettingModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.address.data.GroupInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // No dirty bit is set and no rebind is requested, so changing only the position does not
        // refresh the row.
        this.mPosition = Position;
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.IndexBuddySettingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.address.data.GroupInfo Data) {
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
        int viewModelDefaultGroupImage = 0;
        java.lang.String dataImgUrl = null;
        int viewModelDefaultGroupImage_1 = 0;
        net.sytador.qpost.viewmodel.IndexBuddySettingModel viewModel = mViewModel;
        net.sytador.qpost.address.data.GroupInfo data = mData;
        java.lang.String dataName = null;

        // 0xf covers every bit the inner checks use, so no fields are read when nothing relevant
        // is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // The image depends on both the view model and the data. Example: setData sets 0x4;
            // 0x4 & 0xe and 0x4 & 0xc are both non-zero, so the image and the name rebind.
            // setViewModel sets 0x2, and since 0x2 & 0xc is 0, only the image rebinds.
            if ((dirtyFlags & 0xeL) != 0) {

                    // Without a view model the fallback image resource stays 0.
                    if (viewModel != null) {
                        // read viewModel.defaultGroupImage
                        viewModelDefaultGroupImage_1 = viewModel.getDefaultGroupImage();
                    }
                    viewModelDefaultGroupImage = viewModelDefaultGroupImage_1;
                    if (data != null) {
                        // read data.imgUrl
                        dataImgUrl = data.getImgUrl();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The URL is null when no data is set. The remaining arguments are fixed values for
            // this row.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.profileImage, dataImgUrl, null, viewModelDefaultGroupImage, false, 0, 0, null, null, false);
        }
        // The name depends only on data (0x4) or full invalidation (0x8), so a view model swap
        // leaves it alone.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.name, dataName);
        }
    }

}
