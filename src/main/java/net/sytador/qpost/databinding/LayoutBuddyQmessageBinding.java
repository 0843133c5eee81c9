/*
 * Holds typed references to the ten views of the layout_buddy_qmessage layout. These cover a
 * refreshable chat room list, an empty-state block and a login block with its button and text.
 * Static inflate and bind factories all resolve to that one layout resource. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). Constructors receive the views
 * already located, so fields are set once and never change.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.RefreshCustomHeader;

public abstract class LayoutBuddyQmessageBinding extends ViewDataBinding {
  /**
   * This is a plain View rather than a widget subclass, so callers can use only generic View
   * operations on it.
   */
  @NonNull
  public final View alphaView;

  @NonNull
  public final Button btnQmessageLoin;

  /**
   * This RecyclerView gets no adapter or layout manager here; callers must attach them before
   * items appear.
   */
  @NonNull
  public final RecyclerView chatRoomListLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyMessage;

  /**
   * This is a SmartRefreshLayout from the scwang refresh library, paired with the
   * RefreshCustomHeader held in refreshHeader.
   */
  @NonNull
  public final SmartRefreshLayout mainSwipe;

  @NonNull
  public final ImageView mame;

  @NonNull
  public final RelativeLayout qmessageLoginLayout;

  @NonNull
  public final TextView qmessageLoginTextview;

  @NonNull
  public final RefreshCustomHeader refreshHeader;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must pass each
   * located view in this exact sequence.
   */
  protected LayoutBuddyQmessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alphaView, Button btnQmessageLoin, RecyclerView chatRoomListLayout,
      RelativeLayout emptyLayout, TextView emptyMessage, SmartRefreshLayout mainSwipe,
      ImageView mame, RelativeLayout qmessageLoginLayout, TextView qmessageLoginTextview,
      RefreshCustomHeader refreshHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaView = alphaView;
    this.btnQmessageLoin = btnQmessageLoin;
    this.chatRoomListLayout = chatRoomListLayout;
    this.emptyLayout = emptyLayout;
    this.emptyMessage = emptyMessage;
    this.mainSwipe = mainSwipe;
    this.mame = mame;
    this.qmessageLoginLayout = qmessageLoginLayout;
    this.qmessageLoginTextview = qmessageLoginTextview;
    this.refreshHeader = refreshHeader;
  }

  @NonNull
  public static LayoutBuddyQmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form is deprecated and takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBuddyQmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBuddyQmessageBinding>inflateInternal(inflater, R.layout.layout_buddy_qmessage, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBuddyQmessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, leaving the caller to add the root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBuddyQmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBuddyQmessageBinding>inflateInternal(inflater, R.layout.layout_buddy_qmessage, null, false, component);
  }

  public static LayoutBuddyQmessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBuddyQmessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for layout_buddy_qmessage, so the view must be
    // that layout's root.
    return (LayoutBuddyQmessageBinding)bind(component, view, R.layout.layout_buddy_qmessage);
  }
}
