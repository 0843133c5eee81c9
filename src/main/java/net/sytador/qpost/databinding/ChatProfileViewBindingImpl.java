/*
 * Binds one circular profile image to a message, a view model, a visibility flag and an image URL.
 * Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings later
 * takes and clears all the bits under the lock, then touches only the view properties whose inputs
 * changed. Clicks go through a reused OnClickListenerImpl that calls gotoProfile on the view
 * model. Long clicks go through mCallback22 back into _internalCallbackOnLongClick, which reads
 * the fields at click time. A CommonBindingComponent must be supplied, because the tag and the
 * image are applied through it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.generated.callback.OnLongClickListener;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements OnLongClickListener.Listener so that mCallback22 can route long clicks back into this
 * instance.
 */
public class ChatProfileViewBindingImpl extends ChatProfileViewBinding implements OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views are registered by id, so mapBindings fills its single slot from the
     * bound root view alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listener
    @Nullable
    private final android.view.View.OnLongClickListener mCallback22;
    // value fields
    private OnClickListenerImpl mViewModelGotoProfileAndroidViewViewOnClickListener;

    public ChatProfileViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument to mapBindings is the slot count; slot 0 holds the root
        // CircleImageView, which becomes profile.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChatProfileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[0]
        );
        // Fails early when no component providing CommonBindingComponent was given, since
        // executeBindings dereferences mBindingComponent for the tag and the image.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the inflation-time tag on the view; executeBindings later passes the view and the
        // MessageInfo to CommonBindingComponent.setTag.
        this.profile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 1);
        // Replaces the all-ones field initializer with just the full-rebind bit, so the first
        // executeBindings sets every view property once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 is enough, because every mask tested in executeBindings (0x1d,
            // 0x14, 0x12, 0x11, 0x10) contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work; there are no included layouts to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids are the same numbers each setter passes to notifyPropertyChanged; an unknown
        // id returns false, so the caller can tell the variable does not belong to this layout.
        if (18 == variableId) {
            setMessageInfo((net.sytador.qpost.message.data.MessageInfo) variable);
        } else if (23 == variableId) {
            setProfileVisible((java.lang.Boolean) variable);
        } else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        } else if (22 == variableId) {
            setProfileUrl((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageInfo(@Nullable net.sytador.qpost.message.data.MessageInfo MessageInfo) {
        this.mMessageInfo = MessageInfo;
        synchronized (this) {
            // Bit 0x1 feeds the tag (mask 0x11) and also the image (mask 0x1d), because the
            // fallback icon is derived from the message.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setProfileVisible(boolean ProfileVisible) {
        this.mProfileVisible = ProfileVisible;
        synchronized (this) {
            // Bit 0x2 appears only in mask 0x12, so a visibility change never reloads the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 rebuilds the click listener and recomputes the icon, which also reloads the
            // image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setProfileUrl(@Nullable java.lang.String ProfileUrl) {
        this.mProfileUrl = ProfileUrl;
        synchronized (this) {
            // Bit 0x8 triggers only the setImage call.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits inside the lock means a setter running at the same
            // time sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileUrl = mProfileUrl;
        net.sytador.qpost.message.data.MessageInfo messageInfo = mMessageInfo;
        boolean profileVisible = mProfileVisible;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelGotoProfileAndroidViewViewOnClickListener = null;
        int profileIcon = 0;
        int profileVisibility = 0;

        // Example: after setViewModel the flags are 0x4. Since 0x4 & 0x1d is nonzero, the listener
        // and icon are computed. Since 0x4 & 0x12 and 0x4 & 0x11 are zero, visibility and tag are
        // left alone.
        if ((dirtyFlags & 0x1dL) != 0) {


            // With a null view model the listener stays null, and the 0x14 block below then
            // removes any click listener from the view.
            if (((dirtyFlags & 0x14L) != 0) && viewModel != null) {
                // read viewModel::gotoProfile
                OnClickListenerImpl mViewModelGotoProfileAndroidViewViewOnClickListener = this.mViewModelGotoProfileAndroidViewViewOnClickListener;
                if (mViewModelGotoProfileAndroidViewViewOnClickListener == null) {
                    mViewModelGotoProfileAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mViewModelGotoProfileAndroidViewViewOnClickListener = mViewModelGotoProfileAndroidViewViewOnClickListener;
                }
                // setValue returns null when given null; otherwise it returns the same reused
                // instance, now pointing at the new view model.
                mViewModelGotoProfileAndroidViewViewOnClickListener = mViewModelGotoProfileAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelGotoProfileAndroidViewViewOnClickListener = mViewModelGotoProfileAndroidViewViewOnClickListener;
            }
            // profileIcon stays 0 when there is no view model, and that 0 is still passed to
            // setImage.
            if (viewModel != null) {
                // read viewModel.getProfileIcon(messageInfo)
                profileIcon = viewModel.getProfileIcon(messageInfo);
            }
        }
        // Uses INVISIBLE rather than GONE, so the image keeps its space in the layout while
        // hidden.
        if ((dirtyFlags & 0x12L) != 0) {
            {
                // read profileVisible ? View.VISIBLE : View.INVISIBLE
                profileVisibility = ((profileVisible) ? (ViewDataBinding.safeUnbox(android.view.View.VISIBLE)) : (ViewDataBinding.safeUnbox(android.view.View.INVISIBLE)));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.profile.setOnClickListener(viewModelGotoProfileAndroidViewViewOnClickListener);
        }
        // The long-click callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.profile.setOnLongClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.profile.setVisibility(profileVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setTag(this.profile, messageInfo);
        }
        // Uses the same mask the icon was computed under, so setImage always receives a freshly
        // computed profileIcon together with the current profileUrl.
        if ((dirtyFlags & 0x1dL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setImage(this.profile, profileUrl, null, profileIcon, false, 0, 0, null, null, false);
        }
    }

    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // messageInfo
        net.sytador.qpost.message.data.MessageInfo messageInfo = mMessageInfo;


        // Uses the view model and message held when the click happens, not the last bound ones.
        // With no view model it returns false, so Android treats the long click as not consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMessageLongClick(messageInfo);
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change notifications are never handled here.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Replaced on each bind through setValue instead of allocating a new listener.
         */
        private net.sytador.qpost.viewmodel.ChatModel value;

        public OnClickListenerImpl setValue(net.sytador.qpost.viewmodel.ChatModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener that was installed after setValue received a
            // non-null model.
            this.value.gotoProfile(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageInfo
        flag 1 (0x2L): profileVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): profileUrl
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
