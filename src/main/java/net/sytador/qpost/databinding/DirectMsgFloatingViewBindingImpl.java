/*
 * Binds a MessageInfo and a ChatModel to the floating direct-message view. The profile image comes
 * from the message, the target name text comes from the view model, and the close button forwards
 * its clicks to the view model. Each setter stores its value, sets one dirty bit (0x1 for the view
 * model, 0x2 for data) and requests a rebind, while invalidateAll sets 0x4. executeBindings then
 * clears the flags and refreshes only the views whose inputs changed. One click listener created
 * in the constructor calls back into _internalCallbackOnClick, which reads the view model at click
 * time.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DirectMsgFloatingViewBindingImpl extends DirectMsgFloatingViewBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four views are reached through tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public DirectMsgFloatingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, one slot for each view index from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DirectMsgFloatingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 3 is the close button, 1 the profile image, 0 the root FrameLayout and 2 the
        // target text.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction if the component is null, since executeBindings loads the profile
        // image through it.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.closeBtn.setTag(null);
        this.profile.setTag(null);
        this.targetInfoLayout.setTag(null);
        this.targetText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, but 0x4 falls inside the 0x4, 0x6 and 0x7 masks, so
                // every block in executeBindings runs on the next pass.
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
        // These ids are the ones the setters pass to notifyPropertyChanged; any other id returns
        // false to report that the layout has no such variable.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 27 are told before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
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
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        java.lang.String targetNameText = null;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        java.lang.String dataShoppingTalkSenderImg = null;

        // Mask 0x7: the name depends on both the view model and the data, so a change to either
        // one recomputes it; with no view model the name stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDirectTargetName(data)
                    targetNameText = viewModel.getDirectTargetName(data);
                }
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and not again
        // when data or the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeBtn.setOnClickListener(mCallback3);
        }
        // The image reads only data, so a view-model change is skipped here: setViewModel alone
        // leaves 0x1, and 0x1 & 0x6 is 0. Null data passes a null image value.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.getShopping_talk_sender_img()
                    dataShoppingTalkSenderImg = data.getShopping_talk_sender_img();
                }
                this.mBindingComponent.getCommonBindingComponent().setImageVeldarenMember118(this.profile, dataShoppingTalkSenderImg, null, 0);
        }
        // Uses the name computed above; setData alone also refreshes it, since 0x2 & 0x7 is 0x2.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetText, targetNameText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;


        // The view model is read when the click happens, and with none set the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onCancelTargetInfo(callbackArg_0);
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
