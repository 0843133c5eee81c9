/*
 * Maps the member row layout's view ids to array slots, lets ViewDataBinding.mapBindings fill an
 * 11-slot array from the root view, and passes the typed views from those slots to the parent
 * constructor. The layout binds no variables and observes no fields, so the dirty-flag cycle only
 * records that a rebind was requested and clears it again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public class ChatMembersListRowBindingImpl extends ChatMembersListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide which array entry each field is read from in the private
        // constructor; slot 0 holds the root LinearLayout, giving 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.chat_member_layout, 2);
        sViewsWithIds.put(R.id.image_chat_members, 3);
        sViewsWithIds.put(R.id.invite_btn_layout, 4);
        sViewsWithIds.put(R.id.invite_button, 5);
        sViewsWithIds.put(R.id.invite_button_image, 6);
        sViewsWithIds.put(R.id.invite_event_badge, 7);
        sViewsWithIds.put(R.id.text_chat_members, 8);
        sViewsWithIds.put(R.id.text_chat_member_state, 9);
        sViewsWithIds.put(R.id.end_line, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ChatMembersListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatMembersListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so
        // textChatMemberState comes from slot 9 before textChatMembers from slot 8; a local field
        // count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (View) bindings[1]
            , (View) bindings[10]
            , (SYTADOR_ImageRoundedView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit this binding uses, then
                // requestRebind schedules executeBindings.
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
            // Returns true for any variableId and ignores variable, since executeBindings reads no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty bits, because there is no variable value to push into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
