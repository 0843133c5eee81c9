/*
 * Holds typed references to the fifteen views of the layout_main_subtab_fragment layout. These are
 * a horizontally scrolling tab strip with four tabs, per-tab badge images, an underline view and a
 * container for the selected tab's fragment. Static inflate and bind factories resolve to that
 * layout resource. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). All view fields are final and set once by the
 * constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LayoutMainSubtabFragmentBinding extends ViewDataBinding {
  /**
   * The badge images are separate from their tabs, so showing or hiding a badge never touches the
   * tab's text.
   */
  @NonNull
  public final ImageView badgeBuddy;

  @NonNull
  public final ImageView badgeMessage;

  @NonNull
  public final ImageView badgeNewFriend;

  /**
   * This FrameLayout gets no fragment here; callers place the selected tab's fragment into it
   * themselves.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Used as it stands: an ImageView badge belonging to the tab whose label is textQna.
   */
  @NonNull
  public final ImageView tabBadgeQnanego;

  @NonNull
  public final FrameLayout tabBuddy;

  @NonNull
  public final FrameLayout tabContact;

  /**
   * A HorizontalScrollView lets the four tabs scroll sideways when they do not fit the width.
   */
  @NonNull
  public final HorizontalScrollView tabLayout;

  /**
   * A plain View, so only generic View operations are available on the underline.
   */
  @NonNull
  public final View tabLine;

  @NonNull
  public final FrameLayout tabMessage;

  @NonNull
  public final FrameLayout tabQna;

  @NonNull
  public final TextView textBuddy;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textQna;

  /**
   * Parameters follow alphabetical field order, not the order views appear in the layout, so a
   * subclass must match this sequence exactly.
   */
  protected LayoutMainSubtabFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView badgeBuddy, ImageView badgeMessage, ImageView badgeNewFriend,
      FrameLayout fragmentContainer, ImageView tabBadgeQnanego, FrameLayout tabBuddy,
      FrameLayout tabContact, HorizontalScrollView tabLayout, View tabLine, FrameLayout tabMessage,
      FrameLayout tabQna, TextView textBuddy, TextView textContact, TextView textMessage,
      TextView textQna) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeBuddy = badgeBuddy;
    this.badgeMessage = badgeMessage;
    this.badgeNewFriend = badgeNewFriend;
    this.fragmentContainer = fragmentContainer;
    this.tabBadgeQnanego = tabBadgeQnanego;
    this.tabBuddy = tabBuddy;
    this.tabContact = tabContact;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.tabMessage = tabMessage;
    this.tabQna = tabQna;
    this.textBuddy = textBuddy;
    this.textContact = textContact;
    this.textMessage = textMessage;
    this.textQna = textQna;
  }

  @NonNull
  public static LayoutMainSubtabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainSubtabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainSubtabFragmentBinding>inflateInternal(inflater, R.layout.layout_main_subtab_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainSubtabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainSubtabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMainSubtabFragmentBinding>inflateInternal(inflater, R.layout.layout_main_subtab_fragment, null, false, component);
  }

  public static LayoutMainSubtabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainSubtabFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_main_subtab_fragment, since the base result is cast to
    // this type.
    return (LayoutMainSubtabFragmentBinding)bind(component, view, R.layout.layout_main_subtab_fragment);
  }
}
