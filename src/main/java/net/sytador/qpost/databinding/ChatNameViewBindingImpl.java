/*
 * Implements ChatNameViewBinding. Setting nameStr updates the name text. Setting messageInfo or
 * viewModel recomputes the name colour, the profile image and whether the profile is shown, each
 * taken from a ChatModel method called with the current MessageInfo. Setters mark bits in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits and runs only
 * the updates whose masks match. No LiveData or observable fields are watched, so changes inside
 * the model reach the views only when a variable is set again or the binding is invalidated.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.view.CommonBindingComponent;

public class ChatNameViewBindingImpl extends ChatNameViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0 is nameStr, bit 1 messageInfo, bit 2 viewModel and bit 3 the binding component. The
     * value starts at all ones until invalidateAll in the constructor sets it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatNameViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatNameViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so no observers are registered and onFieldChange has
        // nothing to dispatch.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        );
        // executeBindings reaches CommonBindingComponent through mBindingComponent for every view
        // update, so construction fails here if no component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough for a full pass because it lies in both 0x9 (name text) and 0xe
            // (colour, visibility, image).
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
        // Any id other than the three listed returns false and changes nothing.
        boolean variableSet = true;
        // variable ids: 20 nameStr, 18 messageInfo, 27 viewModel
        if (20 == variableId) {
            setNameStr((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setMessageInfo((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNameStr(@Nullable java.lang.String NameStr) {
        // Bit 0 only reaches the 0x9 block, so setting the name skips the four viewModel calls.
        // Example: setNameStr alone gives a snapshot of 0x1. Since 0x1 & 0xe is 0 and 0x1 & 0x9 is
        // 1, only the text is rewritten.
        this.mNameStr = NameStr;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setMessageInfo(@Nullable net.sytador.qpost.message.data.MessageInfo MessageInfo) {
        // Bit 1 (0x2) falls in 0xe but not in 0x9, so a new MessageInfo recomputes the colour,
        // visibility and image but leaves the name text alone.
        this.mMessageInfo = MessageInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameStr = mNameStr;
        net.sytador.qpost.message.data.MessageInfo messageInfo = mMessageInfo;
        // All three variables are copied into locals, so the pass reads one consistent set of
        // references.
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        int viewModelGetNameTextColorThemeMessageInfo = 0;
        java.lang.String viewModelGetToProfileImageMessageInfo = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetProfileIconMessageInfo = 0;
        int messageInfoInBoundFlagViewDataBindingVISIBLEViewDataBindingGONE = 0;
        boolean messageInfoInBoundFlag = false;

        if ((dirtyFlags & 0xeL) != 0) {


                // With a null viewModel these calls are skipped and the defaults stay: colour 0, a
                // null image string, icon 0, and isDirect false, which hides the profile.
                if (viewModel != null) {
                    // read viewModel.getNameTextColorTheme(messageInfo)
                    viewModelGetNameTextColorThemeMessageInfo = viewModel.getNameTextColorTheme(messageInfo);
                    // read viewModel.getToProfileImage(messageInfo)
                    viewModelGetToProfileImageMessageInfo = viewModel.getToProfileImage(messageInfo);
                    // read viewModel.getProfileIcon(messageInfo)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetProfileIconMessageInfo = viewModel.getProfileIcon(messageInfo);
                    // read viewModel.isDirect(messageInfo)
                    messageInfoInBoundFlag = viewModel.isDirect(messageInfo);
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(messageInfoInBoundFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isDirect(messageInfo) ? View.VISIBLE : View.GONE
                messageInfoInBoundFlagViewDataBindingVISIBLEViewDataBindingGONE = ((messageInfoInBoundFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x9 is the nameStr bit plus the component bit. Here setString is called with a String
        // rather than a resource id.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.name, nameStr);
        }
        // The colour, visibility and image are always written together because they share the 0xe
        // mask of the messageInfo, viewModel and component bits.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.name, viewModelGetNameTextColorThemeMessageInfo);
            this.profile.setVisibility(messageInfoInBoundFlagViewDataBindingVISIBLEViewDataBindingGONE);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.profile, viewModelGetToProfileImageMessageInfo, null, androidxDatabindingViewDataBindingSafeUnboxViewModelGetProfileIconMessageInfo, false, 0, 0, null, null, false);
        }
    }

    /**
     * With no observed fields there is never a change to report, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): nameStr
        flag 1 (0x2L): messageInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): androidx.databinding.DataBindingComponent@{commonBindingComponent}
        flag 4 (0x10L): viewModel.isDirect(messageInfo) is false
        flag 5 (0x20L): viewModel.isDirect(messageInfo) is true
      flag mapping end*/
}
