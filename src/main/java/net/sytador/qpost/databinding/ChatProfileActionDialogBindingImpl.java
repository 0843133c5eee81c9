/*
 * Keeps the dialog's action RecyclerView in step with the view model. A long bit mask,
 * mDirtyFlags, records what changed: setViewModel, the two LiveData observers and invalidateAll
 * set bits. executeBindings takes and clears the mask under the lock, re-reads the view model's
 * notifyChange and items LiveData, and hands them to the BaseBindAdapter from the binding
 * component. Only the view model drives the views; executeBindings never reads message info or the
 * profile URL.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.view.adapter.BaseBindAdapter;
import net.sytador.qpost.viewmodel.ChatProfileActionMenu;
import net.sytador.qpost.viewmodel.ChatProfileActionViewModel;

public class ChatProfileActionDialogBindingImpl extends ChatProfileActionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array filled by mapBindings. Slot 0 is the root; slot 1,
        // the RecyclerView, has no entry here and is located by its binding tag, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_info_layout, 2);
        sViewsWithIds.put(R.id.profile_img, 3);
        sViewsWithIds.put(R.id.name_tv, 4);
        sViewsWithIds.put(R.id.name_only_tv, 5);
        sViewsWithIds.put(R.id.status_tv, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x20. Bits: 0x1
     * notifyChange LiveData changed, 0x2 items LiveData changed, 0x8 view model replaced, 0x20
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public ChatProfileActionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the RecyclerView and the six id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatProfileActionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1 for the notifyChange and items LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 2
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[1]
            , (CircleImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            );
        // Fails at once when no binding component is present, since executeBindings calls
        // getBaseBindAdapter() on it.
        ensureBindingComponentIsNotNull(BaseBindAdapter.class);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views; setRootTag then links
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.profileActionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x20. Every mask in
                // executeBindings contains 0x20, so the next pass redoes all work.
                mDirtyFlags = 0x20L;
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
        // Dispatches by variable id: 18 goes to messageInfo, 27 to viewModel and 22 to profileUrl.
        // Any other id returns false, and a value of the wrong type for a known id throws
        // ClassCastException.
        if (18 == variableId) {
            setMessageInfo((MessageInfo) variable);
        }
        else if (27 == variableId) {
            setViewModel((ChatProfileActionViewModel) variable);
        }
        else if (22 == variableId) {
            setProfileUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageInfo(@Nullable MessageInfo MessageInfo) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read this field.
        this.mMessageInfo = MessageInfo;
    }

    @Override
    public void setViewModel(@Nullable ChatProfileActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes the next pass fetch both LiveData objects from the new view model and move
            // the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 27 that setVariable routes to viewModel.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setProfileUrl(@Nullable String ProfileUrl) {
        this.mProfileUrl = ProfileUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifyChange((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((LiveData<ArrayList<ChatProfileActionMenu>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(LiveData<Integer> ViewModelNotifyChange, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports, and only that change sets bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<ArrayList<ChatProfileActionMenu>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        ChatProfileActionViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelNotifyChange = null;
        LiveData<ArrayList<ChatProfileActionMenu>> viewModelItems = null;

        // 0x2b is 0x1|0x2|0x8|0x20, any change that touches the RecyclerView. For example, a new
        // items value sets only 0x2. Then 0x29 & 0x2 is zero, so notifyChange is neither re-read
        // nor re-sent, while 0x2a & 0x2 is nonzero, so items is re-read and passed to setItems.
        if ((dirtyFlags & 0x2bL) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.notifyChange
                        viewModelNotifyChange = viewModel.getNotifyChange();
                    }
                    // Runs even when viewModel is null, so a null view model removes the observer
                    // from the previous LiveData.
                    updateLiveDataRegistration(0, viewModelNotifyChange);

                    if (viewModelNotifyChange != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChange.getValue();
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(1, viewModelItems);

                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItems.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // When the view model is null, viewModelNotifyChange is null and the adapter receives
            // that null.
            mBindingComponent.getBaseBindAdapter().notifyChange(this.profileActionList, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            mBindingComponent.getBaseBindAdapter().setItems(this.profileActionList, viewModelItems);
        }
    }

}
