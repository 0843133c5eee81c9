/*
 * Declares the bound fields and factory methods for the buddy-link member list row. It holds three
 * bindable variables (friend data, row position, member view model) and eleven views that an
 * implementing class receives in its constructor. Getters read the variables directly, while
 * setting them is left to the subclass. The static inflate and bind methods all use the
 * buddy_link_member_list_row layout, with the default binding component unless one is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class BuddyLinkMemberListRowBinding extends ViewDataBinding {

    /**
     * Bindable variables whose ids are accepted by setVariable in the implementation; the getters
     * below return them as stored.
     */
    @Bindable
    protected FriendInfo mData;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MemberViewModel mViewModel;
    /**
     * Row views, each assigned once in the constructor and final afterwards.
     */
    public final TextView btnFriendProfile;
    public final ImageView btnFriendTouch;
    public final TextView btnFriendTouchAllow;
    public final ImageView buddyOnlyIcon;
    public final CircleImageView checkImage;
    public final CircleImageView closeImage;
    public final ImageView favoriteIcon;
    public final CircleImageView profileImage;
    public final ConstraintLayout rowLayout;
    public final TextView textName;
    public final TextView textState;

    public MemberViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(MemberViewModel memberViewModel);

    public FriendInfo getData() {
        return this.mData;
    }

    public abstract void setData(FriendInfo friendInfo);

    public Integer getPosition() {
        return this.mPosition;
    }

    public abstract void setPosition(Integer num);

    /**
     * _localFieldCount is the number of observer slots the subclass reserves; each view argument
     * is stored in the field of the same name.
     */
    protected BuddyLinkMemberListRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnFriendProfile, ImageView btnFriendTouch, TextView btnFriendTouchAllow, ImageView buddyOnlyIcon, CircleImageView checkImage, CircleImageView closeImage, ImageView favoriteIcon, CircleImageView profileImage, ConstraintLayout rowLayout, TextView textName, TextView textState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFriendProfile = btnFriendProfile;
        this.btnFriendTouch = btnFriendTouch;
        this.btnFriendTouchAllow = btnFriendTouchAllow;
        this.buddyOnlyIcon = buddyOnlyIcon;
        this.checkImage = checkImage;
        this.closeImage = closeImage;
        this.favoriteIcon = favoriteIcon;
        this.profileImage = profileImage;
        this.rowLayout = rowLayout;
        this.textName = textName;
        this.textState = textState;
    }

    /**
     * Uses DataBindingUtil's default component; when attachToRoot is true the inflated row is
     * added to root, following LayoutInflater's rule.
     */
    public static BuddyLinkMemberListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuddyLinkMemberListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BuddyLinkMemberListRowBinding) inflateInternal(inflater, R.layout.buddy_link_member_list_row, root, attachToRoot, component);
    }

    /**
     * With no parent the row is inflated detached, so a parent's layout parameters do not apply.
     */
    public static BuddyLinkMemberListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuddyLinkMemberListRowBinding inflate(LayoutInflater inflater, Object component) {
        return (BuddyLinkMemberListRowBinding) inflateInternal(inflater, R.layout.buddy_link_member_list_row, null, false, component);
    }

    /**
     * Wraps a row view that is already inflated; the layout id passed on selects the binding, so
     * the view should come from that layout.
     */
    public static BuddyLinkMemberListRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuddyLinkMemberListRowBinding bind(View view, Object component) {
        return (BuddyLinkMemberListRowBinding) bind(component, view, R.layout.buddy_link_member_list_row);
    }
}
