/*
 * Fills one blocked-member row from its view model and FriendInfo, and routes clicks back to the
 * view model. Each setter stores its value, sets its dirty bit, notifies listeners and requests a
 * rebind. executeBindings then takes the accumulated bits and redraws only the views those bits
 * affect. The row root and the checkbox each get a listener tagged with source id 1 or 2, and both
 * arrive in _internalCallbackOnClick. That handler reads the current view model, data and position
 * when the click happens.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.view.CommonBindingComponent;

public class BlockListRowBindingImpl extends BlockListRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so mapBindings finds all four by tag: slot 0 is the root,
        // 1 the image, 2 the name and 3 the checkbox.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    // bits: 0x1 position, 0x2 viewModel, 0x4 data, 0x8 listeners
    private long mDirtyFlags = -1L;

    public BlockListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BlockListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.qpost.ui.component.BasicCheckBox) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.check2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Source id 1 goes on the row root and 2 on the checkbox in executeBindings; the id
        // selects the switch case in _internalCallbackOnClick.
        mCallback19 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback20 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, but 0x8 also passes the 0xe and 0xc masks. A full
                // invalidate therefore redraws the checkbox, image, colour and name as well as
                // attaching listeners.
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
        // Ids 21, 27 and 6 match those passed to notifyPropertyChanged by the position, view model
        // and data setters. Any other id returns false, and a value of the wrong type fails the
        // cast.
        if (21 == variableId) {
            setPosition((Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.BlockMemberViewModel) variable);
        }
        else if (6 == variableId) {
            setData((FriendInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is in neither the 0xe nor the 0xc mask, so setting only the position redraws
            // nothing; the click handler reads mPosition directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.BlockMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setData(@Nullable FriendInfo Data) {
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
        net.sytador.qpost.viewmodel.BlockMemberViewModel viewModel = mViewModel;
        FriendInfo data = mData;
        java.lang.String dataName = null;
        boolean isCheck = false;
        int viewModelGetMemberProfileRes = 0;
        java.lang.String dataProfileImageUrl = null;
        int textNameAndroidColorQfriendsNameTextColor = 0;

        // Example: after only setData, dirtyFlags is 0x4. Since 0x4 & 0xe is non-zero, the check
        // state, image resource and colour are recomputed, and 0x4 & 0xc also refreshes the name
        // below.
        if ((dirtyFlags & 0xeL) != 0) {



                // With no view model the defaults stand: unchecked, resource id 0 and the regular
                // name colour. When a view model is present it is called even if data is null.
                if (viewModel != null) {
                    // read viewModel.getMemberProfileRes(data)
                    viewModelGetMemberProfileRes = viewModel.getMemberProfileRes(data);
                    // read viewModel.isCheck(data)
                    isCheck = viewModel.isCheck(data);
                }
            // records which text color branch is taken
            if((dirtyFlags & 0xeL) != 0) {
                if(isCheck) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // The name depends only on data, so it uses the narrower 0xc mask; null data clears
            // the text.
            dataName = ((dirtyFlags & 0xcL) != 0) ? ( (data) != null ? data.getName() : null) : null;
                if (data != null) {
                    // read data.getProfile_img_url()
                    dataProfileImageUrl = data.getProfile_img_url();
                }

                // Checked rows use the confirm button colour and other rows the regular name
                // colour, resolved through textName's context.
                textNameAndroidColorQfriendsNameTextColor = getColorFromResource(textName, isCheck ? R.color.app_theme_button_confirm : R.color.qfriends_name_text_color);

        }
        // Listeners are attached only when 0x8 is set, as after invalidateAll. They read the
        // fields at click time, so later value changes need no reattaching.
        if ((dirtyFlags & 0x8L) != 0) {

            this.check2.setOnClickListener(mCallback20);
            this.mboundView0.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.check2, isCheck);
            // Passes the row's image URL and the view model's resource id to the common component;
            // all other arguments are fixed.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.profileImage, dataProfileImageUrl, null, viewModelGetMemberProfileRes, false, 0, 0, null, null, false);
            this.textName.setTextColor(textNameAndroidColorQfriendsNameTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, dataName);
        }
    }
    /**
     * Both cases make the same call, with the View argument being the row root for source 1 and
     * the checkbox for source 2. A click while no view model is set is dropped, while null data or
     * position is passed through unchanged.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.BlockMemberViewModel viewModel = null;
        // data
        FriendInfo data = null;
        // position
        java.lang.Integer position = null;



        switch(sourceId) {
            case 1: {
                position = mPosition;

                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                data = mData;



                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickMemberAction(callbackArg_0, data, position);
                }
                break;
            }
            case 2: {
                position = mPosition;

                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                data = mData;



                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickMemberAction(callbackArg_0, data, position);
                }
                break;
            }
        }
    }
}
