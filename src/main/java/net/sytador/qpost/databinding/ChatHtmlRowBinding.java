/*
 * Declares the views and bindable variables of the HTML chat row, plus factory methods that
 * inflate it or bind an existing view using R.layout.chat_html_row. A subclass supplies the three
 * setters, and the view fields are fixed once in the constructor. Callers obtain an instance
 * through inflate or bind and then set the view model, position and data.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.customLayout.message.HtmlView;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Views are final and assigned once by the constructor; the bindable fields change only through
 * the abstract setters.
 */
public abstract class ChatHtmlRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final HtmlView htmlLayout;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * The included name layout is held as its binding, not as a plain view.
   */
  @NonNull
  public final ChatNameViewBinding name;

  @NonNull
  public final CircleImageView profile;

  /**
   * Protected so a subclass setter can write it. The getters return whatever was last set, which
   * may be null.
   */
  @Bindable
  protected ChatModel mViewModel;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected MessageInfo mData;

  protected ChatHtmlRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, HtmlView htmlLayout, LinearLayout messageLayout,
      ChatNameViewBinding name, CircleImageView profile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.htmlLayout = htmlLayout;
    this.messageLayout = messageLayout;
    this.name = name;
    this.profile = profile;
  }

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
   * Uses the default component registered with DataBindingUtil; the deprecated overload takes an
   * explicit component instead.
   */
  @NonNull
  public static ChatHtmlRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatHtmlRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatHtmlRowBinding>inflateInternal(inflater, R.layout.chat_html_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatHtmlRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatHtmlRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatHtmlRowBinding>inflateInternal(inflater, R.layout.chat_html_row, null, false, component);
  }

  @NonNull
  public static ChatHtmlRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatHtmlRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, which is expected to come from chat_html_row.
    return (ChatHtmlRowBinding)bind(component, view, R.layout.chat_html_row);
  }
}
