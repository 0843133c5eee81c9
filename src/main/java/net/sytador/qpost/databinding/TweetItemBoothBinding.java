/*
 * Gives typed access to the seven views of the tweet_item_booth layout, among them a
 * CircleImageView for the profile and a plain View held as topMargin. It also offers static
 * inflate and bind entry points. The overloads without a component use DataBindingUtil's default
 * component and delegate to deprecated overloads, which call ViewDataBinding.inflateInternal or
 * bind with R.layout.tweet_item_booth. The final fields are set once by the protected constructor,
 * which a concrete subclass calls with the views it has mapped.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class TweetItemBoothBinding extends ViewDataBinding {
    @NonNull
    public final TextView badge;
    @NonNull
    public final ImageView menuBtn;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView newTalkMsg;
    @NonNull
    public final CircleImageView profile;
    @NonNull
    public final View topMargin;
    @NonNull
    public final ConstraintLayout tweetItemBoothView;

    /**
     * Argument order must match the subclass's super call: badge, menuBtn, name, newTalkMsg,
     * profile, topMargin, then the root ConstraintLayout.
     */
    protected TweetItemBoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView badge, ImageView menuBtn, TextView name, TextView newTalkMsg,
                                    CircleImageView profile, View topMargin,
                                    ConstraintLayout tweetItemBoothView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.menuBtn = menuBtn;
        this.name = name;
        this.newTalkMsg = newTalkMsg;
        this.profile = profile;
        this.topMargin = topMargin;
        this.tweetItemBoothView = tweetItemBoothView;
    }

    @NonNull
    public static TweetItemBoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so any component set through DataBindingUtil
        // applies here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemBoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        return ViewDataBinding.<TweetItemBoothBinding>inflateInternal(inflater, R.layout.tweet_item_booth, root, attachToRoot, component);
    }

    @NonNull
    public static TweetItemBoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemBoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment: the caller adds the returned root to a container itself.
        return ViewDataBinding.<TweetItemBoothBinding>inflateInternal(inflater, R.layout.tweet_item_booth, null, false, component);
    }

    public static TweetItemBoothBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TweetItemBoothBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a tweet_item_booth layout; the binding found for that layout
        // id is cast to this type.
        return (TweetItemBoothBinding)bind(component, view, R.layout.tweet_item_booth);
    }
}
