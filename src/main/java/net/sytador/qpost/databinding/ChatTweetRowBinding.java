/*
 * Gives typed access to the views of the chat_tweet_row layout: a bubble with a title, main text,
 * an image inside a card and a round profile image. It also holds the same three values as the tag
 * row: a chat view model, a row position and the message data. Callers create an instance with
 * inflate or bind, then supply the values through the abstract setters, which a subclass must back
 * so that the views are refreshed. The getters only return the protected fields, which stay null
 * until set. Only the name and resend parts are nested bindings here. The profile is a plain
 * CircleImageView with no binding of its own.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatTweetRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout messageLayout;

  @Bindable
  protected ChatModel mViewModel;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected MessageInfo mData;

  @NonNull
  public final ChatNameViewBinding name;

  /**
   * Unlike the tag row, the profile here is a single image view, so there is no profile URL or
   * visibility setter to forward values to.
   */
  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final ChatResendViewBinding resendBtn;

  @NonNull
  public final TextView title;

  /**
   * Only stores views that the caller has already resolved from the inflated layout.
   * _localFieldCount tells ViewDataBinding how many observed fields to reserve.
   */
  protected ChatTweetRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, ImageView image, CardView imageLayout, TextView mainText,
      LinearLayout messageLayout, ChatNameViewBinding name, CircleImageView profile,
      ChatResendViewBinding resendBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.image = image;
    this.imageLayout = imageLayout;
    this.mainText = mainText;
    this.messageLayout = messageLayout;
    this.name = name;
    this.profile = profile;
    this.resendBtn = resendBtn;
    this.title = title;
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

  @NonNull
  public static ChatTweetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTweetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chat_tweet_row. With attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<ChatTweetRowBinding>inflateInternal(inflater, R.layout.chat_tweet_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatTweetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTweetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so it gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ChatTweetRowBinding>inflateInternal(inflater, R.layout.chat_tweet_row, null, false, component);
  }

  @NonNull
  public static ChatTweetRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTweetRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a chat_tweet_row layout.
    return (ChatTweetRowBinding)bind(component, view, R.layout.chat_tweet_row);
  }
}
