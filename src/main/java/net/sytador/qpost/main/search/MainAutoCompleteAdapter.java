/*
 * Shows autocomplete suggestions for a search field, with the typed text coloured at the start of
 * each suggestion. setData stores the response and the typed text, and rows are read by position
 * from the response's getData().getArrAutoWordList(). Tapping a row saves the word and URL as a
 * recent search and opens the URL as a web page. When the host is a SearchActivity it then clears
 * the search field, hides the keyboard and finishes the activity.
 */
package net.sytador.qpost.main.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.QUtil;

public class MainAutoCompleteAdapter extends RecyclerView.Adapter<SearchRecyclerHolder> {

    AutoCompleteWordInfo wordInfo;
    Context mContext;
    int LayoutId;
    String searchWord;

    public MainAutoCompleteAdapter(Context context, int layoutId) {
        mContext = context;
        LayoutId = layoutId;
    }

    /**
     * Does not notify the RecyclerView, so the caller refreshes the list after setting new data.
     */
    public void setData(AutoCompleteWordInfo info, String value) {
        searchWord = value;
        wordInfo = info;
    }

    @Override
    public SearchRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_layer_item_auto_complete, parent, false);
        SearchRecyclerHolder holder = new SearchRecyclerHolder(v, R.layout.search_layer_item_auto_complete);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchRecyclerHolder holder, int position) {

        if (wordInfo != null) {
            ArrayList<AutoCompleteWordInfo.AutoCompleteSearch> searchWords = wordInfo.getData().getArrAutoWordList();
            Gson gson = new Gson();
            final String word = searchWords.get(position).getSearchWord();
            final String keywordUrl = searchWords.get(position).getKeywordUrl();
            try {
                // Colours the first searchWord.length() characters of the suggestion, e.g. typed
                // "sho" on "shoes" gives "sho" in #6092ec and "es" plain; an empty typed text
                // shows the word uncoloured.
                Integer sentenceLength = searchWord.length();
                if (sentenceLength > 0) {
                    Spannable span = new SpannableStringBuilder(word);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#6092ec")), 0, sentenceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.keyword.setText(span);
                } else {
                    holder.keyword.setText(word);
                }
                holder.autoCompletLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads the stored recent-keyword list, adds this word and URL and saves
                        // it back; a null word or URL skips the save, but the page still opens.
                        LatelyWebSearchKeyword latelyWebSearchKeyword = new LatelyWebSearchKeyword();
                        latelyWebSearchKeyword = latelyWebSearchKeyword.getSharedModel();

                        if (word != null && keywordUrl != null) {
                            latelyWebSearchKeyword.add(word, keywordUrl);
                            latelyWebSearchKeyword.setSharedModel(latelyWebSearchKeyword);
                        }
                        WebPageContents.openPage(QUtil.getSafeContext(v.getContext()), searchWords.get(position).getKeywordUrl(), "2", 0);
                        // Only a SearchActivity host is cleared and closed; with any other context
                        // the host stays open after the page is opened.
                        if (mContext instanceof SearchActivity) {
                            ((SearchActivity) mContext).getSearchEdit().setText("");
                            hideKeyboard();
                            ((SearchActivity) mContext).finish();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is printed and not rethrown, leaving the row without
                // a new click listener.
                e.printStackTrace();
            }
        } else {
            // With no response stored, the row only shows the no-results notice.
            holder.noExistNoti.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0.
        return wordInfo.getData().getArrAutoWordList().size() > 0 ? wordInfo.getData().getArrAutoWordList().size() : 0;
    }

    public void hideKeyboard() {
        if (mContext instanceof SearchActivity) {
            // Uses the search field's window token, so the keyboard opened for that field is the
            // one closed.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((SearchActivity) mContext).getSearchEdit().getWindowToken(), 0);
        }
    }
}
