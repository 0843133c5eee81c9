/*
 * Binds a MainTweetViewModel to the main_tweet views: it observes seven LiveData values of the
 * model and hands them, through the BaseBindAdapter and common binding component, to the tweet
 * RecyclerView, and sets four fixed strings on full invalidation. A LiveData change or a new model
 * sets bits in mDirtyFlags under the instance lock and requests a rebind; executeBindings later
 * takes and clears the bits, re-reads only the sources whose bits are set and calls the matching
 * adapter methods. A non-null binding component is required because every update goes through it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;

public class MainTweetBindingImpl extends MainTweetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id into slots 6 to 13; slots 1 to 5 hold
        // the views the layout tags for binding, and slot 0 the root.
        sViewsWithIds.put(R.id.swipelayout, 6);
        sViewsWithIds.put(R.id.refresh_header, 7);
        sViewsWithIds.put(R.id.empty_layout, 8);
        sViewsWithIds.put(R.id.empty_img, 9);
        sViewsWithIds.put(R.id.qmessage_login_layout, 10);
        sViewsWithIds.put(R.id.new_tweet_alram, 11);
        sViewsWithIds.put(R.id.toast_text, 12);
        sViewsWithIds.put(R.id.alpha_view, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MainTweetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the root, the five bound views and the eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainTweetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields match observer slots 0 to 6, used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.qpost.ui.custom.RefreshCustomHeader) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Makes construction fail when no DataBindingComponent was supplied, since executeBindings
        // dereferences mBindingComponent for every adapter and string call.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.adapter.BaseBindAdapter.class);
        // Bound views drop their binding tags once mapped; setRootTag then attaches this binding
        // to the root so it can be found from the view.
        this.btnQmessageLoin.setTag(null);
        this.emptyMessage.setTag(null);
        this.emptyResultSquare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qmessageLoginTextview.setTag(null);
        this.tweetListLayout.setTag(null);
        setRootTag(root);
        // Sets up a full pass, so the first executeBindings applies the fixed strings and reads
        // every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone suffices: every mask in executeBindings includes it, so all seven
                // sources are re-read and the strings reapplied. Assignment replaces any pending
                // bits rather than adding to them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll, until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable this binding declares; other ids return false so a generic
        // caller knows the variable was not taken.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MainTweetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        // Stored before the flag is raised so the next pass, which reads mViewModel, sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every LiveData mask (0x181 through 0x1c0), so the next pass
            // re-fetches and re-registers all seven LiveData from the new model, or clears them
            // when it is null; 0x100 stays unset, so the fixed strings are left alone.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of the binding itself that variable 27 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1<<n,
        // so case numbers, slot numbers and flag bits must stay aligned when a source is added or
        // removed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifyItemRangeInserted((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyItemRangeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNotifyItemInserted((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelNotifyItemChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelScrollPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.livesquare.StoreTweetInfo>>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelNotifyItemRangeInserted(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemRangeInserted, int fieldId) {
        // LiveData observers report changes as BR._all; returning true makes the base class
        // request a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemRangeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelNotifyItemRangeChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemInserted(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemInserted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrollPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScrollPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives both the items read and the setItems call in executeBindings.
     */
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.livesquare.StoreTweetInfo>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemRangeInserted = null;
        java.lang.Integer viewModelNotifyItemRangeInsertedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNotifyItemRangeChanged = null;
        java.lang.String viewModelNotifyItemRangeChangedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemInserted = null;
        java.lang.Integer viewModelNotifyItemInsertedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemChange = null;
        java.lang.Integer viewModelNotifyItemChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScrollPosition = null;
        java.lang.Integer viewModelScrollPositionGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.livesquare.StoreTweetInfo>> viewModelItems = null;
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        java.util.ArrayList<net.sytador.qpost.message.data.livesquare.StoreTweetInfo> viewModelItemsGetValue = null;

        // 0x1ff covers all nine flags; with none set, no LiveData is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is a source's own bit plus 0x80 and 0x100. Example: with dirtyFlags 0x4,
            // only 0x4 & 0x184 is nonzero (0x4 & 0x181 is 0), so only notifyItemInserted is
            // re-read and forwarded.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyItemRangeInserted
                        viewModelNotifyItemRangeInserted = viewModel.getNotifyItemRangeInserted();
                    }
                    // Re-points observer slot 0 at the current LiveData; a null model yields null
                    // here, which drops the earlier observation.
                    updateLiveDataRegistration(0, viewModelNotifyItemRangeInserted);


                    if (viewModelNotifyItemRangeInserted != null) {
                        // read viewModel.notifyItemRangeInserted.getValue()
                        viewModelNotifyItemRangeInsertedGetValue = viewModelNotifyItemRangeInserted.getValue();
                    }
            }
            // Same scheme for slot 1, except that this source carries a String rather than an
            // Integer.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyItemRangeChanged
                        viewModelNotifyItemRangeChanged = viewModel.getNotifyItemRangeChanged();
                    }
                    updateLiveDataRegistration(1, viewModelNotifyItemRangeChanged);


                    if (viewModelNotifyItemRangeChanged != null) {
                        // read viewModel.notifyItemRangeChanged.getValue()
                        viewModelNotifyItemRangeChangedGetValue = viewModelNotifyItemRangeChanged.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyItemInserted
                        viewModelNotifyItemInserted = viewModel.getNotifyItemInserted();
                    }
                    updateLiveDataRegistration(2, viewModelNotifyItemInserted);


                    if (viewModelNotifyItemInserted != null) {
                        // read viewModel.notifyItemInserted.getValue()
                        viewModelNotifyItemInsertedGetValue = viewModelNotifyItemInserted.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyChange
                        viewModelNotifyChange = viewModel.getNotifyChange();
                    }
                    updateLiveDataRegistration(3, viewModelNotifyChange);


                    if (viewModelNotifyChange != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyItemChange
                        viewModelNotifyItemChange = viewModel.getNotifyItemChange();
                    }
                    updateLiveDataRegistration(4, viewModelNotifyItemChange);


                    if (viewModelNotifyItemChange != null) {
                        // read viewModel.notifyItemChange.getValue()
                        viewModelNotifyItemChangeGetValue = viewModelNotifyItemChange.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scrollPosition
                        viewModelScrollPosition = viewModel.getScrollPosition();
                    }
                    updateLiveDataRegistration(5, viewModelScrollPosition);


                    if (viewModelScrollPosition != null) {
                        // read viewModel.scrollPosition.getValue()
                        viewModelScrollPositionGetValue = viewModelScrollPosition.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // If the model returns a different LiveData object, the old one stops being
                    // observed and the new one feeds slot 6.
                    updateLiveDataRegistration(6, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x100, so these resource strings are applied on the first pass
        // and after each full invalidation, never on a model or LiveData change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.btnQmessageLoin, R.string.do_login);
            this.mBindingComponent.getCommonBindingComponent().setString(this.emptyMessage, R.string.tab_to_compose);
            this.mBindingComponent.getCommonBindingComponent().setString(this.emptyResultSquare, R.string.no_result_square_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qmessageLoginTextview, R.string.qmessage_login);
        }
        // In a full pass the items reach the adapter before any notify call, and the scroll
        // position is applied last.
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The LiveData itself is passed, not its value; it is null when the model or its items
            // LiveData is null.
            this.mBindingComponent.getBaseBindAdapter().setItems(this.tweetListLayout, viewModelItems);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.tweetListLayout, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemChange(this.tweetListLayout, viewModelNotifyItemChange);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemInserted(this.tweetListLayout, viewModelNotifyItemInserted);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemRangeInserted(this.tweetListLayout, viewModelNotifyItemRangeInserted);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemRangeChanged(this.tweetListLayout, viewModelNotifyItemRangeChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Goes through the common binding component rather than BaseBindAdapter, and runs
            // whenever bit 0x20, 0x80 or 0x100 is set.
            this.mBindingComponent.getCommonBindingComponent().scrollPosition(this.tweetListLayout, viewModelScrollPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notifyItemRangeInserted
        flag 1 (0x2L): viewModel.notifyItemRangeChanged
        flag 2 (0x4L): viewModel.notifyItemInserted
        flag 3 (0x8L): viewModel.notifyChange
        flag 4 (0x10L): viewModel.notifyItemChange
        flag 5 (0x20L): viewModel.scrollPosition
        flag 6 (0x40L): viewModel.items
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
