/*
 * Typed handle for a chat row that shows a file message. It keeps final references to the row's
 * views, including three nested bindings (name, profile, resendBtn) whose views are reached
 * through them. It also holds the bindable view model, position and message data. Subclasses
 * implement the setters, and callers create an instance by inflating R.layout.chat_file_row or by
 * binding an existing view of that layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatFileRowBinding extends ViewDataBinding {
  @Bindable
  protected ChatModel mViewModel;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected MessageInfo mData;

  public final RelativeLayout bubbleLayout;

  public final View bubbleTopMargin;

  public final TextView fileName;

  public final TextView fileSize;

  public final RelativeLayout iconLayout;

  public final TextView message;

  public final LinearLayout messageLayout;

  /**
   * The field type is a binding class rather than a view, so this part of the row is an included
   * layout and its own views are accessed through this object.
   */
  public final ChatNameViewBinding name;

  public final ChatProfileViewBinding profile;

  public final ProgressBar progress;

  public final ChatResendViewBinding resendBtn;

  public final ImageView uploadExt;

  /**
   * Every view reference is set exactly once here and is final, so the mapping from layout to
   * fields cannot change after construction.
   */
  protected ChatFileRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, View bubbleTopMargin, TextView fileName, TextView fileSize,
      RelativeLayout iconLayout, TextView message, LinearLayout messageLayout,
      ChatNameViewBinding name, ChatProfileViewBinding profile, ProgressBar progress,
      ChatResendViewBinding resendBtn, ImageView uploadExt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.bubbleTopMargin = bubbleTopMargin;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.iconLayout = iconLayout;
    this.message = message;
    this.messageLayout = messageLayout;
    this.name = name;
    this.profile = profile;
    this.progress = progress;
    this.resendBtn = resendBtn;
    this.uploadExt = uploadExt;
  }

  /**
   * Abstract, like the other two setters, so the concrete binding decides whether a new view model
   * schedules a rebind.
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

  /**
   * mData is the message this row displays; the getter returns whatever was last set, null until
   * then.
   */
  public abstract void setData(@Nullable MessageInfo data);

  @Nullable
  public MessageInfo getData() {
    return mData;
  }

  @NonNull
  public static ChatFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters, as list adapters usually need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatFileRowBinding>inflateInternal(inflater, R.layout.chat_file_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ChatFileRowBinding>inflateInternal(inflater, R.layout.chat_file_row, null, false, component);
  }

  public static ChatFileRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatFileRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view using the chat_file_row layout id and
    // casts the result, so the view must come from that layout.
    return (ChatFileRowBinding)bind(component, view, R.layout.chat_file_row);
  }
}
