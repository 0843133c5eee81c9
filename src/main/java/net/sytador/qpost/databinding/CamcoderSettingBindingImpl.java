/*
 * Concrete binding for the camcoder_setting layout. The constructor resolves 30 views into a
 * bindings array, passes all but the root ScrollView to CamcoderSettingBinding and queues a first
 * bind. Its only dynamic behaviour follows the view model's progressMsg LiveData: setViewModel and
 * LiveData updates set bits in mDirtyFlags. executeBindings snapshots and clears those bits,
 * re-registers the LiveData and hands it to the CommonBindingComponent's progress handler for the
 * ScrollView. No text or other view state is set here.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CamcoderSettingBindingImpl extends CamcoderSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 29 are filled through these ids; slot 0 is not listed and holds the root
        // ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_layout, 1);
        sViewsWithIds.put(R.id.reset_button, 2);
        sViewsWithIds.put(R.id.api_textview, 3);
        sViewsWithIds.put(R.id.api_layout, 4);
        sViewsWithIds.put(R.id.api_btn_on_img, 5);
        sViewsWithIds.put(R.id.api_btn_off_img, 6);
        sViewsWithIds.put(R.id.width_textview, 7);
        sViewsWithIds.put(R.id.width_layout, 8);
        sViewsWithIds.put(R.id.width_edittext, 9);
        sViewsWithIds.put(R.id.width_change_button, 10);
        sViewsWithIds.put(R.id.height_textview, 11);
        sViewsWithIds.put(R.id.height_layout, 12);
        sViewsWithIds.put(R.id.height_edittext, 13);
        sViewsWithIds.put(R.id.height_change_button, 14);
        sViewsWithIds.put(R.id.bitrate_textview, 15);
        sViewsWithIds.put(R.id.bitrate_layout, 16);
        sViewsWithIds.put(R.id.bitrate_edittext, 17);
        sViewsWithIds.put(R.id.bitrate_change_button, 18);
        sViewsWithIds.put(R.id.bitrate_audio_textview, 19);
        sViewsWithIds.put(R.id.bitrate_audio_layout, 20);
        sViewsWithIds.put(R.id.bitrate_audio_edittext, 21);
        sViewsWithIds.put(R.id.bitrate_audio_change_button, 22);
        sViewsWithIds.put(R.id.fps_textview, 23);
        sViewsWithIds.put(R.id.fps_layout, 24);
        sViewsWithIds.put(R.id.fps_edittext, 25);
        sViewsWithIds.put(R.id.fps_change_button, 26);
        sViewsWithIds.put(R.id.streaming_textview, 27);
        sViewsWithIds.put(R.id.streaming_edittext, 28);
        sViewsWithIds.put(R.id.streaming_change_button, 29);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    /**
     * Bits: 0x1 progressMsg emitted, 0x2 view model replaced, 0x4 full invalidate. -1 keeps
     * everything pending until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    public CamcoderSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots, indices 0 to 29: the 29 ids above plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CamcoderSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observed-field slot, slot 0, used for progressMsg. The indices must follow the base
        // constructor's parameter order; for example, bindings[6] is api_btn_off_img and
        // bindings[5] api_btn_on_img, matching sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[26]
            , (android.widget.EditText) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[29]
            , (android.widget.EditText) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Checked up front because executeBindings reaches progress through
        // mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Associates this binding with root, then invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment; 0x4 alone is enough, because both checks in executeBindings
                // use 0x7.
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
        // Only id 27 is taken, matching the id notified in setViewModel; any other id returns
        // false with no change.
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
        // The model is stored before 0x2 is marked, so the rebind reads the new one. For example,
        // setViewModel(null) sets 0x2; executeBindings then leaves the LiveData null, clears slot
        // 0 and calls progress with null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 means the LiveData value changed; marking 0x1 and returning true asks for a
        // rebind.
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
        // Snapshot and clear under the lock so that a change arriving during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelProgressMsgGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg = null;

        // 0x7 covers every bit, so any pending change repeats the whole read of progressMsg.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressMsg
                    ViewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Registering even a null LiveData keeps slot 0 in step with the current model.
                updateLiveDataRegistration(0, ViewModelProgressMsg);


                if (ViewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    ViewModelProgressMsgGetValue = ViewModelProgressMsg.getValue();
                }
        }
        // Same mask as above. progress is given the LiveData itself, not its value, bound against
        // the root ScrollView.
        if ((dirtyFlags & 0x7L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().progress(this.scrollView, ViewModelProgressMsg);
        }
    }

}
