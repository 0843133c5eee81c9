/*
 * Gives typed access to the views of the chat_tag_row layout and holds the three values that drive
 * it: a chat view model, a row position and the message data. Callers get an instance from inflate
 * or bind, then supply the values through setViewModel, setPosition and setData. Those setters are
 * abstract, so a subclass stores each value and schedules the views to be refreshed. The getters
 * only return the protected fields, which stay null until their setter runs. The name, profile and
 * resend parts are nested bindings, so callers can reach their views through these fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.github.florent37.shapeofview.ShapeOfView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatTagRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final View bubbleTopMargin;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageButton moreBtn;

  @Bindable
  protected ChatModel mViewModel;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected MessageInfo mData;

  @NonNull
  public final ChatNameViewBinding name;

  @NonNull
  public final ChatProfileViewBinding profile;

  @NonNull
  public final ChatResendViewBinding resendBtn;

  @NonNull
  public final ShapeOfView shapeView;

  /**
   * Only stores views that the caller has already resolved from the inflated layout.
   * _localFieldCount tells ViewDataBinding how many observed fields to reserve slots for.
   */
  protected ChatTagRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, View bubbleTopMargin, TextView message,
      LinearLayout messageLayout, ImageButton moreBtn, ChatNameViewBinding name,
      ChatProfileViewBinding profile, ChatResendViewBinding resendBtn, ShapeOfView shapeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.bubbleTopMargin = bubbleTopMargin;
    this.message = message;
    this.messageLayout = messageLayout;
    this.moreBtn = moreBtn;
    this.name = name;
    this.profile = profile;
    this.resendBtn = resendBtn;
    this.shapeView = shapeView;
  }

  /**
   * The implementation must store the value in mViewModel, or getViewModel keeps returning the old
   * one.
   */
  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setData(@Nullable MessageInfo data);

  @Nullable
  public MessageInfo getData() {
    return mData;
  }

  /**
   * Passes DataBindingUtil's default component, which may be null if none was registered.
   */
  @NonNull
  public static ChatTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chat_tag_row and returns its binding. With attachToRoot
    // false, LayoutInflater uses root only to build layout params and does not add the view to it.
    return ViewDataBinding.<ChatTagRowBinding>inflateInternal(inflater, R.layout.chat_tag_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so it gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ChatTagRowBinding>inflateInternal(inflater, R.layout.chat_tag_row, null, false, component);
  }

  @NonNull
  public static ChatTagRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTagRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a chat_tag_row layout; other views resolve to a
    // different binding type or to none.
    return (ChatTagRowBinding)bind(component, view, R.layout.chat_tag_row);
  }
}
