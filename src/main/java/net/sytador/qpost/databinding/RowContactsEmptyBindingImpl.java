/*
 * Fills the empty contacts row with three fixed strings and wires its load button to the contacts
 * permission flow. Because no displayed value depends on the variables, the setters never mark the
 * binding dirty, so executeBindings only does work on the 0x4 bit that invalidateAll sets. The
 * click handler looks up the view model and its FriendsFragment at the moment of the click, so a
 * view model set after the first bind still takes effect.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Shows only fixed resource strings; the load button's click reads the viewModel's fragment. The
 * position is stored but never read.
 */
public class RowContactsEmptyBindingImpl extends RowContactsEmptyBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only listener, with source id 1; _internalCallbackOnClick ignores the id because there
     * is nothing else to tell apart.
     */
    private final android.view.View.OnClickListener mCallback47;

    /**
     * mapBindings gathers the root ConstraintLayout at index 0 and three TextViews at indices 1 to
     * 3.
     */
    public RowContactsEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowContactsEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // All three texts are set through getCommonBindingComponent, so a missing binding
        // component is caught here at construction.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.btnLoadContacts.setTag(null);
        this.explain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * After the first pass the flags stay 0 and hasPendingBindings returns false until
     * invalidateAll is called again, since neither setter adds a bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts ids 21 and 27 as the position and view model; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores without notifyPropertyChanged or a rebind, because no view reads the position.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    /**
     * Also stores only: no view shows the model, and the click handler reads mViewModel directly
     * when it fires.
     */
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        // Runs only when bit 0x4 is present, which here means after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.btnLoadContacts, R.string.empty_contacts_btn_text_qfriends);
            this.btnLoadContacts.setOnClickListener(mCallback47);
            this.mBindingComponent.getCommonBindingComponent().setString(this.explain, R.string.empty_contacts_explain_qfriends);
            this.mBindingComponent.getCommonBindingComponent().setString(this.title, R.string.add_qfriends);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        // A null view model, or one whose getFragment returns null, leaves the click with no
        // effect.
        net.sytador.qpost.main.fragment.FriendsFragment friendsFragment = viewModel != null ? viewModel.getFragment() : null;
        // Loads the phone's contacts (asking for the permission first) and opens the list to import.
        if (friendsFragment != null) {
            // The clicked view's context obtains the manager instance, while the permission check
            // runs against the fragment's activity.
            net.sytador.qpost.address.AddressSyncManager.getInstance(callbackArg_0.getContext()).permissionCheckSync(friendsFragment.getActivity());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
