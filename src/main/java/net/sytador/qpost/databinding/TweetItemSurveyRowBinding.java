/*
 * Declares the bindable surface for the tweet_item_survey_row layout: thirteen non-null view
 * references, three nullable bindable variables (a TweetViewModel, a StoreTweetInfo and an Integer
 * position) and static factories. A subclass constructor supplies the views. Its shape follows the
 * main survey binding, but it binds a different layout, adds the registDate, topMargin and
 * typeTitle views, and takes a TweetViewModel. inflate reads the layout through
 * ViewDataBinding.inflateInternal and bind wraps a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default one.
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
import net.sytador.qpost.viewmodel.TweetViewModel;

public abstract class TweetItemSurveyRowBinding extends ViewDataBinding {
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
    public final TextView registDate;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final View topMargin;
    @NonNull
    public final TextView typeTitle;
    /**
     * Backing fields for the three variables. They are protected so subclass setters can assign
     * them, and each stays null until its setter runs.
     */
    @Bindable
    protected TweetViewModel mViewModel;
    @Bindable
    protected StoreTweetInfo mData;
    @Bindable
    protected Integer mPosition;
    /**
     * Each view is stored unchanged; the order of these thirteen view parameters must match the
     * order in which the subclass passes its array slots.
     */
    protected TweetItemSurveyRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView admonIcon, TextView applicantCnt, TextView brandmonRewardText, CardView contentInfo, View contentLine, TextView eventDate, TextView goodsContent, View gubunLine, ConstraintLayout priceLayout, TextView registDate, RelativeLayout root, View topMargin, TextView typeTitle) {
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
        this.registDate = registDate;
        this.root = root;
        this.topMargin = topMargin;
        this.typeTitle = typeTitle;
    }
    /**
     * In this package's implementation, setPosition only stores its value, while setData and
     * setViewModel also schedule a rebind.
     */
    public abstract void setViewModel(@Nullable TweetViewModel viewModel);
    public abstract void setData(@Nullable StoreTweetInfo data);
    public abstract void setPosition(@Nullable Integer position);
    /**
     * Each getter returns the last value given to the matching setter, or null before any call.
     */
    @Nullable
    public TweetViewModel getViewModel() {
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
    public static TweetItemSurveyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemSurveyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing this layout id ties the result to tweet_item_survey_row. The component is kept
        // by the binding for its adapter calls.
        return ViewDataBinding.<TweetItemSurveyRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_survey_row, root, attachToRoot, component);
    }
    @NonNull
    public static TweetItemSurveyRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's root layout parameters
        // are not applied until the caller adds the view to a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TweetItemSurveyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TweetItemSurveyRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_survey_row, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from tweet_item_survey_row, using the default
     * component.
     */
    public static TweetItemSurveyRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetItemSurveyRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup for this layout id returning a TweetItemSurveyRowBinding.
        return (TweetItemSurveyRowBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_survey_row);
    }
}
