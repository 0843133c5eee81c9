/*
 * Implements the member list row binding with no observed data. The constructor maps eleven views,
 * the root at slot 0 and ten by id at slots 1 to 10, and reserves no LiveData slots. The three
 * variable setters only store their values and neither mark a flag nor request a rebind.
 * executeBindings just clears mDirtyFlags, so no view is changed through this binding.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.viewmodel.MemberViewModel;

public class BuddyLinkMemberListRowBindingImpl extends BuddyLinkMemberListRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot for each row view id; slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * After construction only invalidateAll sets this, always to 8, and executeBindings clears it.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.check_image, 2);
        sViewsWithIds.put(R.id.close_image, 3);
        sViewsWithIds.put(R.id.buddy_only_icon, 4);
        sViewsWithIds.put(R.id.favorite_icon, 5);
        sViewsWithIds.put(R.id.text_name, 6);
        sViewsWithIds.put(R.id.text_state, 7);
        sViewsWithIds.put(R.id.btn_friend_touch_allow, 8);
        sViewsWithIds.put(R.id.btn_friend_touch, 9);
        sViewsWithIds.put(R.id.btn_friend_profile, 10);
    }

    public BuddyLinkMemberListRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BuddyLinkMemberListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so there is no observer slot for onFieldChange to handle.
        super(bindingComponent, root, 0, (TextView) bindings[10], (ImageView) bindings[9], (TextView) bindings[8], (ImageView) bindings[4], (CircleImageView) bindings[2], (CircleImageView) bindings[3], (ImageView) bindings[5], (CircleImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[7]);
        // -1 keeps every bit pending until invalidateAll narrows it to 8.
        this.mDirtyFlags = -1;
        // Only the root's binding tag is cleared here.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 21, 27 and 6 select position, view model and data; any other id returns false and
        // stores nothing.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (27 == variableId) {
            setViewModel((MemberViewModel) variable);
        } else if (6 != variableId) {
            return false;
        } else {
            setData((FriendInfo) variable);
        }
        return true;
    }

    @Override
    public void setPosition(Integer Position) {
        // Stores the value only, with no dirty bit, no notifyPropertyChanged and no rebind, so
        // getPosition returns it but no view changes; the other two setters behave the same.
        this.mPosition = Position;
    }

    @Override
    public void setViewModel(MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setData(FriendInfo Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits turns hasPendingBindings false; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
