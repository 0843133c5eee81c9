/*
 * Holds the three views of the quiz_item layout and the three values a row is bound with: a
 * position, a CastQuizSettingViewModel and a QuizSequenceData. Instances come only from the static
 * inflate and bind methods, and each one ends in the data binding library's inflateInternal or
 * bind with R.layout.quiz_item. The object returned is therefore the concrete subclass the library
 * creates for that layout. Callers store values through the abstract setters, which a subclass
 * implements, while the getters just return the last stored field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel;

public abstract class QuizItemBinding extends ViewDataBinding {
    @NonNull
    public final View deView;
    @NonNull
    public final ImageView quizClick;
    @NonNull
    public final TextView quizTitle;
    /**
     * Plain field read by getPosition; a subclass decides whether a change to it triggers any
     * rebind.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected CastQuizSettingViewModel mViewModel;
    @Bindable
    protected QuizSequenceData mQuizData;

    /**
     * Receives the views already found in the inflated layout, so the public view fields are fixed
     * for the life of the binding.
     */
    protected QuizItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View deView, ImageView quizClick, TextView quizTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deView = deView;
        this.quizClick = quizClick;
        this.quizTitle = quizTitle;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(Integer number);

    public CastQuizSettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CastQuizSettingViewModel viewModel);

    public QuizSequenceData getQuizData() {
        return mQuizData;
    }

    public abstract void setQuizData(QuizSequenceData obj);

    @NonNull
    public static QuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QuizItemBinding>inflateInternal(inflater, R.layout.quiz_item, root, attachToRoot, component);
    }

    @NonNull
    public static QuizItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QuizItemBinding>inflateInternal(inflater, R.layout.quiz_item, null, false, component);
    }

    /**
     * Works on a view already inflated from quiz_item; the cast in the two-argument overload
     * relies on the library returning this type for that layout.
     */
    public static QuizItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuizItemBinding) bind(component, view, R.layout.quiz_item);
    }
}
