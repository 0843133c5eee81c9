/*
 * Renders one member row from a FriendInfo and a MemberViewModel and sends three kinds of click
 * back to the view model. Setters for position (0x1), data (0x2) and view model (0x4) OR a dirty
 * bit under the object lock and request a rebind; invalidateAll sets 0x8. executeBindings swaps
 * the flags out in one synchronized step, reads the data fields, asks the view model several
 * per-member questions, and turns the answers into visibilities, colors, images and text. It then
 * writes only the view groups whose mask meets the dirty bits, while click handlers read the
 * current fields at the moment they fire.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class RowMemberListBindingImpl extends RowMemberListBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public RowMemberListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine mapped views: 0 row, 1 profileImage, 2 the private mboundView2, 3 closeImage, 4
        // buddyOnlyIcon, 5 textName, 6 textState, 7 iconMe, 8 btnFriendTouch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowMemberListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // executeBindings uses getCommonBindingComponent() for images, strings and background
        // color and getBaseBindAdapter() for long clicks, so a component must exist before the
        // first bind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.btnFriendTouch.setTag(null);
        this.buddyOnlyIcon.setTag(null);
        this.closeImage.setTag(null);
        this.iconMe.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage.setTag(null);
        this.rowLayout.setTag(null);
        this.textName.setTag(null);
        this.textState.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 are the cases in _internalCallbackOnClick; executeBindings attaches
        // them to the row, the profile image and the action button respectively.
        mCallback68 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback69 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        mCallback70 = new net.sytador.qpost.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside each mask tested in executeBindings (0xe, 0x8 and 0xa), so a
                // fresh or invalidated row runs every block.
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

    /**
     * Ids 21, 6 and 27 go to setPosition, setData and setViewModel, each matching the id that
     * setter sends to notifyPropertyChanged; a value of the wrong type fails at the cast, and an
     * unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.address.data.FriendInfo) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // None of the masks in executeBindings include 0x1, so a position change alone
            // rewrites no view; the position is used only when a click fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.address.data.FriendInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Created with zero local fields, so no observed field can trigger a rebind here.
     */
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
        // The fields are copied into locals once so the whole pass works from one consistent set
        // of values even if a setter runs meanwhile.
        java.lang.Integer position = mPosition;
        net.sytador.qpost.address.data.FriendInfo data = mData;
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        java.lang.String itemDataProfile_img_url = null;
        java.lang.String itemDataState = null;
        java.lang.String itemDataName = null;
        int viewModelMemberBackColor = 0;
        int viewModelMemberProfileRes = 0;
        boolean viewModelIsMyInfo = false;
        int viewModelMemberActionBtnRes = 0;
        boolean viewModelIsBuddyOnly = false;
        boolean viewModelIsCheck = false;
        boolean viewModelIsCloseMember = false;
        boolean viewModelIsMemberActionBtnVisible = false;
        boolean viewModelIsEmptyTextGone = false;
        int viewModelIsMyInfoViewVISIBLEViewGONE = 0;
        int viewModelIsBuddyOnlyViewVISIBLEViewGONE = 0;
        int viewModelIsCheckViewVISIBLEViewGONE = 0;
        int viewModelIsCloseMemberViewVISIBLEViewGONE = 0;
        int viewModelIsCloseMemberNameTextColor = 0;
        int viewModelIsCloseMemberStateTextColor = 0;
        int viewModelIsMemberActionBtnVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsEmptyTextGoneViewGONEViewVISIBLE = 0;

        // 0xe means data, view model or full invalidation changed; a position-only change skips
        // all derived values.
        if ((dirtyFlags & 0xeL) != 0) {

                // With null data the image URL and state stay null, but the view model below is
                // still asked about the null member.
                if (data != null) {
                    // read data.profile_img_url
                    itemDataProfile_img_url = data.getProfile_img_url();
                    // read data.state
                    itemDataState = data.getState();
                }
                // Without a view model every answer keeps its default of 0 or false, so each
                // optional view becomes GONE, the state text stays VISIBLE and the normal name and
                // state colors are used.
                if (viewModel != null) {
                    // read viewModel.getMemberBackColor(data)
                    viewModelMemberBackColor = viewModel.getMemberBackColor(data);
                    // read viewModel.getMemberProfileRes(data)
                    viewModelMemberProfileRes = viewModel.getMemberProfileRes(data);
                    // read viewModel.isMyInfo(data)
                    viewModelIsMyInfo = viewModel.isMyInfo(data);
                    // read viewModel.getMemberActionBtnRes(data)
                    viewModelMemberActionBtnRes = viewModel.getMemberActionBtnRes(data);
                    // read viewModel.isBuddyOnly(data)
                    viewModelIsBuddyOnly = viewModel.isBuddyOnly(data);
                    // read viewModel.isCheck(data)
                    viewModelIsCheck = viewModel.isCheck(data);
                    // read viewModel.isCloseMember(data)
                    viewModelIsCloseMember = viewModel.isCloseMember(data);
                    // read viewModel.isMemberActionBtnVisible(data)
                    viewModelIsMemberActionBtnVisible = viewModel.isMemberActionBtnVisible(data);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsMyInfo) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsBuddyOnly) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsCheck) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsCloseMember) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsMemberActionBtnVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // isEmptyTextGone is given the state string rather than the member, so null data
                // passes it null.
                if(viewModel != null) {
                    // read viewModel.isEmptyTextGone(data.state)
                    viewModelIsEmptyTextGone = viewModel.isEmptyTextGone(itemDataState);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsEmptyTextGone) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read viewModel.isMyInfo(data) ? View.VISIBLE : View.GONE
                viewModelIsMyInfoViewVISIBLEViewGONE = (viewModelIsMyInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.isBuddyOnly(data) ? View.VISIBLE : View.GONE
                viewModelIsBuddyOnlyViewVISIBLEViewGONE = (viewModelIsBuddyOnly) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.isCheck(data) ? View.VISIBLE : View.GONE
                viewModelIsCheckViewVISIBLEViewGONE = (viewModelIsCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.isCloseMember(data) ? @color/qfriends_name_text_color_disable : @color/qfriends_name_text_color
                viewModelIsCloseMemberNameTextColor = getColorFromResource(this.textName, (viewModelIsCloseMember) ? (R.color.qfriends_name_text_color_disable) : (R.color.qfriends_name_text_color));
                // read viewModel.isCloseMember(data) ? View.VISIBLE : View.GONE
                viewModelIsCloseMemberViewVISIBLEViewGONE = (viewModelIsCloseMember) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.isCloseMember(data) ? @color/qfriends_state_text_color_disable : @color/qfriends_state_text_color
                viewModelIsCloseMemberStateTextColor = (viewModelIsCloseMember) ? (getColorFromResource(this.textState, R.color.qfriends_state_text_color_disable)) : (getColorFromResource(this.textState, R.color.qfriends_state_text_color));
                // read viewModel.isMemberActionBtnVisible(data) ? View.VISIBLE : View.GONE
                viewModelIsMemberActionBtnVisibleViewVISIBLEViewGONE = (viewModelIsMemberActionBtnVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.isEmptyTextGone(data.state) ? View.GONE : View.VISIBLE
                viewModelIsEmptyTextGoneViewGONEViewVISIBLE = (viewModelIsEmptyTextGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // The name is read only under 0xa, data or full invalidation. Example:
                // setViewModel alone sets 0x4; 0x4 & 0xa is 0, so itemDataName stays null and the
                // name text is not written below.
                if((dirtyFlags & 0xaL) != 0) {
                    if(data != null) {
                        // read data.name
                        itemDataName = data.getName();
                    }
                }
        }
        // Applies everything derived from the view model. A close member gets closeImage shown and
        // the disabled name and state colors, resolved through each TextView's context;
        // isEmptyTextGone true hides the state text, the reverse of the other flags.
        if ((dirtyFlags & 0xeL) != 0) {

            mBindingComponent.getCommonBindingComponent().setResourceImage(this.btnFriendTouch, viewModelMemberActionBtnRes);
            this.btnFriendTouch.setVisibility(viewModelIsMemberActionBtnVisibleViewVISIBLEViewGONE);
            this.buddyOnlyIcon.setVisibility(viewModelIsBuddyOnlyViewVISIBLEViewGONE);
            this.closeImage.setVisibility(viewModelIsCloseMemberViewVISIBLEViewGONE);
            this.iconMe.setVisibility(viewModelIsMyInfoViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelIsCheckViewVISIBLEViewGONE);
            // Only the URL and the id from getMemberProfileRes vary per row; the other seven
            // arguments are constants.
            mBindingComponent.getCommonBindingComponent().setImage(this.profileImage, itemDataProfile_img_url, null, viewModelMemberProfileRes, false, 0, 0, null, null, false);
            mBindingComponent.getCommonBindingComponent().setBackGroundColor(this.rowLayout, viewModelMemberBackColor);
            this.textName.setTextColor(viewModelIsCloseMemberNameTextColor);
            this.textState.setTextColor(viewModelIsCloseMemberStateTextColor);
            this.textState.setVisibility(viewModelIsEmptyTextGoneViewGONEViewVISIBLE);
        }
        // Only on full invalidation: the click listeners read fields when they fire, and the
        // iconMe label is a fixed string resource, so data changes never need to redo them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnFriendTouch.setOnClickListener(this.mCallback70);
            mBindingComponent.getCommonBindingComponent().setString(this.iconMe, R.string.me);
            this.profileImage.setOnClickListener(this.mCallback69);
            this.rowLayout.setOnClickListener(this.mCallback68);
        }
        // The long-click handler receives the current data object, so it is registered again
        // whenever data changes; a view-model change alone leaves name, state text and long click
        // untouched, though the state text's visibility and color come from the 0xe block.
        if ((dirtyFlags & 0xaL) != 0) {

            mBindingComponent.getBaseBindAdapter().setLongClick(this.rowLayout, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, itemDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textState, itemDataState);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies position, view model and data into locals and does nothing without a
        // view model; null data or position is passed on unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
                // data
                net.sytador.qpost.address.data.FriendInfo data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // A tap on the row reports the tapped view, member and position to
                    // onMemberClick.
                    viewModel.onMemberClick(callbackArg_0, data, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
                // data
                net.sytador.qpost.address.data.FriendInfo data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The profile image here and the action button in case 3 both reach
                    // onClickMemberAction with the same arguments; only the passed view differs.
                    viewModel.onClickMemberAction(callbackArg_0, data, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
                // data
                net.sytador.qpost.address.data.FriendInfo data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMemberAction(callbackArg_0, data, position);
                }
                break;
            }
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
