/*
 * Binds the full-screen video layout to a TempViewModel by observing the view model's progressMsg
 * LiveData and writing it, plus three fixed strings, into the views through
 * CommonBindingComponent. Setters and LiveData callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and runs just the branches they
 * select. Bit 0x1 means the progress LiveData emitted, 0x2 means a new view model and 0x4 means a
 * full refresh. The binding component must supply a CommonBindingComponent, because every binding
 * step goes through it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class VideoFullScreenBindingImpl extends VideoFullScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_thumbnail_imageview, 4);
        sViewsWithIds.put(R.id.video_progress_bar, 5);
        sViewsWithIds.put(R.id.video_play_button, 6);
        sViewsWithIds.put(R.id.video_stop_button, 7);
        sViewsWithIds.put(R.id.video_play_time_vertical, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.video_link_layout, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public VideoFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 11 views in one pass over the hierarchy, before the private constructor
        // picks them out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData slots, matching the single
        // updateLiveDataRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , (Button) bindings[1]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[3]
            , (ImageButton) bindings[6]
            , (TextView) bindings[8]
            , (Button) bindings[2]
            , (ImageButton) bindings[7]
            , (ImageView) bindings[4]
            , (View) bindings[9]
            );
        // Fails at construction when no component yields a CommonBindingComponent, rather than at
        // the first executeBindings.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.videoClose.setTag(null);
        this.videoLinkTextview.setTag(null);
        this.videoSend.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x4 lies inside both the 0x7 and 0x4 masks, so the
                // next pass redoes the progress binding and all three strings.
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
        // 27 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false so callers can tell this layout has no such variable, and a value that is
        // not a TempViewModel throws ClassCastException at the cast.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with only 0x2 set, 0x2 & 0x7 = 2, so the progress binding reruns, while 0x2
            // & 0x4 = 0 leaves the strings untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the progressMsg registration. A LiveData change arrives with fieldId
                // 0, and returning true makes the base class schedule a rebind.
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a change that arrives
            // mid-pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelProgressMsg = null;
        String viewModelProgressMsgGetValue = null;
        TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Re-registering on each pass moves the observer to whatever LiveData the current
                // view model returns; with no view model the argument is null and the old observer
                // is dropped.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData itself, possibly null, is handed to progress on the root view, not the
            // value read above.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.videoClose, R.string.button_cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoLinkTextview, R.string.video_link_add);
            this.mBindingComponent.getCommonBindingComponent().setString(this.videoSend, R.string.chat_send);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg

        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
