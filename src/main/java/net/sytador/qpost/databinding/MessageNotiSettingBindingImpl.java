/*
 * Binds the message-notification settings layout to a TempViewModel. The constructor finds each
 * view through a 36-slot array, fills the parent's view fields and schedules a first bind. Dirty
 * bits in mDirtyFlags record what changed, and setViewModel, onFieldChange and invalidateAll set
 * them. executeBindings then copies and clears the bits in one step. It re-registers the
 * progressMsg LiveData and hands it to the common binding component's progress with the root
 * ScrollView. It writes the fixed label strings only when the full-invalidate bit is set. Every
 * view update goes through the CommonBindingComponent, so one must be present at construction.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class MessageNotiSettingBindingImpl extends MessageNotiSettingBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no expression take slots 21 to 35. Slots 0 to 20 hold the root
        // and the views whose text or state this class sets. The size passed to mapBindings must
        // therefore stay 36, and the two ranges must not overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 21);
        sViewsWithIds.put(R.id.qmessage_notification_parent_layout, 22);
        sViewsWithIds.put(R.id.preview_message_parent_layout, 23);
        sViewsWithIds.put(R.id.preview_noti_on_off_btn, 24);
        sViewsWithIds.put(R.id.running_message_parent_layout, 25);
        sViewsWithIds.put(R.id.running_noti_on_off_btn, 26);
        sViewsWithIds.put(R.id.qpost_message_root_layout, 27);
        sViewsWithIds.put(R.id.qpost_inquire_alarm_set_layout, 28);
        sViewsWithIds.put(R.id.qpost_inquire_alarm_settime_layout, 29);
        sViewsWithIds.put(R.id.qpost_inquire_alarm_settime_start_input, 30);
        sViewsWithIds.put(R.id.qpost_inquire_alarm_settime_end_input, 31);
        sViewsWithIds.put(R.id.qpost_chatalert_alarm_set_layout, 32);
        sViewsWithIds.put(R.id.qpost_chatalert_alarm_settime_layout, 33);
        sViewsWithIds.put(R.id.qpost_chatalert_alarm_settime_start_input, 34);
        sViewsWithIds.put(R.id.qpost_chatalert_alarm_settime_end_input, 35);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView0 (the root ScrollView, slot 0) and these labels (slots 1, 15, 2 and 9) have no id
     * in the layout, so they are held here rather than as public fields of the parent; slot 2 is a
     * BasicButtonView.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final net.sytador.qpost.ui.component.BasicButtonView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated tree once and returns a 36-element array indexed by slot
     * number; the private constructor then casts each slot to its view type.
     */
    public MessageNotiSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private MessageNotiSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching slot 0 used
        // for viewModel.progressMsg; the casts must follow the parent constructor's parameter
        // order, or views land in the wrong fields or a ClassCastException is thrown.
        super(bindingComponent, root, 1
                , (net.sytador.qpost.ui.view.HeaderView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.CheckBox) bindings[24]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[22]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[17]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[16]
                , (android.widget.LinearLayout) bindings[32]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[18]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[20]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[19]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[11]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[10]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[13]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[12]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.CheckBox) bindings[26]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
        );
        // Fails here if no binding component was supplied, instead of later in executeBindings,
        // where every setString, setAppNameParamString and progress call goes through
        // mBindingComponent.getCommonBindingComponent().
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tag of each mapped view is cleared once the view has been found; only after that is
        // the root given this binding's tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (net.sytador.qpost.ui.component.BasicButtonView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messagePriviewSetExplain.setTag(null);
        this.messageRunningSetExplain.setTag(null);
        this.previewNotiOnOffTv.setTag(null);
        this.previewSetTitle.setTag(null);
        this.qpostChatalertAlarmAlwaysChkbx.setTag(null);
        this.qpostChatalertAlarmNotuseChkbx.setTag(null);
        this.qpostChatalertAlarmSettimeChkbx.setTag(null);
        this.qpostChatalertAlarmSettimeEndTv.setTag(null);
        this.qpostChatalertAlarmSettimeStartTv.setTag(null);
        this.qpostInquireAlarmAlwaysChkbx.setTag(null);
        this.qpostInquireAlarmNotuseChkbx.setTag(null);
        this.qpostInquireAlarmSettimeEndTv.setTag(null);
        this.qpostInquireAlarmSettimeStartTv.setTag(null);
        this.qpostInquireAlarmTimeChkbx.setTag(null);
        this.runningNotiOnOffTv.setTag(null);
        this.runningSetTitle.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll must come last so the
        // first executeBindings sees every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set, yet the LiveData branch of executeBindings tests 0x7, so a full
            // invalidate re-reads progressMsg as well as rewriting every label (0x4 & 0x7 = 0x4).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a change being recorded and executeBindings clearing the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and its value is cast to TempViewModel, so another type
        // under that id throws ClassCastException; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (net.sytador.qpost.BR.viewModel == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reaches the progress branch (0x2 & 0x7 = 0x2) but not the label branch (0x2
            // & 0x4 = 0), so swapping the view model re-registers progressMsg without rewriting
            // the strings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(net.sytador.qpost.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; slot 0 is the only
        // one ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // A LiveData change arrives with BR._all; only that id sets bit 0x1 and returns true,
        // which tells the caller a rebind is needed.
        if (fieldId == net.sytador.qpost.BR._all) {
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
        // The bits are copied and zeroed under the lock before any view is touched, so a change
        // recorded during this pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // With no view model the LiveData stays null, and registering null in slot 0 drops
                // any observer left on the previous view model's progressMsg.
                updateLiveDataRegistration(0, viewModelProgressMsg);

                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData object itself, possibly null, is passed on, not its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // The labels come from string resources and never depend on the view model, so they are
        // written only on a full invalidate, such as the first bind after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.choose_message_notify_explanation);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView15, R.string.employee_alert);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.push_on);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.qpost_pro_question_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.messagePriviewSetExplain, R.string.message_preview_set_explanation);
            // This text is filled in with setAppNameParamString rather than the plain setString
            // used for the other labels.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.messageRunningSetExplain, R.string.message_running_set_explanation);
            this.mBindingComponent.getCommonBindingComponent().setString(this.previewNotiOnOffTv, R.string.preview_message_on);
            this.mBindingComponent.getCommonBindingComponent().setString(this.previewSetTitle, R.string.message_preview);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostChatalertAlarmAlwaysChkbx, R.string.always_using);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostChatalertAlarmNotuseChkbx, R.string.no_using);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostChatalertAlarmSettimeChkbx, R.string.set_alarm_time);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostChatalertAlarmSettimeEndTv, R.string.alarm_to);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostChatalertAlarmSettimeStartTv, R.string.from);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostInquireAlarmAlwaysChkbx, R.string.always_using);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostInquireAlarmNotuseChkbx, R.string.no_using);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostInquireAlarmSettimeEndTv, R.string.alarm_to);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostInquireAlarmSettimeStartTv, R.string.from);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qpostInquireAlarmTimeChkbx, R.string.set_alarm_time);
            this.mBindingComponent.getCommonBindingComponent().setString(this.runningNotiOnOffTv, R.string.running_message_on);
            this.mBindingComponent.getCommonBindingComponent().setString(this.runningSetTitle, R.string.message_running);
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
