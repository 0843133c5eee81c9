/*
 * Declares the bindable surface for the tweet_item_survey_main layout: ten non-null view
 * references, three nullable bindable variables (a MainTweetViewModel, a StoreTweetInfo and an
 * Integer position) and static factories. A subclass constructor supplies the views. The inflate
 * overloads read the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view already built from it. The overloads without a component argument pass DataBindingUtil's
 * default component. The setters are abstract, so the subclass decides how a new value reaches the
 * views; the getters here only return the stored fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemSurveyMainBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView admonIcon;
    @NonNull
    public final TextView applicantCnt;
    @NonNull
    public final TextView brandmonRewardText;
    @NonNull
    public final CardView contentInfo;
    @NonNull
    public final View contentLine;
    @NonNull
    public final TextView eventDate;
    @NonNull
    public final TextView goodsContent;
    @NonNull
    public final View gubunLine;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final RelativeLayout root;
    /**
     * Backing fields for the three variables. They are protected so subclass setters can assign
     * them, and each stays null until its setter runs.
     */
    @Bindable
    protected MainTweetViewModel mViewModel;
    @Bindable
    protected StoreTweetInfo mData;
    @Bindable
    protected Integer mPosition;
    /**
     * Each view argument is stored as given; the subclass passes them in this exact parameter
     * order from the array its own constructor builds.
     */
    protected TweetItemSurveyMainBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView admonIcon, TextView applicantCnt, TextView brandmonRewardText, CardView contentInfo, View contentLine, TextView eventDate, TextView goodsContent, View gubunLine, ConstraintLayout priceLayout, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admonIcon = admonIcon;
        this.applicantCnt = applicantCnt;
        this.brandmonRewardText = brandmonRewardText;
        this.contentInfo = contentInfo;
        this.contentLine = contentLine;
        this.eventDate = eventDate;
        this.goodsContent = goodsContent;
        this.gubunLine = gubunLine;
        this.priceLayout = priceLayout;
        this.root = root;
    }
    /**
     * Abstract setters; the implementation decides whether a new value schedules a rebind, while
     * the getters below only return the last value stored.
     */
    public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);
    public abstract void setData(@Nullable StoreTweetInfo data);
    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public MainTweetViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public StoreTweetInfo getData() {
        return mData;
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @NonNull
    public static TweetItemSurveyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemSurveyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing this layout id ties the result to tweet_item_survey_main. The component is kept
        // by the binding for its adapter calls.
        return ViewDataBinding.<TweetItemSurveyMainBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_survey_main, root, attachToRoot, component);
    }
    @NonNull
    public static TweetItemSurveyMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's root layout parameters
        // are not applied until the caller adds the view to a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemSurveyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TweetItemSurveyMainBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_survey_main, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from tweet_item_survey_main, using the default
     * component.
     */
    public static TweetItemSurveyMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetItemSurveyMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup for this layout id returning a TweetItemSurveyMainBinding.
        return (TweetItemSurveyMainBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_survey_main);
    }
}
