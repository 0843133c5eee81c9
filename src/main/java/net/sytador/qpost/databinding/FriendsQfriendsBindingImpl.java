/*
 * Connects the friends_qfriends layout to its two view models: eleven views with ids are mapped
 * into slots 1 to 11 and passed to the superclass, with the root RelativeLayout kept from slot 0.
 * Four dirty bits track a new viewModel (0x1), a new groupViewModel (0x2), a full invalidate (0x4)
 * and a change in viewModel's notifyChange LiveData (0x8), which arrives through onFieldChange.
 * executeBindings reads that LiveData, registers it as local field 0 and hands it, with
 * mainContactsLayout, to the component's base bind adapter.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FriendsQfriendsBindingImpl extends FriendsQfriendsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must match the cast in the private constructor, which reads the slots out
        // of order; for example, alpha_view is read from slot 8. There are 12 slots in all,
        // counting the root.
        sViewsWithIds.put(net.sytador.qpost.R.id.main_swipe, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.refresh_header, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_contacts_layout, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.list_group, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.list_gradient, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.list_bottom_line, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.btn_setting_group_index, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.alpha_view, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.login_layout, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.login_textview, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.v_letter_index, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FriendsQfriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FriendsQfriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the notifyChange LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (net.sytador.qpost.ui.custom.RefreshCustomHeader) bindings[2]
            , (net.sytador.qpost.ui.view.IndexBarView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0xd mask, so a full invalidate re-reads notifyChange.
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
        // 27 is the id setViewModel reports and 9 the one setGroupViewModel reports. A value of
        // the wrong type throws ClassCastException, and other ids return false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MemberViewModel) variable);
        }
        else if (9 == variableId) {
            setGroupViewModel((net.sytador.qpost.viewmodel.GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setGroupViewModel(@Nullable net.sytador.qpost.viewmodel.GroupViewModel GroupViewModel) {
        this.mGroupViewModel = GroupViewModel;
        synchronized(this) {
            // 0x2 is outside the 0xd mask in executeBindings, so setting only the group model
            // changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        // Only fieldId 0 marks bit 0x8; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8. For example, after only setGroupViewModel, dirtyFlags is 0x2,
        // 0x2 & 0xd is 0, and both blocks are skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                // With a null viewModel the LiveData stays null, so the registration below drops
                // any earlier observer and the adapter receives null.
                if (viewModel != null) {
                    // read viewModel.notifyChange
                    viewModelNotifyChange = viewModel.getNotifyChange();
                }
                // Index 0 routes later value changes to onFieldChange case 0, though LiveData is
                // observed only once a lifecycle owner is set on the binding. The following block
                // calls getBaseBindAdapter on the component given to the constructor, so that
                // component must provide it.
                updateLiveDataRegistration(0, viewModelNotifyChange);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.mainContactsLayout, viewModelNotifyChange);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): groupViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.notifyChange
    flag mapping end*/
    //end
}
