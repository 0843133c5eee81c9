/*
 * Holds direct references to the views of the chat_side_menu layout and the bound ChatModel, so
 * callers reach the side menu's rows, switches, member list and preview slots without repeated
 * view lookups. The static inflate methods build that layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it. Both
 * return an instance of a concrete subclass, because this class is abstract and leaves
 * setViewModel to it. The forms without a component pass DataBindingUtil's default component,
 * while the deprecated forms take one explicitly. After creating the binding, a caller sets the
 * view model, and getViewModel returns whatever was last stored.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Abstract so that a layout-specific subclass decides how a view model change reaches the views;
 * this class only stores the view references and the current model.
 */
public abstract class ChatSideMenuBinding extends ViewDataBinding {
    @NonNull
    public final BasicButtonView backgroundBtn;
    @NonNull
    public final TextView backgroundDetail;
    @NonNull
    public final ImageView backgroundImageview;
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final TextView backgroundTitle;
    /**
     * The notification and enter-key rows use the custom BasicSwitchView type, so their checked
     * state is read and set through that class rather than through a platform switch.
     */
    @NonNull
    public final BasicSwitchView chatAlramCheck;
    @NonNull
    public final TextView chatAlramDetail;
    @NonNull
    public final ImageView chatAlramImageview;
    @NonNull
    public final RelativeLayout chatAlramLayout;
    @NonNull
    public final TextView chatAlramTitle;
    @NonNull
    public final LinearLayout chatInviteBtn;
    @NonNull
    public final TextView chatListTitle;
    @NonNull
    public final TextView chatMemberCount;
    @NonNull
    public final TextView chatRoomName;
    @NonNull
    public final TextView chatRoomNameTitle;
    @NonNull
    public final ImageButton chatSideCallButton;
    @NonNull
    public final RelativeLayout chatmemberLayout;
    @NonNull
    public final BasicSwitchView enterkeyCheck;
    @NonNull
    public final TextView enterkeyDetail;
    @NonNull
    public final ImageView enterkeyImageview;
    @NonNull
    public final RelativeLayout enterkeyLayout;
    @NonNull
    public final TextView enterkeyTitle;
    /**
     * Nothing here sets an adapter or layout manager on the member list, so the code that owns the
     * binding must attach them before items can appear.
     */
    @NonNull
    public final RecyclerView friendsListRecyclerview;
    @NonNull
    public final TextView leaveChatBtn;
    @NonNull
    public final View marginEndView;
    @NonNull
    public final TextView messageSaveDetail;
    @NonNull
    public final ImageView messageSaveImageview;
    @NonNull
    public final RelativeLayout messageSaveLayout;
    @NonNull
    public final TextView messageSaveMenuTitle;
    @NonNull
    public final TextView messageSaveTitle;
    @NonNull
    public final TextView messageSendDetail;
    @NonNull
    public final BasicButtonView messageSendEmailView;
    @NonNull
    public final ImageView messageSendImageview;
    @NonNull
    public final RelativeLayout messageSendLayout;
    @NonNull
    public final TextView messageSendTitle;
    @NonNull
    public final TextView picureVideoTitle;
    @NonNull
    public final ImageButton pinBtn;
    /**
     * Four fixed preview card slots, followed by their four image views; the number of slots is
     * fixed by the final fields and the constructor, so showing more previews means changing both
     * the layout and this class.
     */
    @NonNull
    public final CardView preview1;
    @NonNull
    public final CardView preview2;
    @NonNull
    public final CardView preview3;
    @NonNull
    public final CardView preview4;
    @NonNull
    public final ImageView previewImg1;
    @NonNull
    public final ImageView previewImg2;
    @NonNull
    public final ImageView previewImg3;
    @NonNull
    public final ImageView previewImg4;
    @NonNull
    public final TextView roomSettingTitle;
    @NonNull
    public final NestedScrollView sideLayout;
    @Bindable
    protected ChatModel mViewModel;

    /**
     * Stores every view the caller has already located in the inflated hierarchy into its final
     * field. The views are passed by position and many share a type, for example TextView, so
     * swapped arguments still compile but wire the wrong view to a field.
     */
    protected ChatSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, BasicButtonView backgroundBtn, TextView backgroundDetail, ImageView backgroundImageview, RelativeLayout backgroundLayout, TextView backgroundTitle, BasicSwitchView chatAlramCheck, TextView chatAlramDetail, ImageView chatAlramImageview, RelativeLayout chatAlramLayout, TextView chatAlramTitle, LinearLayout chatInviteBtn, TextView chatListTitle, TextView chatMemberCount, TextView chatRoomName, TextView chatRoomNameTitle, ImageButton chatSideCallButton, RelativeLayout chatmemberLayout, BasicSwitchView enterkeyCheck, TextView enterkeyDetail, ImageView enterkeyImageview, RelativeLayout enterkeyLayout, TextView enterkeyTitle, RecyclerView friendsListRecyclerview, TextView leaveChatBtn, View marginEndView, TextView messageSaveDetail, ImageView messageSaveImageview, RelativeLayout messageSaveLayout, TextView messageSaveMenuTitle, TextView messageSaveTitle, TextView messageSendDetail, BasicButtonView messageSendEmailView, ImageView messageSendImageview, RelativeLayout messageSendLayout, TextView messageSendTitle, TextView picureVideoTitle, ImageButton pinBtn, CardView preview1, CardView preview2, CardView preview3, CardView preview4, ImageView previewImg1, ImageView previewImg2, ImageView previewImg3, ImageView previewImg4, TextView roomSettingTitle, NestedScrollView sideLayout) {
        // Must run first; it lets ViewDataBinding keep the component and root and size its table
        // of observed fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundBtn = backgroundBtn;
        this.backgroundDetail = backgroundDetail;
        this.backgroundImageview = backgroundImageview;
        this.backgroundLayout = backgroundLayout;
        this.backgroundTitle = backgroundTitle;
        this.chatAlramCheck = chatAlramCheck;
        this.chatAlramDetail = chatAlramDetail;
        this.chatAlramImageview = chatAlramImageview;
        this.chatAlramLayout = chatAlramLayout;
        this.chatAlramTitle = chatAlramTitle;
        this.chatInviteBtn = chatInviteBtn;
        this.chatListTitle = chatListTitle;
        this.chatMemberCount = chatMemberCount;
        this.chatRoomName = chatRoomName;
        this.chatRoomNameTitle = chatRoomNameTitle;
        this.chatSideCallButton = chatSideCallButton;
        this.chatmemberLayout = chatmemberLayout;
        this.enterkeyCheck = enterkeyCheck;
        this.enterkeyDetail = enterkeyDetail;
        this.enterkeyImageview = enterkeyImageview;
        this.enterkeyLayout = enterkeyLayout;
        this.enterkeyTitle = enterkeyTitle;
        this.friendsListRecyclerview = friendsListRecyclerview;
        this.leaveChatBtn = leaveChatBtn;
        this.marginEndView = marginEndView;
        this.messageSaveDetail = messageSaveDetail;
        this.messageSaveImageview = messageSaveImageview;
        this.messageSaveLayout = messageSaveLayout;
        this.messageSaveMenuTitle = messageSaveMenuTitle;
        this.messageSaveTitle = messageSaveTitle;
        this.messageSendDetail = messageSendDetail;
        this.messageSendEmailView = messageSendEmailView;
        this.messageSendImageview = messageSendImageview;
        this.messageSendLayout = messageSendLayout;
        this.messageSendTitle = messageSendTitle;
        this.picureVideoTitle = picureVideoTitle;
        this.pinBtn = pinBtn;
        this.preview1 = preview1;
        this.preview2 = preview2;
        this.preview3 = preview3;
        this.preview4 = preview4;
        this.previewImg1 = previewImg1;
        this.previewImg2 = previewImg2;
        this.previewImg3 = previewImg3;
        this.previewImg4 = previewImg4;
        this.roomSettingTitle = roomSettingTitle;
        this.sideLayout = sideLayout;
    }

    /**
     * Implemented by the layout-specific subclass, which decides how the model reaches the views;
     * the annotation allows null.
     */
    public abstract void setViewModel(@Nullable ChatModel viewModel);

    /**
     * Returns the model last stored in mViewModel, or null until one is stored.
     */
    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component, so any custom binding adapters come from whatever
     * default was registered. As with LayoutInflater, root supplies layout params even when
     * attachToRoot is false.
     */
    @NonNull
    public static ChatSideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates chat_side_menu with an explicit component, which replaces the default and must
     * provide any adapters that the layout's expressions need.
     */
    @NonNull
    @Deprecated
    public static ChatSideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatSideMenuBinding> inflateInternal(inflater, net.sytador.qpost.R.layout.chat_side_menu, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes from the XML
     * take effect only once the view is added to a parent.
     */
    @NonNull
    public static ChatSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatSideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatSideMenuBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.chat_side_menu, null, false, component);
    }

    /**
     * Wraps a view already inflated from chat_side_menu instead of inflating a new one.
     */
    public static ChatSideMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view came from the chat_side_menu layout, because the lookup is
     * made by that layout id.
     */
    @Deprecated
    public static ChatSideMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatSideMenuBinding)bind(component, view, net.sytador.qpost.R.layout.chat_side_menu);
    }
}
