/*
 * Declares the typed binding for the chat_goods_row layout: it exposes the views and included name
 * and resend bindings as final fields, holds the three bindable inputs, and offers factories that
 * inflate or bind that layout. The inputs are changed only through the abstract setters, which a
 * concrete subclass implements to mark them dirty, while the getters return the stored values
 * directly.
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

/**
 * Fields are assigned once in the constructor and never replaced, so a reference to any view stays
 * valid for the binding's life.
 */
public abstract class ChatGoodsRowBinding extends ViewDataBinding {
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
    @NonNull
    public final ChatNameViewBinding name;
    @NonNull
    public final TextView price;
    @NonNull
    public final CircleImageView profile;
    @NonNull
    public final ChatResendViewBinding resendBtn;
    @NonNull
    public final TextView title;
    /**
     * Read by the getters below; subclasses write these in their setters before scheduling a
     * rebind.
     */
    @Bindable
    protected ChatModel mViewModel;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected MessageInfo mData;
    /**
     * The local field count is passed on to ViewDataBinding to size the observer slots.
     */
    protected ChatGoodsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bubbleLayout, ImageView image, CardView imageLayout, TextView mainText, LinearLayout messageLayout, ChatNameViewBinding name, TextView price, CircleImageView profile, ChatResendViewBinding resendBtn, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.image = image;
        this.imageLayout = imageLayout;
        this.mainText = mainText;
        this.messageLayout = messageLayout;
        this.name = name;
        this.price = price;
        this.profile = profile;
        this.resendBtn = resendBtn;
        this.title = title;
    }
    /**
     * Implementations decide how a change is flagged and applied.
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
     * Uses the process-wide default binding component when none is given.
     */
    @NonNull
    public static ChatGoodsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates chat_goods_row into root and returns its binding; attachToRoot decides whether the
     * new view is added to root.
     */
    @NonNull
    @Deprecated
    public static ChatGoodsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatGoodsRowBinding>inflateInternal(inflater, R.layout.chat_goods_row, root, attachToRoot, component);
    }
    @NonNull
    public static ChatGoodsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatGoodsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatGoodsRowBinding>inflateInternal(inflater, R.layout.chat_goods_row, null, false, component);
    }
    /**
     * Wraps an already inflated chat_goods_row view; the cast fails if the view belongs to another
     * layout.
     */
    public static ChatGoodsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or creates the binding for this layout on the given view using the supplied
     * component.
     */
    @Deprecated
    public static ChatGoodsRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatGoodsRowBinding)bind(component, view, R.layout.chat_goods_row);
    }
}
