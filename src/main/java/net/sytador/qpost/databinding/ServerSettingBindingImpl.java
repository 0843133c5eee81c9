/*
 * Connects the server settings screen to a TempViewModel. The constructor pulls 52 views out of
 * the inflated tree. executeBindings watches the model's progressMsg LiveData and hands it,
 * together with the root ScrollView, to the common binding component's progress handler. Three
 * dirty bits drive rebinding: 0x1 when the LiveData reports a change, 0x2 when setViewModel swaps
 * the model, and 0x4 from invalidateAll. Each path sets its bit under the object's lock.
 * setViewModel and invalidateAll request a rebind directly, while a LiveData change does so by
 * returning true from onFieldChange.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class ServerSettingBindingImpl extends ServerSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id. For example, R.id.force_replace lands in slot
        // 51 and becomes forceReplace, the first view argument of the super call.
        sViewsWithIds.put(R.id.server_reset_button, 1);
        sViewsWithIds.put(R.id.server_api_layout, 2);
        sViewsWithIds.put(R.id.server_api_textview, 3);
        sViewsWithIds.put(R.id.server_api_current_textview, 4);
        sViewsWithIds.put(R.id.server_api_change_layout, 5);
        sViewsWithIds.put(R.id.server_api_change_edittext, 6);
        sViewsWithIds.put(R.id.server_api_change_button, 7);
        sViewsWithIds.put(R.id.switch_http, 8);
        sViewsWithIds.put(R.id.switch_staging, 9);
        sViewsWithIds.put(R.id.switch_yunsan_80, 10);
        sViewsWithIds.put(R.id.switch_sjkim_dev, 11);
        sViewsWithIds.put(R.id.switch_jangjh_dev, 12);
        sViewsWithIds.put(R.id.server_as_layout, 13);
        sViewsWithIds.put(R.id.server_as_textview, 14);
        sViewsWithIds.put(R.id.server_as_current_textview, 15);
        sViewsWithIds.put(R.id.server_as_change_edittext, 16);
        sViewsWithIds.put(R.id.server_as_change_button, 17);
        sViewsWithIds.put(R.id.server_qms_layout, 18);
        sViewsWithIds.put(R.id.server_qms_textview, 19);
        sViewsWithIds.put(R.id.server_qms_current_textview, 20);
        sViewsWithIds.put(R.id.server_qms_change_layout, 21);
        sViewsWithIds.put(R.id.server_qms_change_edittext, 22);
        sViewsWithIds.put(R.id.server_qms_change_button, 23);
        sViewsWithIds.put(R.id.server_qms_port_current_textview, 24);
        sViewsWithIds.put(R.id.server_qms_port_change_layout, 25);
        sViewsWithIds.put(R.id.server_qms_port_change_edittext, 26);
        sViewsWithIds.put(R.id.server_qms_port_change_button, 27);
        sViewsWithIds.put(R.id.server_qms_sub_port_current_textview, 28);
        sViewsWithIds.put(R.id.server_qms_sub_port_change_edittext, 29);
        sViewsWithIds.put(R.id.server_qms_sub_port_change_button, 30);
        sViewsWithIds.put(R.id.server_proxy_layout, 31);
        sViewsWithIds.put(R.id.server_proxy_textview, 32);
        sViewsWithIds.put(R.id.switch_sg_proxy, 33);
        sViewsWithIds.put(R.id.server_proxy_current_textview, 34);
        sViewsWithIds.put(R.id.server_proxy_change_layout, 35);
        sViewsWithIds.put(R.id.server_proxy_change_edittext, 36);
        sViewsWithIds.put(R.id.server_proxy_change_button, 37);
        sViewsWithIds.put(R.id.server_proxy_port_current_textview, 38);
        sViewsWithIds.put(R.id.server_proxy_port_change_edittext, 39);
        sViewsWithIds.put(R.id.server_proxy_port_change_button, 40);
        sViewsWithIds.put(R.id.web_server_textview, 41);
        sViewsWithIds.put(R.id.web_server_current_textview, 42);
        sViewsWithIds.put(R.id.web_server_change_layout, 43);
        sViewsWithIds.put(R.id.web_server_change_edittext, 44);
        sViewsWithIds.put(R.id.web_server_change_button, 45);
        sViewsWithIds.put(R.id.switch_staging_web, 46);
        sViewsWithIds.put(R.id.switch_dalki_web, 47);
        sViewsWithIds.put(R.id.switch_2xteam_web, 48);
        sViewsWithIds.put(R.id.switch_jcseo_web, 49);
        sViewsWithIds.put(R.id.switch_www1_web, 50);
        sViewsWithIds.put(R.id.force_replace, 51);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ServerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 slots: slot 0 is the root ScrollView, and slots 1 to 51 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ServerSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is the progressMsg LiveData at local field
        // id 0. The view arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[51]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[37]
            , (android.widget.EditText) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.Button) bindings[40]
            , (android.widget.EditText) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.Button) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.Button) bindings[27]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[30]
            , (android.widget.EditText) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[1]
            , (android.widget.Switch) bindings[48]
            , (android.widget.Switch) bindings[47]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[49]
            , (android.widget.Switch) bindings[33]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[46]
            , (android.widget.Switch) bindings[50]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Button) bindings[45]
            , (android.widget.EditText) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            );
        // Fails fast when no binding component was supplied, because executeBindings calls
        // getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root is the only view that carried a binding tag during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than OR-ing into them, so the all-ones
                // start value becomes just 0x4. That value still falls inside the 0x7 mask that
                // executeBindings tests.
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
        // 27 is the id this binding uses for its viewModel variable, and setViewModel announces
        // the same id. Any other id leaves the binding unchanged and returns false, so the caller
        // learns that the variable does not belong to this layout.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        // The model is written before the locked flag update. A later executeBindings takes the
        // same lock before reading mViewModel, so it sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on the binding that variable 27 changed, then schedules the rebind
        // through the base class.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the progressMsg LiveData registered in executeBindings. No
                // other local id is tracked.
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Field id 0 stands for a change of the whole value, which is what a LiveData update
        // reports. Returning true lets the base class schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;

        // The 0x7 mask covers all three dirty causes. For example, after setViewModel alone the
        // flags are 0x2, and 0x2 & 0x7 is 2, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Moves the observer onto the current LiveData and off any earlier one. With a
                // null model this passes null and leaves nothing observed.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the LiveData object itself, which may be null, to the progress handler rather
            // than its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
