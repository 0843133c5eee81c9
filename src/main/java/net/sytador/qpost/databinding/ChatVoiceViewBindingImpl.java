/*
 * Concrete binding for chat_voice_view. It fills ten view slots, keeps a single dirty bit, and on
 * each rebind only sets the close button's text from R.string.close through
 * CommonBindingComponent. It stores no variables and observes no fields, so only invalidateAll
 * leads to new work.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ChatVoiceViewBindingImpl extends ChatVoiceViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots 2 to 9. Slots 0 and 1 are the root voiceMessageLayout and closeBtn,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_voice_layout, 2);
        sViewsWithIds.put(R.id.sender_profile_img, 3);
        sViewsWithIds.put(R.id.sender_name, 4);
        sViewsWithIds.put(R.id.voice_state_image, 5);
        sViewsWithIds.put(R.id.voice_data_progress, 6);
        sViewsWithIds.put(R.id.voice_data_time_text, 7);
        sViewsWithIds.put(R.id.voice_data_max_time_text, 8);
        sViewsWithIds.put(R.id.voice_data_download_progress, 9);
    }

    public ChatVoiceViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChatVoiceViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (net.sytador.qpost.message.ui.customLayout.message.VoiceView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        // executeBindings uses getCommonBindingComponent() to set the close text, so a binding
        // component must be present.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.closeBtn.setTag(null);
        this.voiceMessageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and the only block in executeBindings tests it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        // After the first pass, the close text is set again only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.close);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
