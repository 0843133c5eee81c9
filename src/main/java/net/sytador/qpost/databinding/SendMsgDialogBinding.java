/*
 * Holds typed references to the views of the send-message dialog layout and offers static
 * factories that build the binding, either by inflating R.layout.send_msg_dialog or by attaching
 * to a view that is already inflated. The overloads without a component argument pass the default
 * binding component on to their deprecated siblings. Those siblings do the actual work through
 * ViewDataBinding. A concrete subclass fills the five view fields once in its constructor, and the
 * fields are final, so they never change afterwards.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.sytador.qpost.R;

public abstract class SendMsgDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout btnLayout;

    @NonNull
    public final LottieAnimationView live10SyncProgressbar;

    @NonNull
    public final TextView messageMain;

    @NonNull
    public final TextView messageSub;

    @NonNull
    public final Button negativeBtn;

    /**
     * Arguments are matched to fields by position, so a subclass must pass the views in exactly
     * this order. Swapping the two TextView arguments would still compile and would silently swap
     * the main and sub message views.
     */
    protected SendMsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout btnLayout, LottieAnimationView live10SyncProgressbar, TextView messageMain, TextView messageSub, Button negativeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLayout = btnLayout;
        this.live10SyncProgressbar = live10SyncProgressbar;
        this.messageMain = messageMain;
        this.messageSub = messageSub;
        this.negativeBtn = negativeBtn;
    }

    @NonNull
    public static SendMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SendMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates send_msg_dialog and wraps the result in a binding. When attachToRoot is false,
        // the parent is used only to supply layout parameters.
        return ViewDataBinding.<SendMsgDialogBinding>inflateInternal(inflater, R.layout.send_msg_dialog,
                root, attachToRoot, component);
    }

    @NonNull
    public static SendMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SendMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // With a null parent and false, the returned root view is unattached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<SendMsgDialogBinding>inflateInternal(inflater, R.layout.send_msg_dialog,
                null, false, component);
    }

    public static SendMsgDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SendMsgDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated send_msg_dialog layout, because the result is
        // cast straight to this type.
        return (SendMsgDialogBinding)bind(component, view, R.layout.send_msg_dialog);
    }
}
