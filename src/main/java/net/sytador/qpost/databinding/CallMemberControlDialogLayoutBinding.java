/*
 * Holds typed references to the eleven views of call_member_control_dialog_layout. These include a
 * RecyclerView of selected calls, a circular member image from the CircleImageView library, text
 * views for the title, member name, call type and the end-call and close actions, and
 * ConstraintLayout and LinearLayout containers. No bindable variable is declared, so it only gives
 * access to views. Static inflate overloads build the views from the layout id and bind overloads
 * wrap an already inflated view, each returning the concrete subclass; calls without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CallMemberControlDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnEndCall;

    /**
     * Gets its adapter and layout manager from the caller, since nothing here sets them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView callSelectedList;

    @NonNull
    public final android.widget.TextView callTypeChangeTitle;

    /**
     * Typed as a plain View, so only View members such as visibility are available without a cast.
     */
    @NonNull
    public final android.view.View callTypeLeftLine;

    /**
     * Declared as a TextView, yet click listeners attach to it like to any View.
     */
    @NonNull
    public final android.widget.TextView closeBtn;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogLayout;

    @NonNull
    public final android.widget.TextView memberCallType;

    /**
     * Image view from the CircleImageView library, so the image is drawn clipped to a circle.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView memberImg;

    @NonNull
    public final android.widget.TextView memberName;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters follow alphabetical field order. Several TextView parameters sit next to each
     * other, so swapping two positions would still compile but would wire the wrong views.
     */
    protected CallMemberControlDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnEndCall
        , androidx.recyclerview.widget.RecyclerView callSelectedList
        , android.widget.TextView callTypeChangeTitle
        , android.view.View callTypeLeftLine
        , android.widget.TextView closeBtn
        , androidx.constraintlayout.widget.ConstraintLayout dialogLayout
        , android.widget.TextView memberCallType
        , de.hdodenhof.circleimageview.CircleImageView memberImg
        , android.widget.TextView memberName
        , android.widget.LinearLayout rootView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEndCall = btnEndCall;
        this.callSelectedList = callSelectedList;
        this.callTypeChangeTitle = callTypeChangeTitle;
        this.callTypeLeftLine = callTypeLeftLine;
        this.closeBtn = closeBtn;
        this.dialogLayout = dialogLayout;
        this.memberCallType = memberCallType;
        this.memberImg = memberImg;
        this.memberName = memberName;
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    public static CallMemberControlDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallMemberControlDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates call_member_control_dialog_layout under root, and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<CallMemberControlDialogLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_member_control_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CallMemberControlDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallMemberControlDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, as a dialog usually takes its content view detached.
        return ViewDataBinding.<CallMemberControlDialogLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_member_control_dialog_layout, null, false, component);
    }

    public static CallMemberControlDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CallMemberControlDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from call_member_control_dialog_layout, which is the
        // layout id used for the lookup.
        return (CallMemberControlDialogLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.call_member_control_dialog_layout);
    }
}
