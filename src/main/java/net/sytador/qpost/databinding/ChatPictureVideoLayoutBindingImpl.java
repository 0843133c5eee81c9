/*
 * Binds the picture/video screen. Four text views get fixed string resources, and the root layout
 * follows two LiveData strings from a TempViewModel. setViewModel and any change to either
 * LiveData set dirty bits and request a rebind. executeBindings then re-reads the LiveData holders
 * whose bits are set, re-registers them in observer slots 0 and 1, and hands them to the common
 * component's progress adapters. The strings are applied only on a full rebind, bit 0x8.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatPictureVideoLayoutBindingImpl extends ChatPictureVideoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six views are found by id at slots 5 to 10. The root (slot 0) and the four text views
        // (slots 1 to 4) are found by their binding tags, which the constructor then clears.
        sViewsWithIds.put(net.sytador.qpost.R.id.gallery_back_imageview, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.count_textview, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.bottom_layout, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.recyclerview, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.alphaView, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.circleProgressBar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatPictureVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatPictureVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the progressMsg and
        // progressMsgChange LiveData.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (net.sytador.qpost.ui.custom.CircularProgressBar) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );

        // Every pass that sets a view calls getCommonBindingComponent, so a missing component is
        // reported here, at construction.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightTextview.setTag(null);
        this.saveText.setTag(null);
        this.shareText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. Masks 0xd, 0xe and 0x8 all include it, so the next pass
            // runs both adapters and sets all four strings.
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
        // Only the viewModel id is handled; other ids return false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so both LiveData reads run again, but the strings
            // are not reset.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for progressMsg and 1
        // for progressMsgChange.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsgChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Returning true makes the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsgChange(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsgChange, int fieldId) {
        // Same rule for slot 1, which marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes that arrive during this pass
            // set bits for a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgChangeProgressMsgChange = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsgChange = null;
        java.lang.String viewModelProgressMsgProgressMsg = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: a full rebind, a new view model or a progressMsg update.
            // Example: a new progressMsg value sets 0x1. Since 0x1 & 0xd is nonzero while 0x1 &
            // 0xe and 0x1 & 0x8 are zero, only the progress adapter runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Re-registering moves the observer to the current LiveData. When the view
                    // model or its getter gives null, the observer is dropped, so a replaced view
                    // model's LiveData stops causing rebinds.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgProgressMsg = viewModelProgressMsg.getValue();
                    }
            }
            // 0xe is 0x8 | 0x4 | 0x2: a full rebind, a new view model or a progressMsgChange
            // update.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsgChange
                        viewModelProgressMsgChange = viewModel.getProgressMsgChange();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsgChange);


                    if (viewModelProgressMsgChange != null) {
                        // read viewModel.progressMsgChange.getValue()
                        viewModelProgressMsgChangeProgressMsgChange = viewModelProgressMsgChange.getValue();
                    }
            }
        }
        // the adapters receive the LiveData objects themselves
        if ((dirtyFlags & 0xdL) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            mBindingComponent.getCommonBindingComponent().progressStrChange(this.rootLayout, viewModelProgressMsgChange);
        }
        // These resource ids are constants, so they are set after invalidateAll and skipped on
        // every later pass unless everything is invalidated again.
        if ((dirtyFlags & 0x8L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.rightTextview, net.sytador.qpost.R.string.select);
            mBindingComponent.getCommonBindingComponent().setString(this.saveText, net.sytador.qpost.R.string.save);
            mBindingComponent.getCommonBindingComponent().setString(this.shareText, net.sytador.qpost.R.string.share);
            mBindingComponent.getCommonBindingComponent().setString(this.title, net.sytador.qpost.R.string.picture_video);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.progressMsgChange
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
