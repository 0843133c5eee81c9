/*
 * Binds the empty buddy row. On its first pass it writes three fixed strings into the title,
 * explanation and button text views and attaches one click listener to the button. A click comes
 * back into _internalCallbackOnClick, which reads the current view model at that moment and, if
 * both it and its fragment are non-null, calls goBuddyLinkActivity(0) on that fragment. Setting
 * the view model raises bit 0x2 and requests a rebind, but the binding pass acts only on the 0x4
 * bit that invalidateAll sets, so a view-model change does not rewrite the texts or the listener.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class RowBuddyEmptyBindingImpl extends RowBuddyEmptyBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and attached to btnLoadContacts on each pass that has bit 0x4
     * set. Its source id 1 is passed back to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public RowBuddyEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, as the casts below show: 0 is the root ConstraintLayout, 1 is title, 2 is
        // explain and 3 is btnLoadContacts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowBuddyEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mDirtyFlags = -1;
        // executeBindings dereferences mBindingComponent for each text, so a missing component
        // fails here rather than during a pass.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.btnLoadContacts.setTag(null);
        this.explain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that executeBindings checks. The 0x2 bit raised by setViewModel
                // is cleared by a pass without changing any view.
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
        // Id 21 routes to setPosition and id 27 routes to setViewModel. A value of the wrong type
        // fails the cast with ClassCastException, and any other id returns false.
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

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 27 that setVariable maps to setViewModel, so property-change listeners
        // on this binding see the update.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        // Only the invalidateAll bit writes the texts and the listener. A pass caused by
        // setViewModel alone (flags 0x2) clears the flags and changes nothing.
        if ((dirtyFlags & 0x4L) != 0) {
                mBindingComponent.getCommonBindingComponent().setString(this.btnLoadContacts, R.string.buddy_link_add_btn);
            this.btnLoadContacts.setOnClickListener(mCallback48);
                mBindingComponent.getCommonBindingComponent().setString(this.explain, R.string.empty_buddy_explain);
                mBindingComponent.getCommonBindingComponent().setString(this.title, R.string.buddy_link_make_title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // friendsFragment
        net.sytador.qpost.main.fragment.FriendsFragment friendsFragment = null;
        // viewModel
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because the listener with id 1 is the only source. If there is
        // no view model, or getFragment returns null, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            friendsFragment = viewModel.getFragment();


            viewModelJavaLangObjectNull = (friendsFragment) != (null);
            if (viewModelJavaLangObjectNull) {



                friendsFragment.goBuddyLinkActivity(0);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
