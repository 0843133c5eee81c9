/*
 * Gives typed access to the four views of the cast_dialog_message_info layout: a ConstraintLayout,
 * an image view and two text views. The inflate overloads inflate that layout, with or without a
 * parent, and bind attaches to a view that was inflated from it. Every overload without a
 * component forwards to the variant that takes one, using DataBindingUtil.getDefaultComponent().
 * Each path then ends in inflateInternal or bind, which returns the concrete subclass with the
 * final fields set.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Keeps one final reference per view. The subclass must pass them in constructor order:
 * chatMessage, dialogLayout, profileImage, profileName.
 */
public abstract class CastDialogMessageInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView chatMessage;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView profileName;
    /**
     * The views arrive already cast by the subclass. This constructor only stores them and
     * forwards the count of observable fields to ViewDataBinding.
     */
    protected CastDialogMessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView chatMessage, ConstraintLayout dialogLayout, ImageView profileImage,
                                           TextView profileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMessage = chatMessage;
        this.dialogLayout = dialogLayout;
        this.profileImage = profileImage;
        this.profileName = profileName;
    }
    @NonNull
    public static CastDialogMessageInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogMessageInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds
        // getRoot() itself.
        return ViewDataBinding.<CastDialogMessageInfoBinding>inflateInternal(inflater, R.layout.cast_dialog_message_info, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogMessageInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogMessageInfoBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent with attachToRoot false, so the returned tree is not in any
        // hierarchy yet.
        return ViewDataBinding.<CastDialogMessageInfoBinding>inflateInternal(inflater, R.layout.cast_dialog_message_info, null, false, component);
    }
    public static CastDialogMessageInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogMessageInfoBinding bind(@NonNull View view, Object component) {
        // The view must come from cast_dialog_message_info for the cast to this type to succeed.
        return (CastDialogMessageInfoBinding)bind(component, view, R.layout.cast_dialog_message_info);
    }
}
