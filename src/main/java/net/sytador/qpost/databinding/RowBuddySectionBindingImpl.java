/*
 * Binds a section header row: a section title and two buttons whose text, visibility and selected
 * state come from a MemberViewModel queried at the row's position. The setters record what changed
 * as bits in mDirtyFlags (0x1 position, 0x2 view model, 0x4 full rebind) and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * that depend on them. Clicks pass through two OnClickListener wrappers with ids 1 and 2 into
 * _internalCallbackOnClick, which forwards them to the view model held at the time of the click.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;

public class RowBuddySectionBindingImpl extends RowBuddySectionBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Both wrappers are built once in the constructor and attached only on a full rebind; id 2
     * serves the select-all button and id 1 the filter button, matching the cases in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback15;

    /**
     * mapBindings collects four views from the layout: the root ConstraintLayout at index 0 and
     * three TextViews at indices 1 to 3, which the private constructor hands to the superclass.
     */
    public RowBuddySectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowBuddySectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings sets button texts through getCommonBindingComponent, so a missing
        // binding component is caught here at construction rather than at the first bind.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Each bound view's tag is cleared once mapBindings has located it, and setRootTag then
        // marks the root with this binding.
        this.btnSelectAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qfriendsFilterBtn.setTag(null);
        this.sectionName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 2);
        mCallback15 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first
        // executeBindings sets every view, including the click listeners and the fixed filter
        // label.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it, dropping any pending position or view-model bits; nothing
     * is lost because every block in executeBindings also runs when 0x4 is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or invalidateAll until the next executeBindings clears the bits.
     */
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
     * Routes a value by id to its typed setter: 21 is the id setPosition notifies and 27 the one
     * setViewModel notifies. Any other id changes nothing and returns false, and a value of the
     * wrong type fails the cast with a ClassCastException.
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
     * Stores the position, marks bit 0x1, notifies property 21 and schedules a rebind. The view
     * model is queried at this position only when executeBindings runs, so several setter calls
     * made before then share one refresh.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x2 and property 27; a null view model leaves every value derived from
     * it at its default in executeBindings.
     */
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the superclass gets a local field count of 0), so no
     * field change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each group of views refreshes only when its inputs changed. For example, after
     * setPosition(3) alone the dirty value is 0x1: the 0x7 test passes, so the section name and
     * both visibilities are recomputed for position 3. The 0x6 and 0x4 tests fail, so the
     * select-all text, the filter's selected state and the listeners keep their values, since none
     * of them depends on the position.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a setter that runs during
        // binding sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        java.lang.String viewModelGetSelectAllText = null;
        boolean viewModelIsQfriendsOnly = false;
        java.lang.String viewModelGetSectionName = null;
        int selectAllVisibility = 0;
        int qfriendsBtnVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // a null position is read as 0
                int positionValue = androidx.databinding.ViewDataBinding.safeUnbox(position);
                boolean viewModelIsShowQfriendsBtn = false;
                boolean viewModelIsSelectAllVisible = false;

                // With a null view model the title stays null and both buttons stay hidden,
                // because both flags default to false.
                if (viewModel != null) {
                    viewModelGetSectionName = viewModel.getSectionName(positionValue);
                    viewModelIsShowQfriendsBtn = viewModel.isShowQfriendsBtn(positionValue);
                    viewModelIsSelectAllVisible = viewModel.isSelectAllVisible(positionValue);
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsShowQfriendsBtn) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsSelectAllVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Hidden buttons use GONE, so they take no space in the row.
                qfriendsBtnVisibility = ((viewModelIsShowQfriendsBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                selectAllVisibility = ((viewModelIsSelectAllVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // The select-all text and the filter's selected state do not take the position, so
                // they are read only when the view model changed or on a full rebind.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelGetSelectAllText = viewModel.getSelectAllText();
                        viewModelIsQfriendsOnly = viewModel.isQfriendsOnly();
                    }
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // These texts go through the binding component's setString helper, while the section
            // name uses the library's TextViewBindingAdapter.
            this.mBindingComponent.getCommonBindingComponent().setString(this.btnSelectAll, viewModelGetSelectAllText);
            this.qfriendsFilterBtn.setSelected(viewModelIsQfriendsOnly);
        }
        // The listeners and the fixed filter label never change, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSelectAll.setOnClickListener(mCallback16);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qfriendsFilterBtn, R.string.Contacts_AddressBook__btn_only_Qfriends);
            this.qfriendsFilterBtn.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnSelectAll.setVisibility(selectAllVisibility);
            this.qfriendsFilterBtn.setVisibility(qfriendsBtnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, viewModelGetSectionName);
        }
    }
    /**
     * Reads mViewModel at click time, not at the last bind, so a click right after setViewModel
     * already reaches the new model; with no model the click does nothing, and any source id other
     * than 1 or 2 falls through the switch.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.onSelectAll(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel2.onQfriendsFilterClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
