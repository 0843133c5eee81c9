/*
 * Implements the option menu row binding by mapping the inflated hierarchy into a 26-slot array
 * and recording pending changes as bits in mDirtyFlags. Every setter except setViewModel stores
 * its value, ORs in its own bit under the lock, notifies listeners and requests a rebind.
 * executeBindings later copies and clears the mask and updates only the views whose inputs
 * changed. Name, creator and member count become TextView text, and creatorVisible shows or hides
 * textByCreator and gubunLine together. Favorite feeds a drawable through CommonBindingComponent,
 * so the constructor requires that component.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.MemberViewModel;

public class BuddyLinkOptionMenuRowBindingImpl extends BuddyLinkOptionMenuRowBinding  {

    /**
     * This is null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array. Slots 0 to 4 are the views
        // with bound expressions; they are not listed here because they are located by their tags,
        // which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_gradation, 5);
        sViewsWithIds.put(R.id.buddy_link_detail, 6);
        sViewsWithIds.put(R.id.top_margin, 7);
        sViewsWithIds.put(R.id.leave_btn, 8);
        sViewsWithIds.put(R.id.btn_buddy_link_setting, 9);
        sViewsWithIds.put(R.id.btn_top_margin, 10);
        sViewsWithIds.put(R.id.btn_buddy_talk_background, 11);
        sViewsWithIds.put(R.id.btn_buddy_link_talk, 12);
        sViewsWithIds.put(R.id.badge_view, 13);
        sViewsWithIds.put(R.id.btn_between_margin, 14);
        sViewsWithIds.put(R.id.btn_buddy_link_chat, 15);
        sViewsWithIds.put(R.id.btn_bottom_margin, 16);
        sViewsWithIds.put(R.id.menu_line, 17);
        sViewsWithIds.put(R.id.menu_layout, 18);
        sViewsWithIds.put(R.id.member_list_text, 19);
        sViewsWithIds.put(R.id.select_toggle_btn, 20);
        sViewsWithIds.put(R.id.btn_all, 21);
        sViewsWithIds.put(R.id.all_tab_highlite, 22);
        sViewsWithIds.put(R.id.btn_qfriend, 23);
        sViewsWithIds.put(R.id.qfriend_tab_highlite, 24);
        sViewsWithIds.put(R.id.menu_bottom_line, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BuddyLinkOptionMenuRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 26 because the highest slot used is 25 (menu_bottom_line). A smaller
        // count would leave later views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private BuddyLinkOptionMenuRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The views are cast by position; for
        // example, bindings[22] is allTabHighlite and bindings[3] is gubunLine. The order must
        // therefore follow the base-class constructor exactly.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        // This throws when no CommonBindingComponent was supplied, since executeBindings calls
        // getCommonBindingComponent() for the favorite drawable.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that marked the bound views (slots 0 to 4) for mapping.
        this.gubunLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textByCreator.setTag(null);
        this.textMemberCount.setTag(null);
        this.textName.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this same
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask tested in executeBindings (0x48, 0x50, 0x42, 0x44,
                // 0x41). Setting it therefore forces a full rebind even when no variable was set.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is due. The field starts as all ones, so this
            // returns true even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one the matching setter passes to notifyPropertyChanged, and any
        // other id returns false. The (boolean) cast unboxes its argument, so null for id 5 throws
        // NullPointerException.
        if (19 == variableId) {
            setName((String) variable);
        }
        else if (4 == variableId) {
            setCreator((String) variable);
        }
        else if (16 == variableId) {
            setMemberCount((String) variable);
        }
        else if (5 == variableId) {
            setCreatorVisible((boolean) variable);
        }
        else if (7 == variableId) {
            setFavorite((Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        // The value is stored first and the bit is set second, so the rebind that follows reads
        // the new value. The setters below follow the same order, each with its own bit: 0x2, 0x4,
        // 0x8 and 0x10.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setCreator(@Nullable String Creator) {
        this.mCreator = Creator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMemberCount(@Nullable String MemberCount) {
        this.mMemberCount = MemberCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setCreatorVisible(boolean CreatorVisible) {
        this.mCreatorVisible = CreatorVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFavorite(@Nullable Integer Favorite) {
        this.mFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MemberViewModel ViewModel) {
        // The model is only stored: there is no dirty bit, notification or rebind, and
        // executeBindings never reads it, so setting it changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable field is registered, so every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setter that runs during this pass then
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String creator = mCreator;
        java.lang.String memberCount = mMemberCount;
        boolean creatorVisible = mCreatorVisible;
        java.lang.Integer favorite = mFavorite;
        int creatorVisibleViewGONEViewVISIBLE = 0;
        int safeUnboxFavorite = 0;

        // 0x48 is creatorVisible (0x8) or a full invalidation (0x40). For example, after
        // setCreatorVisible(false) alone the mask is 0x8, so only visibility is recomputed, giving
        // View.GONE.
        if ((dirtyFlags & 0x48L) != 0) {

            if ((dirtyFlags & 0x48L) != 0) {
                if (creatorVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !creatorVisible ? View.GONE : View.VISIBLE
                creatorVisibleViewGONEViewVISIBLE = ((creatorVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox turns a null favorite into 0, so setDrawableStart always receives an int.
        if ((dirtyFlags & 0x50L) != 0) {


                // read safeUnbox(favorite)
                safeUnboxFavorite = androidx.databinding.ViewDataBinding.safeUnbox(favorite);
        }
        // batch finished
        if ((dirtyFlags & 0x48L) != 0) {

            // gubunLine gets the same visibility as the creator text, so the two are shown or
            // hidden together.
            this.gubunLine.setVisibility(creatorVisibleViewGONEViewVISIBLE);
            this.textByCreator.setVisibility(creatorVisibleViewGONEViewVISIBLE);
        }
        // 0x42 is a creator change or a full invalidation. Setting only the name (0x1) leaves this
        // text untouched.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textByCreator, creator);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMemberCount, memberCount);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, name);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The unboxed favorite is passed unchanged to the component's setDrawableStart for
            // textName.
            mBindingComponent.getCommonBindingComponent().setDrawableStart(this.textName, safeUnboxFavorite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): creator
        flag 2 (0x4L): memberCount
        flag 3 (0x8L): creatorVisible
        flag 4 (0x10L): favorite
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): creatorVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): creatorVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
