/*
 * Gives typed access to the views of the buddy_link_option_menu_row layout and holds six bindable
 * values: name, creator, member count, creator visibility, favorite and a view model. The values
 * live in protected fields that a concrete subclass writes through the abstract setters, and the
 * getters return those fields as they stand. Every static inflate and bind overload ends in
 * ViewDataBinding with this layout's id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms, which take the component as
 * Object.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class BuddyLinkOptionMenuRowBinding extends ViewDataBinding {
  @NonNull
  public final View allTabHighlite;

  @NonNull
  public final View badgeView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final View btnBetweenMargin;

  @NonNull
  public final View btnBottomMargin;

  @NonNull
  public final TextView btnBuddyLinkChat;

  @NonNull
  public final TextView btnBuddyLinkSetting;

  @NonNull
  public final TextView btnBuddyLinkTalk;

  @NonNull
  public final View btnBuddyTalkBackground;

  @NonNull
  public final TextView btnQfriend;

  @NonNull
  public final View btnTopMargin;

  @NonNull
  public final ConstraintLayout buddyLinkDetail;

  @NonNull
  public final View gubunLine;

  @NonNull
  public final TextView leaveBtn;

  @NonNull
  public final TextView memberListText;

  @NonNull
  public final View menuBottomLine;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final View menuLine;

  @NonNull
  public final View qfriendTabHighlite;

  @NonNull
  public final TextView selectToggleBtn;

  @NonNull
  public final TextView textByCreator;

  @NonNull
  public final TextView textMemberCount;

  @NonNull
  public final TextView textName;

  @NonNull
  public final View topGradation;

  @NonNull
  public final View topMargin;

  /**
   * The bindable fields below are written only by the subclass setters. The setters in
   * BuddyLinkOptionMenuRowBindingImpl store the value before they request a rebind, so a getter
   * sees a new value at once, even before the views update.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected String mCreator;

  @Bindable
  protected String mMemberCount;

  /**
   * This is a primitive, so it reads false until it is set. BuddyLinkOptionMenuRowBindingImpl
   * turns false into View.GONE for textByCreator and gubunLine.
   */
  @Bindable
  protected boolean mCreatorVisible;

  /**
   * This is boxed and may be null. BuddyLinkOptionMenuRowBindingImpl safe-unboxes null to 0 before
   * it hands the value to setDrawableStart.
   */
  @Bindable
  protected Integer mFavorite;

  /**
   * BuddyLinkOptionMenuRowBindingImpl only stores this value: its setter sets no dirty bit and
   * requests no rebind.
   */
  @Bindable
  protected MemberViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots given to ViewDataBinding. The subclass
   * casts the view arguments by position out of its bindings array, so their order here must match
   * that array.
   */
  protected BuddyLinkOptionMenuRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View allTabHighlite, View badgeView, TextView btnAll, View btnBetweenMargin,
      View btnBottomMargin, TextView btnBuddyLinkChat, TextView btnBuddyLinkSetting,
      TextView btnBuddyLinkTalk, View btnBuddyTalkBackground, TextView btnQfriend,
      View btnTopMargin, ConstraintLayout buddyLinkDetail, View gubunLine, TextView leaveBtn,
      TextView memberListText, View menuBottomLine, ConstraintLayout menuLayout, View menuLine,
      View qfriendTabHighlite, TextView selectToggleBtn, TextView textByCreator,
      TextView textMemberCount, TextView textName, View topGradation, View topMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTabHighlite = allTabHighlite;
    this.badgeView = badgeView;
    this.btnAll = btnAll;
    this.btnBetweenMargin = btnBetweenMargin;
    this.btnBottomMargin = btnBottomMargin;
    this.btnBuddyLinkChat = btnBuddyLinkChat;
    this.btnBuddyLinkSetting = btnBuddyLinkSetting;
    this.btnBuddyLinkTalk = btnBuddyLinkTalk;
    this.btnBuddyTalkBackground = btnBuddyTalkBackground;
    this.btnQfriend = btnQfriend;
    this.btnTopMargin = btnTopMargin;
    this.buddyLinkDetail = buddyLinkDetail;
    this.gubunLine = gubunLine;
    this.leaveBtn = leaveBtn;
    this.memberListText = memberListText;
    this.menuBottomLine = menuBottomLine;
    this.menuLayout = menuLayout;
    this.menuLine = menuLine;
    this.qfriendTabHighlite = qfriendTabHighlite;
    this.selectToggleBtn = selectToggleBtn;
    this.textByCreator = textByCreator;
    this.textMemberCount = textMemberCount;
    this.textName = textName;
    this.topGradation = topGradation;
    this.topMargin = topMargin;
  }

  /**
   * The setter is abstract so the subclass can store the value and mark it dirty in one step.
   * Writing mName alone would not refresh textName.
   */
  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setCreator(@Nullable String Creator);

  @Nullable
  public String getCreator() {
    return mCreator;
  }

  public abstract void setMemberCount(@Nullable String MemberCount);

  @Nullable
  public String getMemberCount() {
    return mMemberCount;
  }

  public abstract void setCreatorVisible(boolean CreatorVisible);

  public boolean getCreatorVisible() {
    return mCreatorVisible;
  }

  public abstract void setFavorite(@Nullable Integer Favorite);

  @Nullable
  public Integer getFavorite() {
    return mFavorite;
  }

  public abstract void setViewModel(@Nullable MemberViewModel ViewModel);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This form delegates to the four-argument form with the default component. With attachToRoot
   * true, the inflated row is added to root.
   */
  @NonNull
  public static BuddyLinkOptionMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BuddyLinkOptionMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.buddy_link_option_menu_row and returns the binding for the
    // new hierarchy, typed as this class.
    return ViewDataBinding.<BuddyLinkOptionMenuRowBinding>inflateInternal(inflater, R.layout.buddy_link_option_menu_row, root, attachToRoot, component);
  }

  @NonNull
  public static BuddyLinkOptionMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BuddyLinkOptionMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach inflate the row detached, so it gets no layout params from
    // a parent.
    return ViewDataBinding.<BuddyLinkOptionMenuRowBinding>inflateInternal(inflater, R.layout.buddy_link_option_menu_row, null, false, component);
  }

  /**
   * This wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static BuddyLinkOptionMenuRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BuddyLinkOptionMenuRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding is made for the view. The cast assumes the view came from
    // buddy_link_option_menu_row.
    return (BuddyLinkOptionMenuRowBinding)bind(component, view, R.layout.buddy_link_option_menu_row);
  }
}
