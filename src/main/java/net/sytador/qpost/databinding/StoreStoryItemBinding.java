/*
 * Holds typed references to fifteen views of the store_story_item layout, including the card
 * container, profile row, popularity badge, delete and restore controls, and a like checkbox.
 * Static methods inflate that layout or bind an existing view to it. Each one passes the layout id
 * and a binding component, the default one when none is given, to the ViewDataBinding helpers. The
 * protected constructor stores each view into a final field, in the argument order a subclass must
 * follow. No view model is declared, so any data has to be set on the exposed views directly.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class StoreStoryItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardLayout;
    @NonNull
    public final ConstraintLayout contentsLayout;
    @NonNull
    public final TextView curatorIdText;
    @NonNull
    public final ImageButton deleteBtn;
    @NonNull
    public final TextView deleteMessage;
    /**
     * A CheckBox rather than a TextView, so it carries a checked state besides its text.
     */
    @NonNull
    public final CheckBox likeText;
    @NonNull
    public final ImageView popularImage;
    @NonNull
    public final ConstraintLayout popularImageLayout;
    @NonNull
    public final TextView popularText;
    /**
     * A plain View with no text or image type. It is exposed only so callers can act on it
     * directly.
     */
    @NonNull
    public final View postAlphaView;
    @NonNull
    public final ImageView postPlayImageview;
    /**
     * Typed as CircleImageView from the de.hdodenhof library, so callers get that class's API
     * rather than only ImageView's.
     */
    @NonNull
    public final CircleImageView postProfileImage;
    @NonNull
    public final LinearLayout postProfileLayout;
    /**
     * A TextView, not a Button, even though callers may attach click handling to it.
     */
    @NonNull
    public final TextView restoreBtn;
    @NonNull
    public final ImageView storyTadItemImageview;

    /**
     * All fifteen views are passed positionally. Arguments of the same type, such as the two
     * ConstraintLayouts or the four TextViews, would compile if swapped but point the fields at
     * the wrong views.
     */
    protected StoreStoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardLayout, ConstraintLayout contentsLayout, TextView curatorIdText
            , ImageButton deleteBtn, TextView deleteMessage, CheckBox likeText
            , ImageView popularImage, ConstraintLayout popularImageLayout, TextView popularText
            , View postAlphaView, ImageView postPlayImageview, CircleImageView postProfileImage
            , LinearLayout postProfileLayout, TextView restoreBtn, ImageView storyTadItemImageview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.contentsLayout = contentsLayout;
        this.curatorIdText = curatorIdText;
        this.deleteBtn = deleteBtn;
        this.deleteMessage = deleteMessage;
        this.likeText = likeText;
        this.popularImage = popularImage;
        this.popularImageLayout = popularImageLayout;
        this.popularText = popularText;
        this.postAlphaView = postAlphaView;
        this.postPlayImageview = postPlayImageview;
        this.postProfileImage = postProfileImage;
        this.postProfileLayout = postProfileLayout;
        this.restoreBtn = restoreBtn;
        this.storyTadItemImageview = storyTadItemImageview;
    }

    @NonNull
    public static StoreStoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes to the four-argument overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreStoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal building the binding registered for store_story_item.
        return ((StoreStoryItemBinding) ViewDataBinding.<StoreStoryItemBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.store_story_item, root, attachToRoot, component));
    }

    @NonNull
    public static StoreStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreStoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves attaching the item root to the caller, for
        // example a list adapter that inflates rows itself.
        return ((StoreStoryItemBinding) ViewDataBinding.<StoreStoryItemBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.store_story_item, null, false, component));
    }

    public static StoreStoryItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of creating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of type DataBindingComponent.
     */
    @Deprecated
    public static StoreStoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which binding class to build for the given view.
        return (StoreStoryItemBinding) bind(component, view, net.sytador.qpost.R.layout.store_story_item);
    }
}
