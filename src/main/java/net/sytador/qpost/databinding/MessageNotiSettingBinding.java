/*
 * Declares the typed handle for the message_noti_setting layout: public final view fields, a
 * bindable TempViewModel reference, and static inflate and bind factories. The constructor stores
 * the views it is given and hands the component, root and observed-field count to ViewDataBinding.
 * A subclass supplies the views in parameter order and implements setViewModel. Callers get an
 * instance through inflate or bind, then read the view fields directly and set the model.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because setViewModel has no body here; a concrete subclass has to provide it.
 */
public abstract class MessageNotiSettingBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so pointing a field at a
     * different view means creating a new binding.
     */
    @NonNull
    public final net.sytador.qpost.ui.view.HeaderView headerLayout;

    @NonNull
    public final android.widget.TextView messagePriviewSetExplain;

    @NonNull
    public final android.widget.TextView messageRunningSetExplain;

    @NonNull
    public final android.widget.RelativeLayout previewMessageParentLayout;

    /**
     * previewNotiOnOffBtn and runningNotiOnOffBtn are the two CheckBox fields; nothing in this
     * class ties their checked state to the view model, so callers read or set it through the
     * fields.
     */
    @NonNull
    public final android.widget.CheckBox previewNotiOnOffBtn;

    @NonNull
    public final android.widget.TextView previewNotiOnOffTv;

    @NonNull
    public final android.widget.TextView previewSetTitle;

    @NonNull
    public final android.widget.LinearLayout qmessageNotificationParentLayout;

    /**
     * The BasicRadio fields come in two prefixed sets, qpostChatalertAlarm with three and
     * qpostInquireAlarm with three; this class only holds the references.
     */
    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio qpostChatalertAlarmAlwaysChkbx;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio qpostChatalertAlarmNotuseChkbx;

    @NonNull
    public final android.widget.LinearLayout qpostChatalertAlarmSetLayout;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio qpostChatalertAlarmSettimeChkbx;

    /**
     * Each set keeps its start and end times in paired TextView fields, an Input and a Tv for each
     * end, typed as plain TextView rather than EditText.
     */
    @NonNull
    public final android.widget.TextView qpostChatalertAlarmSettimeEndInput;

    @NonNull
    public final android.widget.TextView qpostChatalertAlarmSettimeEndTv;

    @NonNull
    public final android.widget.RelativeLayout qpostChatalertAlarmSettimeLayout;

    @NonNull
    public final android.widget.TextView qpostChatalertAlarmSettimeStartInput;

    @NonNull
    public final android.widget.TextView qpostChatalertAlarmSettimeStartTv;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio qpostInquireAlarmAlwaysChkbx;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio qpostInquireAlarmNotuseChkbx;

    @NonNull
    public final android.widget.LinearLayout qpostInquireAlarmSetLayout;

    @NonNull
    public final android.widget.TextView qpostInquireAlarmSettimeEndInput;

    @NonNull
    public final android.widget.TextView qpostInquireAlarmSettimeEndTv;

    @NonNull
    public final android.widget.RelativeLayout qpostInquireAlarmSettimeLayout;

    @NonNull
    public final android.widget.TextView qpostInquireAlarmSettimeStartInput;

    @NonNull
    public final android.widget.TextView qpostInquireAlarmSettimeStartTv;

    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio qpostInquireAlarmTimeChkbx;

    @NonNull
    public final android.widget.RelativeLayout qpostMessageRootLayout;

    @NonNull
    public final android.widget.RelativeLayout runningMessageParentLayout;

    @NonNull
    public final android.widget.CheckBox runningNotiOnOffBtn;

    @NonNull
    public final android.widget.TextView runningNotiOnOffTv;

    @NonNull
    public final android.widget.TextView runningSetTitle;

    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    /**
     * The parameters are positional: the subclass must pass each view in exactly this order,
     * because many share a type and a swap would compile but attach the wrong view to a field.
     */
    protected MessageNotiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.qpost.ui.view.HeaderView headerLayout
        , android.widget.TextView messagePriviewSetExplain
        , android.widget.TextView messageRunningSetExplain
        , android.widget.RelativeLayout previewMessageParentLayout
        , android.widget.CheckBox previewNotiOnOffBtn
        , android.widget.TextView previewNotiOnOffTv
        , android.widget.TextView previewSetTitle
        , android.widget.LinearLayout qmessageNotificationParentLayout
        , net.sytador.qpost.ui.component.BasicRadio qpostChatalertAlarmAlwaysChkbx
        , net.sytador.qpost.ui.component.BasicRadio qpostChatalertAlarmNotuseChkbx
        , android.widget.LinearLayout qpostChatalertAlarmSetLayout
        , net.sytador.qpost.ui.component.BasicRadio qpostChatalertAlarmSettimeChkbx
        , android.widget.TextView qpostChatalertAlarmSettimeEndInput
        , android.widget.TextView qpostChatalertAlarmSettimeEndTv
        , android.widget.RelativeLayout qpostChatalertAlarmSettimeLayout
        , android.widget.TextView qpostChatalertAlarmSettimeStartInput
        , android.widget.TextView qpostChatalertAlarmSettimeStartTv
        , net.sytador.qpost.ui.component.BasicRadio qpostInquireAlarmAlwaysChkbx
        , net.sytador.qpost.ui.component.BasicRadio qpostInquireAlarmNotuseChkbx
        , android.widget.LinearLayout qpostInquireAlarmSetLayout
        , android.widget.TextView qpostInquireAlarmSettimeEndInput
        , android.widget.TextView qpostInquireAlarmSettimeEndTv
        , android.widget.RelativeLayout qpostInquireAlarmSettimeLayout
        , android.widget.TextView qpostInquireAlarmSettimeStartInput
        , android.widget.TextView qpostInquireAlarmSettimeStartTv
        , net.sytador.qpost.ui.component.BasicRadio qpostInquireAlarmTimeChkbx
        , android.widget.RelativeLayout qpostMessageRootLayout
        , android.widget.RelativeLayout runningMessageParentLayout
        , android.widget.CheckBox runningNotiOnOffBtn
        , android.widget.TextView runningNotiOnOffTv
        , android.widget.TextView runningSetTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots to set aside for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.messagePriviewSetExplain = messagePriviewSetExplain;
        this.messageRunningSetExplain = messageRunningSetExplain;
        this.previewMessageParentLayout = previewMessageParentLayout;
        this.previewNotiOnOffBtn = previewNotiOnOffBtn;
        this.previewNotiOnOffTv = previewNotiOnOffTv;
        this.previewSetTitle = previewSetTitle;
        this.qmessageNotificationParentLayout = qmessageNotificationParentLayout;
        this.qpostChatalertAlarmAlwaysChkbx = qpostChatalertAlarmAlwaysChkbx;
        this.qpostChatalertAlarmNotuseChkbx = qpostChatalertAlarmNotuseChkbx;
        this.qpostChatalertAlarmSetLayout = qpostChatalertAlarmSetLayout;
        this.qpostChatalertAlarmSettimeChkbx = qpostChatalertAlarmSettimeChkbx;
        this.qpostChatalertAlarmSettimeEndInput = qpostChatalertAlarmSettimeEndInput;
        this.qpostChatalertAlarmSettimeEndTv = qpostChatalertAlarmSettimeEndTv;
        this.qpostChatalertAlarmSettimeLayout = qpostChatalertAlarmSettimeLayout;
        this.qpostChatalertAlarmSettimeStartInput = qpostChatalertAlarmSettimeStartInput;
        this.qpostChatalertAlarmSettimeStartTv = qpostChatalertAlarmSettimeStartTv;
        this.qpostInquireAlarmAlwaysChkbx = qpostInquireAlarmAlwaysChkbx;
        this.qpostInquireAlarmNotuseChkbx = qpostInquireAlarmNotuseChkbx;
        this.qpostInquireAlarmSetLayout = qpostInquireAlarmSetLayout;
        this.qpostInquireAlarmSettimeEndInput = qpostInquireAlarmSettimeEndInput;
        this.qpostInquireAlarmSettimeEndTv = qpostInquireAlarmSettimeEndTv;
        this.qpostInquireAlarmSettimeLayout = qpostInquireAlarmSettimeLayout;
        this.qpostInquireAlarmSettimeStartInput = qpostInquireAlarmSettimeStartInput;
        this.qpostInquireAlarmSettimeStartTv = qpostInquireAlarmSettimeStartTv;
        this.qpostInquireAlarmTimeChkbx = qpostInquireAlarmTimeChkbx;
        this.qpostMessageRootLayout = qpostMessageRootLayout;
        this.runningMessageParentLayout = runningMessageParentLayout;
        this.runningNotiOnOffBtn = runningNotiOnOffBtn;
        this.runningNotiOnOffTv = runningNotiOnOffTv;
        this.runningSetTitle = runningSetTitle;
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MessageNotiSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageNotiSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is fixed to message_noti_setting. root and attachToRoot follow LayoutInflater
        // rules, so with attachToRoot true the view is also added to root.
        return ViewDataBinding.<MessageNotiSettingBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.message_noti_setting, root, attachToRoot, component);
    }

    @NonNull
    public static MessageNotiSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageNotiSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root comes back without layout params from a
        // parent.
        return ViewDataBinding.<MessageNotiSettingBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.message_noti_setting, null, false, component);
    }

    public static MessageNotiSettingBinding bind(@NonNull View view) {
        // Binds to an already inflated view through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageNotiSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from message_noti_setting.
        return (MessageNotiSettingBinding)bind(component, view, net.sytador.qpost.R.layout.message_noti_setting);
    }
}
