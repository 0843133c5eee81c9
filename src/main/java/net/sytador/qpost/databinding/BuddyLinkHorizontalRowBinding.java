/*
 * Gives typed access to the nine views of the buddy_link_horizontal_row layout through public
 * final fields, and offers static factories that either inflate that layout or wrap a view that is
 * already inflated. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its @Deprecated overload. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.buddy_link_horizontal_row. The constructor
 * only keeps the views it is given, and the concrete subclass is the one that finds them in the
 * view tree.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class BuddyLinkHorizontalRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnAddMenu;
    @NonNull
    public final ImageView buddyLinkExplainBtn;
    @NonNull
    public final RecyclerView buddyLinkHorizontalLayout;
    @NonNull
    public final TextView emptyBuddyLinkTilte;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final CircleImageView emptyProfile;
    @NonNull
    public final ImageView requestFriendListCntBadge;
    @NonNull
    public final TextView textName;
    @NonNull
    public final View titleLine;
    /**
     * Keeps the views the subclass has already located in the inflated tree, and passes
     * _localFieldCount to the base class, which uses it to size its tracking of observable fields.
     */
    protected BuddyLinkHorizontalRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton btnAddMenu, ImageView buddyLinkExplainBtn, RecyclerView buddyLinkHorizontalLayout,
            TextView emptyBuddyLinkTilte, ConstraintLayout emptyLayout, CircleImageView emptyProfile,
            ImageView requestFriendListCntBadge, TextView textName, View titleLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddMenu = btnAddMenu;
        this.buddyLinkExplainBtn = buddyLinkExplainBtn;
        this.buddyLinkHorizontalLayout = buddyLinkHorizontalLayout;
        this.emptyBuddyLinkTilte = emptyBuddyLinkTilte;
        this.emptyLayout = emptyLayout;
        this.emptyProfile = emptyProfile;
        this.requestFriendListCntBadge = requestFriendListCntBadge;
        this.textName = textName;
        this.titleLine = titleLine;
    }

    /**
     * Follows the usual LayoutInflater rule: with attachToRoot true the row is added to root, and
     * with false root only supplies layout parameters for the row's top view.
     */
    public static BuddyLinkHorizontalRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuddyLinkHorizontalRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BuddyLinkHorizontalRowBinding>inflateInternal(inflater, R.layout.buddy_link_horizontal_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the top view gets no layout parameters from a container until
     * the caller adds it to one.
     */
    public static BuddyLinkHorizontalRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuddyLinkHorizontalRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BuddyLinkHorizontalRowBinding>inflateInternal(inflater, R.layout.buddy_link_horizontal_row, null, false, component);
    }

    /**
     * The view must be the root of a buddy_link_horizontal_row layout, because the binding is
     * looked up by that layout id.
     */
    public static BuddyLinkHorizontalRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuddyLinkHorizontalRowBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        return (BuddyLinkHorizontalRowBinding)bind(component, view, R.layout.buddy_link_horizontal_row);
    }
}
