/*
 * Declares the binding for the livestore_cover layout. It holds twelve view references as final
 * fields and one bindable TempViewModel, with static factories that inflate the layout or bind to
 * an existing view. The setter for the view model is abstract, so a concrete subclass decides how
 * a new model marks bindings dirty. getViewModel only returns the stored field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreCoverBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView communityJoinText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView coverTitleText;
    @NonNull
    public final TextView followerText;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView memberText;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final ImageButton rightMenuBtn;
    @NonNull
    public final ImageView squareFellowIcon;
    @NonNull
    public final ImageView talkText;
    @NonNull
    public final LinearLayout titleBottomLayout;
    @Bindable
    protected TempViewModel mViewModel;
    protected LivestoreCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , TextView communityJoinText
        , ImageView coverImage
        , TextView coverTitleText
        , TextView followerText
        , HeaderView headerLayout
        , TextView memberText
        , CircleImageView profileImage
        , ImageButton rightMenuBtn
        , ImageView squareFellowIcon
        , ImageView talkText
        , LinearLayout titleBottomLayout
    ) {
        // _localFieldCount is the number of observable slots the concrete subclass tracks; the
        // views after it are stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.communityJoinText = communityJoinText;
        this.coverImage = coverImage;
        this.coverTitleText = coverTitleText;
        this.followerText = followerText;
        this.headerLayout = headerLayout;
        this.memberText = memberText;
        this.profileImage = profileImage;
        this.rightMenuBtn = rightMenuBtn;
        this.squareFellowIcon = squareFellowIcon;
        this.talkText = talkText;
        this.titleBottomLayout = titleBottomLayout;
    }
    /**
     * Accepts null to clear the model.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);
    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LivestoreCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LivestoreCoverBinding)androidx.databinding.ViewDataBinding.<LivestoreCoverBinding>inflateInternal(inflater, R.layout.livestore_cover, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LivestoreCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivestoreCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so layout parameters from a container are
        // not applied and the caller must add the root view itself.
        return (LivestoreCoverBinding)androidx.databinding.ViewDataBinding.<LivestoreCoverBinding>inflateInternal(inflater, R.layout.livestore_cover, null, false, bindingComponent);
    }
    public static LivestoreCoverBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreCoverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds against the livestore_cover layout id, so the view passed in must be the root of
        // that layout.
        return (LivestoreCoverBinding)bind(bindingComponent, view, R.layout.livestore_cover);
    }
}
