/*
 * Declares typed fields for the eighteen views of addressbook_sticky_layout and static factories
 * that inflate it or bind an existing view. The fields are final and set once by the constructor.
 * The implementation subclass fills them from slots of its mapBindings array, not in field order.
 * The factories without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated overloads that take it explicitly. The class holds views only, with no
 * variables, so callers work directly with these fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class AddressbookStickyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionBtnLayout;
    @NonNull
    public final View actionLayoutTopLine;
    @NonNull
    public final ImageView gradientView;
    @NonNull
    public final CardView iqphoneListLayout;
    @NonNull
    public final RecyclerView iqphoneRecyclerView;
    @NonNull
    public final ImageView moreBtn;
    @NonNull
    public final TextView multiSelectCnt;
    @NonNull
    public final ImageView qfriendCancelBtn;
    @NonNull
    public final ImageView qfriendMessageBtn;
    @NonNull
    public final ImageView qfriendMultiBtn;
    @NonNull
    public final ImageView qfriendQphoneBtn;
    @NonNull
    public final ConstraintLayout singleFriendLayout;
    @NonNull
    public final TextView singleName;
    @NonNull
    public final TextView singlePhonenumBtn;
    @NonNull
    public final CircleImageView singleProfile;
    @NonNull
    public final CardView stickyLayout;
    @NonNull
    public final RecyclerView stickyRecyclerview;
    @NonNull
    public final ImageView zoomInviteBtn;

    /**
     * Each argument is stored unchanged in the same-named field. _localFieldCount goes to
     * ViewDataBinding, and the implementation passes 0.
     */
    protected AddressbookStickyLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout actionBtnLayout, View actionLayoutTopLine,
        ImageView gradientView, CardView iqphoneListLayout, RecyclerView iqphoneRecyclerView,
        ImageView moreBtn, TextView multiSelectCnt, ImageView qfriendCancelBtn,
        ImageView qfriendMessageBtn, ImageView qfriendMultiBtn, ImageView qfriendQphoneBtn,
        ConstraintLayout singleFriendLayout, TextView singleName, TextView singlePhonenumBtn,
        CircleImageView singleProfile, CardView stickyLayout, RecyclerView stickyRecyclerview,
        ImageView zoomInviteBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtnLayout = actionBtnLayout;
        this.actionLayoutTopLine = actionLayoutTopLine;
        this.gradientView = gradientView;
        this.iqphoneListLayout = iqphoneListLayout;
        this.iqphoneRecyclerView = iqphoneRecyclerView;
        this.moreBtn = moreBtn;
        this.multiSelectCnt = multiSelectCnt;
        this.qfriendCancelBtn = qfriendCancelBtn;
        this.qfriendMessageBtn = qfriendMessageBtn;
        this.qfriendMultiBtn = qfriendMultiBtn;
        this.qfriendQphoneBtn = qfriendQphoneBtn;
        this.singleFriendLayout = singleFriendLayout;
        this.singleName = singleName;
        this.singlePhonenumBtn = singlePhonenumBtn;
        this.singleProfile = singleProfile;
        this.stickyLayout = stickyLayout;
        this.stickyRecyclerview = stickyRecyclerview;
        this.zoomInviteBtn = zoomInviteBtn;
    }

    @NonNull
    public static AddressbookStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddressbookStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Either way, root can
        // still supply layout parameters to the inflated view.
        return ViewDataBinding.<AddressbookStickyLayoutBinding>inflateInternal(inflater, R.layout.addressbook_sticky_layout, root, attachToRoot, component);
    }
    @NonNull
    public static AddressbookStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default binding component, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddressbookStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with a null parent and attachToRoot false, so the caller must
        // insert getRoot() into a view hierarchy itself.
        return ViewDataBinding.<AddressbookStickyLayoutBinding>inflateInternal(inflater, R.layout.addressbook_sticky_layout, null, false, component);
    }
    @NonNull
    public static AddressbookStickyLayoutBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddressbookStickyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of addressbook_sticky_layout, and the result is cast
        // to this type.
        return (AddressbookStickyLayoutBinding)bind(component, view, R.layout.addressbook_sticky_layout);
    }
}
