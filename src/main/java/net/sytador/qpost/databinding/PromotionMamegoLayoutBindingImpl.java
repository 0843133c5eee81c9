/*
 * Binds promotion_mamego_layout by pushing fixed strings into seven text views and tying the root
 * view to the view model's progressMsg LiveData through the common binding component. A model
 * change or a LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and reapplies only the parts those bits cover.
 * progressMsg is registered as local field 0, which routes its change callbacks back through
 * onFieldChange.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class PromotionMamegoLayoutBindingImpl extends PromotionMamegoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have no bound expressions and take slots 8 to 14; slots 0 to 7 are the root
        // and the bound text views, so mapBindings is asked for 15 slots.
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.mamemon_scroll_view, 9);
        sViewsWithIds.put(R.id.none_mamemon_layout, 10);
        sViewsWithIds.put(R.id.mamemon_grid, 11);
        sViewsWithIds.put(R.id.select_mamemon_view_layout, 12);
        sViewsWithIds.put(R.id.mamego_event_count_layout, 13);
        sViewsWithIds.put(R.id.mamego_event_edittext, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Like the root, this text view has no id in sViewsWithIds, so it is held privately from slot
     * 2 and only receives its fixed string.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public PromotionMamegoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PromotionMamegoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the progressMsg LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (net.sytador.qpost.ui.view.HeaderView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.GridView) bindings[11]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Fails at construction when no component was supplied, since every view update in
        // executeBindings calls getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the plain tags of the bound views before setRootTag records the binding on the
        // root.
        this.mamegoGiftTitleTextview.setTag(null);
        this.mamegoPolicy1.setTag(null);
        this.mamemonSendMessage.setTag(null);
        this.mamemonText.setTag(null);
        this.mamemonText2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.purchaseMamemon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant-text bit 0x4, but 0x4 also lies inside the 0x7 mask, so a
                // full pass rereads progressMsg as well.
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
        // Only property id 27 maps to the view model; any other id returns false and leaves the
        // model unchanged.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Marks only bit 0x2, so the next pass reruns the progressMsg path but skips the fixed
        // strings; notifyPropertyChanged(27) tells listeners on this binding that the model
        // changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered source and holds progressMsg; other slots return
                // false.
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Field id 0 raises bit 0x1, and returning true asks the library to schedule a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Registering null when no model is set drops any earlier observation, so an old
                // model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsg.getValue();
                }
        }
        // Example: after construction the flags are 0x4, so all seven strings are set; after
        // setViewModel alone they are 0x2, and because 0x2 & 0x4 is 0 the strings are left as they
        // are.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(mamegoGiftTitleTextview, R.string.mamego_promotion_setting_detail);
            mBindingComponent.getCommonBindingComponent().setString(mamegoPolicy1, R.string.mamego_promotion_policy);
            mBindingComponent.getCommonBindingComponent().setString(mamemonSendMessage, R.string.button_save);
            mBindingComponent.getCommonBindingComponent().setString(mamemonText, R.string.mamemon_select_mon);
            mBindingComponent.getCommonBindingComponent().setString(mamemonText2, R.string.Mamemon);
            mBindingComponent.getCommonBindingComponent().setString(mboundView2, R.string.no_mamemon);
            mBindingComponent.getCommonBindingComponent().setString(purchaseMamemon, R.string.buy_mamemon);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // progress receives the LiveData itself, not its value, and gets null when there is no
            // model.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
