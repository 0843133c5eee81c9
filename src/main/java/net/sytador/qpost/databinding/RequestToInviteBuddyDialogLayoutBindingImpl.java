/*
 * Fills the dialog binding's view fields from one mapBindings pass. On its first binding pass it
 * writes six fixed string resources into the dialog's text views through the
 * CommonBindingComponent. The constructor maps fourteen view slots, clears the tags of the views
 * that mapBindings did not find by id, and calls invalidateAll, which raises the only dirty bit
 * and schedules executeBindings. There are no variables or observable fields, so after that first
 * pass only another invalidateAll call raises the bit again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class RequestToInviteBuddyDialogLayoutBindingImpl extends RequestToInviteBuddyDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. For example, buddylink_img maps to slot 9,
        // which the constructor casts to CircleImageView and passes as buddylinkImg. Only slots 7
        // to 13 are listed here; slots 0 to 6 are the views whose tags the constructor resets to
        // null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_buddy_character, 7);
        sViewsWithIds.put(R.id.buddylink_info_layout, 8);
        sViewsWithIds.put(R.id.buddylink_img, 9);
        sViewsWithIds.put(R.id.buddylink_name, 10);
        sViewsWithIds.put(R.id.buddylink_reader_img, 11);
        sViewsWithIds.put(R.id.buddylink_reader_name, 12);
        sViewsWithIds.put(R.id.buddylink_member_name, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RequestToInviteBuddyDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 14 slots, indexes 0 to 13, which matches the highest index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RequestToInviteBuddyDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Set to all bits here as in the field initializer; invalidateAll then narrows it to 0x1.
        this.mDirtyFlags = -1;
        // executeBindings calls mBindingComponent.getCommonBindingComponent() for every text, so a
        // component of this kind must be present before any binding pass runs.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.buddylinkMemberTitle.setTag(null);
        this.buddylinkReaderTitle.setTag(null);
        this.cancelBtn.setTag(null);
        this.joinBuddylink.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rejectBuddylink.setTag(null);
        this.requestInviteExplanation.setTag(null);
        setRootTag(root);
        // Starts the first binding pass; without it the six text views keep whatever text the
        // layout itself declares.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag this binding reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value that is present before
            // invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing the value, because this binding has no variable
        // fields to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the constructor passes 0 as the local field count, so no
        // field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock. An invalidation that arrives while the
            // views are being written therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll. Every resource id below is fixed, so each pass
        // with the bit set writes the same six strings.
        if ((dirtyFlags & 0x1L) != 0) {
                    mBindingComponent.getCommonBindingComponent().setString(this.buddylinkMemberTitle, R.string.members);
                    mBindingComponent.getCommonBindingComponent().setString(this.buddylinkReaderTitle, R.string.reader);
                    mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.close);
                    mBindingComponent.getCommonBindingComponent().setString(this.joinBuddylink, R.string.fellow_join);
                    mBindingComponent.getCommonBindingComponent().setString(this.rejectBuddylink, R.string.reject);
                    mBindingComponent.getCommonBindingComponent().setString(this.requestInviteExplanation, R.string.buddy_request_invite_dialog_explanation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
