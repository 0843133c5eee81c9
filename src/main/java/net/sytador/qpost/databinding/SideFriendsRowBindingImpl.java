/*
 * Binds one friend row: it shows a name, colours it by a membership flag, shows or hides
 * qfriendText by a not-friend flag, and sends two kinds of clicks to the view model. Each setter
 * stores its value, sets a dirty bit under the lock and asks for a rebind. executeBindings then
 * takes a snapshot of those bits and clears them, and updates only the views whose mask overlaps
 * the snapshot. The two click listeners carry source ids 1 and 2. They forward to
 * _internalCallbackOnClick, which reads the current fields when the click happens, so position,
 * member info and view model need no view update of their own.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class SideFriendsRowBindingImpl extends SideFriendsRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // friend_image has an id but no binding expression, so it is found by id and placed in
        // slot 3. Slots 0 to 2 (root, qfriendText, friendName) are found through the binding tags
        // the layout carries, which is why those tags are cleared in the constructor.
        sViewsWithIds.put(R.id.friend_image, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Listener 1 (mCallback72) goes on the root and listener 2 on qfriendText. Both call back into
     * this object with their source id, so one handler serves both views.
     */
    private final android.view.View.OnClickListener mCallback73;

    public SideFriendsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 must cover the highest slot index used, which is 3 for friend_image.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SideFriendsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the binding tags after mapping leaves these views with no tag of their own.
        this.friendName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qfriendText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback73 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        // This replaces the initial -1L, which marks every bit dirty, with the single
        // invalidate-all bit. The first executeBindings therefore sets text, colour, visibility
        // and listeners in one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x80, so this bit alone forces all views
                // to refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits for variables that no view reads, such
            // as position.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are those the layout's variables were given. An unknown id leaves every field
        // unchanged and returns false, so a caller can tell that this layout has no such variable.
        if (21 == variableId) {
            setPosition((int) variable);
        }
        else if (19 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setIsVeldarenMember((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setUseStore((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatRightSideModel) variable);
        }
        else if (2 == variableId) {
            setChatMemberInfo((net.sytador.qpost.message.data.ChatMemberInfo) variable);
        }
        else if (12 == variableId) {
            setIsNotFriend((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so the rebind this requests changes no
            // view. The new position takes effect on the next row click, which reads mPosition
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // For example, after setName("Ann") the flags are 0x2. Since 0x2 & 0x82 is non-zero,
            // the text is set, and since 0x2 & 0x84 is zero, the colour is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setIsVeldarenMember(@Nullable java.lang.Boolean IsVeldarenMember) {
        this.mIsVeldarenMember = IsVeldarenMember;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUseStore(@Nullable java.lang.Boolean UseStore) {
        // The value is only stored: no dirty bit, notification or rebind follows, and
        // executeBindings does not read mUseStore.
        this.mUseStore = UseStore;
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatRightSideModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like position and member info, the view model only matters at click time. Its bit
            // 0x10 is in no view mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setChatMemberInfo(@Nullable net.sytador.qpost.message.data.ChatMemberInfo ChatMemberInfo) {
        this.mChatMemberInfo = ChatMemberInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsNotFriend(@Nullable java.lang.Boolean IsNotFriend) {
        this.mIsNotFriend = IsNotFriend;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable fields, no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setter that runs while views are
        // being updated therefore marks fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so every view in this pass sees the same values
        // even if a setter runs meanwhile.
        int Position = mPosition;
        java.lang.String Name = mName;
        java.lang.Boolean IsVeldarenMember = mIsVeldarenMember;
        int IsVeldarenMemberColorFromResource = 0;
        net.sytador.qpost.viewmodel.ChatRightSideModel ViewModel = mViewModel;
        net.sytador.qpost.message.data.ChatMemberInfo ChatMemberInfo = mChatMemberInfo;
        java.lang.Boolean IsNotFriend = mIsNotFriend;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsVeldarenMember = false;
        int IsNotFriendViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsNotFriend = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVeldarenMember1 = false;

        // 0x84 covers IsVeldarenMember (0x4) plus invalidate-all (0x80).
        if ((dirtyFlags & 0x84L) != 0) {



                // read ViewDataBinding.safeUnbox(IsVeldarenMember)
                androidxDatabindingViewDataBindingSafeUnboxIsVeldarenMember = androidx.databinding.ViewDataBinding.safeUnbox(IsVeldarenMember);
            if((dirtyFlags & 0x84L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset flag gives the not-member
                // colour.
                if(androidxDatabindingViewDataBindingSafeUnboxIsVeldarenMember) {
                        dirtyFlags |= 0x800L;
                    androidxDatabindingViewDataBindingSafeUnboxIsVeldarenMember1 = true;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read ViewDataBinding.safeUnbox(IsVeldarenMember) ? @color/chat_side_veldaren_user_text_color : @color/chat_side_not_veldaren_user_text_color
                IsVeldarenMemberColorFromResource = androidxDatabindingViewDataBindingSafeUnboxIsVeldarenMember1 ? getColorFromResource(friendName, R.color.chat_side_veldaren_user_text_color) : getColorFromResource(friendName, R.color.chat_side_not_veldaren_user_text_color);
        }
        // A null or false IsNotFriend gives INVISIBLE, which hides qfriendText but keeps its space
        // in the row. True makes it VISIBLE.
        if ((dirtyFlags & 0xc0L) != 0) {



                // read ViewDataBinding.safeUnbox(IsNotFriend)
                androidxDatabindingViewDataBindingSafeUnboxIsNotFriend = androidx.databinding.ViewDataBinding.safeUnbox(IsNotFriend);
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNotFriend) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read ViewDataBinding.safeUnbox(IsNotFriend) ? View.VISIBLE : View.INVISIBLE
                IsNotFriendViewVISIBLEViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxIsNotFriend ? View.VISIBLE : View.INVISIBLE;
        }
        // A null name goes to TextViewBindingAdapter.setText unchanged; only the invalidate-all
        // bit or the name bit triggers it.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendName, Name);

        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.friendName.setTextColor(IsVeldarenMemberColorFromResource);
        }
        // Listeners are attached only on an invalidate-all pass. They are fixed objects that read
        // state at click time, so they never need to be reattached when a variable changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback72);
            this.qfriendText.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.qfriendText.setVisibility(IsNotFriendViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A root click reaches onRowClick only when IsVeldarenMember is true and a view model
            // is set. Member info and position go with it as they stand at the moment of the
            // click.
            case 1: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // Position
                int Position = mPosition;
                // IsVeldarenMember
                java.lang.Boolean IsVeldarenMember = mIsVeldarenMember;
                // ViewModel
                net.sytador.qpost.viewmodel.ChatRightSideModel ViewModel = mViewModel;
                // ChatMemberInfo
                net.sytador.qpost.message.data.ChatMemberInfo ChatMemberInfo = mChatMemberInfo;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (IsVeldarenMember && ViewModelJavaLangObjectNull) {



                    ViewModel.onRowClick(callbackArg_0, ChatMemberInfo, Position);
                }
                break;
            }
            // The qfriendText click calls inviteFriend whenever a view model is set. Unlike the
            // row click, it does not check the membership flag.
            case 2: {
                // localize variables for thread safety
                // ChatMemberInfo
                net.sytador.qpost.message.data.ChatMemberInfo ChatMemberInfo = mChatMemberInfo;
                // ViewModel
                net.sytador.qpost.viewmodel.ChatRightSideModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.inviteFriend(callbackArg_0, ChatMemberInfo);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Position
        flag 1 (0x2L): Name
        flag 2 (0x4L): IsVeldarenMember
        flag 3 (0x8L): UseStore
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): ChatMemberInfo
        flag 6 (0x40L): IsNotFriend
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): IsNotFriend is false
        flag 9 (0x200L): IsNotFriend is true
        flag 10 (0x400L): IsVeldarenMember is false
        flag 11 (0x800L): IsVeldarenMember is true
    flag mapping end*/
}
