/*
 * Holds typed references to the six views of the tweet_item_adplus_exhibition layout: content and
 * date text, an image, the ConstraintLayout item container, a top margin view and a type title. It
 * also offers static factories that inflate that layout or bind an existing view from it.
 * Overloads without a component fetch DataBindingUtil's default and forward to versions that pass
 * R.layout.tweet_item_adplus_exhibition. The library then creates the matching concrete binding
 * class, so the cast on its result holds.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class TweetItemAdplusExhibitionBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemContent;
    @NonNull
    public final ImageView itemImg;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView registDate;
    @NonNull
    public final View topMargin;
    @NonNull
    public final TextView typeTitle;

    /**
     * Stores each view once with no null check. There are no bound variables, so these fields are
     * the whole public state.
     */
    protected TweetItemAdplusExhibitionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView itemContent, ImageView itemImg, ConstraintLayout itemLayout,
        TextView registDate, View topMargin, TextView typeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContent = itemContent;
        this.itemImg = itemImg;
        this.itemLayout = itemLayout;
        this.registDate = registDate;
        this.topMargin = topMargin;
        this.typeTitle = typeTitle;
    }

    @NonNull
    public static TweetItemAdplusExhibitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, inflation adds the new views to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemAdplusExhibitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TweetItemAdplusExhibitionBinding)ViewDataBinding.<TweetItemAdplusExhibitionBinding>inflateInternal(inflater, R.layout.tweet_item_adplus_exhibition, root, attachToRoot, component);
    }

    @NonNull
    public static TweetItemAdplusExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemAdplusExhibitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (TweetItemAdplusExhibitionBinding)ViewDataBinding.<TweetItemAdplusExhibitionBinding>inflateInternal(inflater, R.layout.tweet_item_adplus_exhibition, null, false, component);
    }

    @NonNull
    public static TweetItemAdplusExhibitionBinding bind(@NonNull View view) {
        // The view must have been inflated from tweet_item_adplus_exhibition; no new views are
        // created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetItemAdplusExhibitionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited ViewDataBinding.bind takes the component first, then the view and the
        // layout id it should match.
        return (TweetItemAdplusExhibitionBinding)bind(component, view, R.layout.tweet_item_adplus_exhibition);
    }
}
