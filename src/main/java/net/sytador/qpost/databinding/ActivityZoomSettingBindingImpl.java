/*
 * Binds the zoom meeting settings screen's views to a ZoomSettingViewModel: six LiveData fields of
 * the view model feed the meeting id, name and password inputs, the done button's enabled state
 * and the meeting list. Each change is recorded as a bit in mDirtyFlags by the view model setter,
 * by invalidateAll, or by onFieldChange when an observed LiveData fires. A later executeBindings
 * pass takes and clears those bits and updates only the views whose masks match. Bits 0x1 to 0x20
 * stand for the six LiveData fields, 0x40 for a new view model and 0x80 for a full invalidation,
 * while clicks on the done button return through _internalCallbackOnClick to the view model's
 * onDone.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.ZoomMeeting;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ZoomSettingViewModel;

public class ActivityZoomSettingBindingImpl extends ActivityZoomSettingBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to slots 9 to 11 of the bindings
        // array, after the root and the tagged views, which is why mapBindings is asked for 12
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.meetting_id_label, 10);
        sViewsWithIds.put(R.id.meetting_name_label, 11);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and reattached to btnDone on every full
     * rebind.
     */
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Bit set of pending updates; every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityZoomSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the 12-slot array that the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityZoomSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots tracked through updateLiveDataRegistration, ids 0
        // to 5 as handled in onFieldChange; each cast must match the view type at that slot index
        // or construction throws ClassCastException.
        super(bindingComponent, root, 6, (BasicButtonView) bindings[6], (HeaderView) bindings[9], (TextView) bindings[1], (TextView) bindings[7], (RecyclerView) bindings[8], (EditText) bindings[2], (TextView) bindings[10], (EditText) bindings[3], (TextView) bindings[11], (EditText) bindings[5], (TextView) bindings[4]);
        // All bits are set only until invalidateAll at the end of the constructor replaces them
        // with 0x80 alone.
        mDirtyFlags = -1L;

        // Fails fast when no binding component was supplied, since executeBindings dereferences
        // mBindingComponent for strings, hints and list updates.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The binding tags are cleared once the views are mapped, so they do not remain on the
        // views.
        this.btnDone.setTag(null);
        this.inputSectionTitle.setTag(null);
        this.listTitle.setTag(null);
        this.listView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meettingIdInputText.setTag(null);
        this.meettingNameInputText.setTag(null);
        this.meettingPasswordInputText.setTag(null);
        this.meettingPasswordLabel.setTag(null);
        // Stores this binding on the root so a later lookup from that view finds it.
        setRootTag(root);

        this.mCallback27 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass, so labels, hints and the click listener are applied even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set, but every mask in executeBindings includes it, so each section
            // runs; for example 0x80 & 0xc1 is non-zero.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including one added by a LiveData change, means executeBindings
            // has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and the cast throws if the value is not a
        // ZoomSettingViewModel; any other id returns false without touching state.
        if (27 == variableId) {
            setViewModel((ZoomSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZoomSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every LiveData mask from 0xc1 to 0xe0, so a new view model re-reads
            // and re-registers all six LiveData fields and refreshes their views.
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these cases must match those slots; an unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInputId((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelInputName((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelEnableDone((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelNotifyChange((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelItems((LiveData<ArrayList<ZoomMeeting>>) object, fieldId);
            case 5:
                return onChangeViewModelInputPassword((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInputId(LiveData<String> ViewModelInputId, int fieldId) {
        // Only fieldId 0 marks the id input dirty (bit 0x1); true tells the base class a rebind is
        // needed, and false leaves the bindings untouched. The five handlers below follow the same
        // rule with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputName(LiveData<String> ViewModelInputName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnableDone(LiveData<Boolean> ViewModelEnableDone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotifyChange(LiveData<Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData<ArrayList<ZoomMeeting>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputPassword(LiveData<String> ViewModelInputPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view is touched, so a change
        // that arrives mid-pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model or a LiveData is null: the strings and list
        // value stay null and the done flag stays false, so views are cleared or disabled instead
        // of failing.
        String viewModelInputIdGetValue = null;
        String viewModelInputNameGetValue = null;
        boolean viewModelEnableDoneGetValue = false;
        Integer viewModelNotifyChangeGetValue = null;
        String viewModelInputPasswordGetValue = null;
        ArrayList<ZoomMeeting> viewModelItemsGetValue = null;
        LiveData<String> viewModelInputId = null;
        LiveData<String> viewModelInputName = null;
        LiveData<Boolean> viewModelEnableDone = null;
        LiveData<Integer> viewModelNotifyChange = null;
        ZoomSettingViewModel viewModel = mViewModel;
        LiveData<ArrayList<ZoomMeeting>> viewModelItems = null;
        LiveData<String> viewModelInputPassword = null;

        // 0xff covers all eight bits; each inner block tests its own LiveData bit together with
        // 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.inputId
                            viewModelInputId = viewModel.getInputId();
                        }
                        // Re-registering on each pass moves the observer to whatever LiveData the
                        // view model now returns; with a null view model it drops the old
                        // observation for slot 0.
                        updateLiveDataRegistration(0, viewModelInputId);


                        if (viewModelInputId != null) {
                            // read ViewModel.inputId.getValue()
                            viewModelInputIdGetValue = viewModelInputId.getValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.inputName
                            viewModelInputName = viewModel.getInputName();
                        }
                        updateLiveDataRegistration(1, viewModelInputName);


                        if (viewModelInputName != null) {
                            // read ViewModel.inputName.getValue()
                            viewModelInputNameGetValue = viewModelInputName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.enableDone
                            viewModelEnableDone = viewModel.getEnableDone();
                        }
                        updateLiveDataRegistration(2, viewModelEnableDone);


                        // read ViewModel.enableDone.getValue(), a null value counts as false
                        viewModelEnableDoneGetValue = ViewDataBinding.safeUnbox(viewModelEnableDone != null ? viewModelEnableDone.getValue() : null);
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.notifyChange
                            viewModelNotifyChange = viewModel.getNotifyChange();
                        }
                        updateLiveDataRegistration(3, viewModelNotifyChange);


                        if (viewModelNotifyChange != null) {
                            // read ViewModel.notifyChange.getValue()
                            viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        updateLiveDataRegistration(4, viewModelItems);


                        if (viewModelItems != null) {
                            // read ViewModel.items.getValue()
                            viewModelItemsGetValue = viewModelItems.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.inputPassword
                            viewModelInputPassword = viewModel.getInputPassword();
                        }
                        updateLiveDataRegistration(5, viewModelInputPassword);


                        if (viewModelInputPassword != null) {
                            // read ViewModel.inputPassword.getValue()
                            viewModelInputPasswordGetValue = viewModelInputPassword.getValue();
                        }
                }
        }
        // 0x80 comes only from invalidateAll, so labels, hints and the click listener are set on a
        // full invalidation and not when only the view model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.btnDone, R.string.button_done);
            this.btnDone.setOnClickListener(mCallback27);
            this.mBindingComponent.getCommonBindingComponent().setString(this.inputSectionTitle, R.string.Contacts_Profile_ManageZoomInfo__label_meeting_registration);
            this.mBindingComponent.getCommonBindingComponent().setString(this.listTitle, R.string.Contacts_Profile_ManageZoomInfo__label_meeting_list);
            this.mBindingComponent.getCommonBindingComponent().setHint(this.meettingIdInputText, R.string.Contacts_Profile_ManageZoomInfo__placeholder_meeting_id);
            this.mBindingComponent.getCommonBindingComponent().setHint(this.meettingNameInputText, R.string.Contacts_Profile_ManageZoomInfo__placeholder_meeting_name);
            this.mBindingComponent.getCommonBindingComponent().setHint(this.meettingPasswordInputText, R.string.Contacts_Profile_ManageZoomInfo__placeholder_password);
            this.mBindingComponent.getCommonBindingComponent().setString(this.meettingPasswordLabel, R.string.Contacts_Profile_ManageZoomInfo__label_password);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null or false enableDone leaves the button disabled.
            this.btnDone.setEnabled(viewModelEnableDoneGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The base bind adapter receives the items LiveData object itself, not the value read
            // from it above.
            this.mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // As with the items, the notifyChange LiveData object itself, not its value, is handed
            // to the base bind adapter along with the list view.
            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.listView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Runs on an id change (0x1), a new view model or a full invalidation;
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps the cursor in place while the user types.
            TextViewBindingAdapter.setText(this.meettingIdInputText, viewModelInputIdGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.meettingNameInputText, viewModelInputNameGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.meettingPasswordInputText, viewModelInputPasswordGetValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ZoomSettingViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        // ViewModel != null
        if (viewModelNotNull) {

            // A click before any view model is set does nothing; sourceId is not checked because
            // btnDone's callback, id 1, is the only one.
            viewModel.onDone();
        }
    }
}
