/*
 * Connects a layout's views to two variables, data (a MessageInfo) and viewModel (a ChatModel). A
 * static id table puts five view ids in slots 1 to 5, and the constructor casts those slots into
 * the parent's view fields. Each setter stores its value, sets its bit in mDirtyFlags, notifies
 * observers and asks for a rebind. executeBindings later takes and clears those bits under the
 * instance lock, and hasPendingBindings reports whether any bit is still set.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import de.hdodenhof.circleimageview.CircleImageView;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public class ReplyMsgFloatingViewBindingImpl extends ReplyMsgFloatingViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the listed ids take slots 1 to 5, and mapBindings
        // uses this table to put each view it finds in its slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.close_btn, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.target_info_layout, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.target_msg_text, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.target_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReplyMsgFloatingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five id slots, and the private constructor reads them back
        // by these same indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReplyMsgFloatingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds: close_btn is 1 and target_text is 5.
        // If the layout has a different view type under one of these ids, this throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (CircleImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag left on the root. setRootTag then records this binding on the root
        // so later bind calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 sets both bits, data (0x1) and viewModel (0x2), so the next pass treats
                // every variable as changed. The constructor relies on this for the first bind.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a setter called after the last executeBindings keeps this
            // true until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 27 are the same ids that the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (6 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setData((MessageInfo) variable);
        }
        else if (27 == variableId) {
            setViewModel((ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable MessageInfo Data) {
        // The value is stored before its bit is raised, so the pass that clears bit 0x1 already
        // sees it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that id 6 changed, and requestRebind schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing in 0x2 leaves bit 0x1 as it is. For example, calling setData and then
            // setViewModel before a pass leaves 0x3 pending for that one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed zero local fields, so no field is observed and no change can
        // force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setter running at the same
            // moment lands either before the copy or in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): viewModel
    flag mapping end*/
    //end
}
