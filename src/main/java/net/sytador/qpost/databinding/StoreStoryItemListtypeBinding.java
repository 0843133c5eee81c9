/*
 * Declares the typed view handles for the list-type store story item layout and the entry points
 * that produce a binding for it. Each public final field is set once by the protected constructor
 * from views that a subclass has already located. The inflate overloads inflate
 * store_story_item_listtype through ViewDataBinding.inflateInternal, and bind attaches to a view
 * that is already inflated. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class StoreStoryItemListtypeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentsLayout;
    @NonNull
    public final android.widget.TextView curatorIdText;
    @NonNull
    public final android.widget.ImageButton deleteBtn;
    @NonNull
    public final android.widget.TextView deleteMessage;
    @NonNull
    public final android.widget.CheckBox likeText;
    @NonNull
    public final android.widget.ImageView popularImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout popularImageLayout;
    @NonNull
    public final android.widget.TextView popularText;
    @NonNull
    public final android.view.View postAlphaView;
    @NonNull
    public final android.widget.TextView postDateText;
    @NonNull
    public final android.widget.ImageView postPlayImageview;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView postProfileImage;
    @NonNull
    public final android.widget.LinearLayout postProfileLayout;
    @NonNull
    public final android.widget.TextView restoreBtn;
    @NonNull
    public final android.widget.ImageView storyTadItemImageview;
    @NonNull
    public final android.view.View topLine;

    /**
     * Views are taken by position in alphabetical field order, not layout order, so a subclass
     * must pass each view in exactly this position. Two views of the same declared type, such as
     * the TextViews, would still compile if swapped.
     */
    protected StoreStoryItemListtypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentsLayout, android.widget.TextView curatorIdText, android.widget.ImageButton deleteBtn, android.widget.TextView deleteMessage, android.widget.CheckBox likeText, android.widget.ImageView popularImage, androidx.constraintlayout.widget.ConstraintLayout popularImageLayout, android.widget.TextView popularText, android.view.View postAlphaView, android.widget.TextView postDateText, android.widget.ImageView postPlayImageview, de.hdodenhof.circleimageview.CircleImageView postProfileImage, android.widget.LinearLayout postProfileLayout, android.widget.TextView restoreBtn, android.widget.ImageView storyTadItemImageview, android.view.View topLine) {
        // _localFieldCount sizes the parent's table of observed fields; the implementation passes
        // 0 because this layout observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentsLayout = contentsLayout;
        this.curatorIdText = curatorIdText;
        this.deleteBtn = deleteBtn;
        this.deleteMessage = deleteMessage;
        this.likeText = likeText;
        this.popularImage = popularImage;
        this.popularImageLayout = popularImageLayout;
        this.popularText = popularText;
        this.postAlphaView = postAlphaView;
        this.postDateText = postDateText;
        this.postPlayImageview = postPlayImageview;
        this.postProfileImage = postProfileImage;
        this.postProfileLayout = postProfileLayout;
        this.restoreBtn = restoreBtn;
        this.storyTadItemImageview = storyTadItemImageview;
        this.topLine = topLine;
    }

    @NonNull
    public static StoreStoryItemListtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With no explicit component, the default from DataBindingUtil is used. The
        // implementation's constructor then checks that it supplies a CommonBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreStoryItemListtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<StoreStoryItemListtypeBinding>inflateInternal(inflater, R.layout.store_story_item_listtype, root, attachToRoot, component);
    }
    @NonNull
    public static StoreStoryItemListtypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreStoryItemListtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the root view gets no layout parameters from a
        // container.
        return ViewDataBinding.<StoreStoryItemListtypeBinding>inflateInternal(inflater, R.layout.store_story_item_listtype, null, false, component);
    }
    @NonNull
    public static StoreStoryItemListtypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreStoryItemListtypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's tree comes from store_story_item_listtype, the layout id
        // passed with it.
        return (StoreStoryItemListtypeBinding)bind(component, view, R.layout.store_story_item_listtype);
    }
}
