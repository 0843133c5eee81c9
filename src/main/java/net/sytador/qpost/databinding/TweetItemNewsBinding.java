/*
 * Wraps the tweet_item_news layout. It holds seven views of a news row and three bindable
 * variables: a TweetViewModel, the item data and its position. A subclass implements the setters.
 * Instances come from inflate or bind using the tweet_item_news layout id, and the getters return
 * the stored values, null until set.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.ui.custom.MaxCharTextView;
import net.sytador.qpost.viewmodel.TweetViewModel;

public abstract class TweetItemNewsBinding extends ViewDataBinding {

    /**
     * These fields are protected so the subclass setters can write them directly; the getters
     * below only read them.
     */
    @Bindable
    protected TweetViewModel mViewModel;
    @Bindable
    protected StoreTweetInfo mData;
    @Bindable
    protected Integer mPosition;

    /**
     * The subclass passes these views in after casting them from its mapped array, and the final
     * fields fix them for the binding's life.
     */
    protected TweetItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardLayout, View commentLine, MaxCharTextView content, CircleImageView image, TextView registDate, View topMargin, TextView typeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.commentLine = commentLine;
        this.content = content;
        this.image = image;
        this.registDate = registDate;
        this.topMargin = topMargin;
        this.typeTitle = typeTitle;
    }

    public abstract void setViewModel(@Nullable TweetViewModel viewModel);

    @Nullable
    public TweetViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable StoreTweetInfo data);

    @Nullable
    public StoreTweetInfo getData() {
        return mData;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * TweetItemNewsBindingImpl writes nothing to cardLayout, commentLine or topMargin. They are
     * exposed so callers can reach those views directly.
     */
    public final CardView cardLayout;
    public final View commentLine;
    public final MaxCharTextView content;
    public final CircleImageView image;
    public final TextView registDate;
    public final View topMargin;
    public final TextView typeTitle;

    /**
     * This uses DataBindingUtil's default component, so it matches the four-argument form called
     * with that default.
     */
    @NonNull
    public static TweetItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TweetItemNewsBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.tweet_item_news,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static TweetItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned hierarchy is not attached; the
        // caller must add getRoot() to a container.
        return (TweetItemNewsBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.tweet_item_news,
                null,
                false,
                component);
    }

    /**
     * The view must come from tweet_item_news, because the layout id passed to bind decides which
     * binding is created and the cast assumes this type.
     */
    @NonNull
    public static TweetItemNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetItemNewsBinding) bind(component, view, R.layout.tweet_item_news);
    }
}
