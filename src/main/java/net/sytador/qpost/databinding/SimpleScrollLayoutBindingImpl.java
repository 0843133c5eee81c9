/*
 * Binds a SimpleScrollModel to a scrolling message layout: the sender name, message text, sender
 * image and a progress state on the root layout, plus a fixed close-button label. Five LiveData
 * properties are observed. Each change sets a bit in mDirtyFlags, and executeBindings later
 * snapshots those bits and refreshes only the views whose masks match. Setting a new view model or
 * invalidating everything sets a bit that appears in every mask, so all sections are re-read and
 * their observers re-registered. The bit meanings are listed in the mapping block at the end of
 * the class.
 */
package net.sytador.qpost.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.SimpleScrollModel;

public class SimpleScrollLayoutBindingImpl extends SimpleScrollLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry ids but no bound expressions, so they are mapped to the fixed
        // slots 5 and 6 so that mapBindings still stores them in the bindings array.
        sViewsWithIds.put(R.id.simple_scroll_msg_bg_layout, 5);
        sViewsWithIds.put(R.id.message_scroll, 6);
    }

    /**
     * Pending-change bits guarded by this. The constructor's invalidateAll replaces the initial
     * all-ones value with 0x40 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public SimpleScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 4 hold the views tagged for binding, with the root at 0, and 5 and 6
        // hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SimpleScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots. Those slot numbers are the ones later
        // passed to updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ScrollView) bindings[6]
            , (SYTADOR_ImageRoundedView) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[5]
            );
        // executeBindings calls getCommonBindingComponent on every full bind, so this check fails
        // at construction rather than at the first rebind when no component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.closeBtn.setTag(null);
        this.messageMain.setTag(null);
        this.senderProfileImg.setTag(null);
        this.senderProfileName.setTag(null);
        this.simpleScrollBgLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind; no view shows model data until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags rather than OR-ing them. Nothing is lost, because 0x40
            // appears in every section mask used by executeBindings (0x61, 0x62, 0x64 and 0x78).
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (27 == variableId) {
            setViewModel((SimpleScrollModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SimpleScrollModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every section mask, so a new model, or a null one, causes all five
            // properties to be re-read and their observers to be moved to the new LiveData
            // objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case must stay paired with the property registered under the same number.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSenderName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((LiveData<Spannable>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSenderImage((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSenderDefaultImage((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSenderName(LiveData<String> ViewModelSenderName, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed. Returning true lets the base
        // class schedule a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(LiveData<Spannable> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSenderImage(LiveData<String> ViewModelSenderImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSenderDefaultImage(LiveData<Integer> ViewModelSenderDefaultImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits and triggers another pass instead
            // of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleScrollModel viewModel = mViewModel;
        java.lang.String viewModelSenderImageGetValue = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        java.lang.String viewModelSenderNameGetValue1 = null;
        LiveData<java.lang.Integer> viewModelSenderDefaultImage = null;
        LiveData<java.lang.String> viewModelSenderImage = null;
        LiveData<Spannable> viewModelMessage = null;
        Spannable viewModelMessageGetValue = null;
        int viewModelSenderDefaultImageGetValue = 0;
        LiveData<java.lang.String> viewModelSenderName = null;
        LiveData<java.lang.String> viewModelProgressMsg = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 covers bit 0 (senderName), bit 5 (view model) and bit 6 (full invalidate).
            // A message-only change (0x2) gives 0x2 & 0x61 = 0, so this section is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.senderName
                        viewModelSenderName = viewModel.getSenderName();
                    }
                    // Moves the observer in slot 0 to the current LiveData. A null value, for
                    // example when there is no view model, just drops the previous observer.
                    updateLiveDataRegistration(0, viewModelSenderName);


                    if (viewModelSenderName != null) {
                        // read viewModel.senderName.getValue()
                        viewModelSenderNameGetValue1 = viewModelSenderName.getValue();
                    }
                }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(1, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
                }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(2, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
                }
            // The two image properties share one section. A change to only senderImage (0x8)
            // matches 0x78, so both values are read again and setImage receives a consistent pair.
            if ((dirtyFlags & 0x78L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.senderImage
                        viewModelSenderImage = viewModel.getSenderImage();
                        // read viewModel.senderDefaultImage
                        viewModelSenderDefaultImage = viewModel.getSenderDefaultImage();
                    }
                    updateLiveDataRegistration(3, viewModelSenderImage);
                    updateLiveDataRegistration(4, viewModelSenderDefaultImage);


                    if (viewModelSenderImage != null) {
                        // read viewModel.senderImage.getValue()
                        viewModelSenderImageGetValue = viewModelSenderImage.getValue();
                    }
                    if (viewModelSenderDefaultImage != null) {
                        // read viewModel.senderDefaultImage.getValue()
                        viewModelSenderDefaultImageGetValue = ViewDataBinding.safeUnbox(viewModelSenderDefaultImage.getValue());
                    }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The close label comes from a string resource, not the model, so it is set only on a
            // full invalidate (bit 0x40).
            this.mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.close);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.messageMain, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Called with the current image string, which may be null, and the unboxed default
            // image. The remaining arguments are fixed literals.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.senderProfileImg, viewModelSenderImageGetValue, null, viewModelSenderDefaultImageGetValue, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.senderProfileName, viewModelSenderNameGetValue1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The LiveData object itself is handed over rather than its current value, and this is
            // redone whenever progressMsg or the model changes.
            this.mBindingComponent.getCommonBindingComponent().progress(this.simpleScrollBgLayout, viewModelProgressMsg);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.senderName
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.progressMsg
        flag 3 (0x8L): viewModel.senderImage
        flag 4 (0x10L): viewModel.senderDefaultImage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
