/*
 * Abstract binding for the message_click_item layout with one TextView and five bindable
 * variables: an image Drawable, a name and a position as Integers, a ChatModel and a MessageInfo.
 * Values live in protected fields that the getters return. The setters are abstract, so the
 * concrete class decides which of them mark the binding dirty and trigger a rebind. The static
 * inflate and bind overloads fill in the default component when none is given.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class MessageClickItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  protected MessageClickItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setImage(@Nullable Drawable image);

  public abstract void setPosition(@Nullable Integer position);

  /**
   * The name is an Integer, not a String; the concrete class passes it to TextView.setText(int),
   * so it must be a string resource id.
   */
  public abstract void setName(@Nullable Integer name);

  public abstract void setViewModel(@Nullable ChatModel viewModel);

  public abstract void setMessage(@Nullable MessageInfo message);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public MessageInfo getMessage() {
    return mMessage;
  }

  /**
   * Written by setImage in the subclass and read in executeBindings as the text's start drawable.
   */
  @Bindable
  @Nullable
  protected Drawable mImage;
  /**
   * May be null; the concrete class unboxes it to 0 before setting the text.
   */
  @Bindable
  @Nullable
  protected Integer mName;
  @Bindable
  @Nullable
  protected ChatModel mViewModel;
  @Bindable
  @Nullable
  protected Integer mPosition;
  @Bindable
  @Nullable
  protected MessageInfo mMessage;

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  @Nullable
  public Integer getName() {
    return mName;
  }

  @NonNull
  public static MessageClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which the deprecated overload then hands to
    // ViewDataBinding together with the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MessageClickItemBinding>inflateInternal(inflater, R.layout.message_click_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attach, the returned root must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<MessageClickItemBinding>inflateInternal(inflater, R.layout.message_click_item, null, false, bindingComponent);
  }

  @NonNull
  public static MessageClickItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageClickItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding class is chosen from the layout id, so view must be the root of a
    // message_click_item tree.
    return (MessageClickItemBinding)bind(bindingComponent, view, R.layout.message_click_item);
  }
}
