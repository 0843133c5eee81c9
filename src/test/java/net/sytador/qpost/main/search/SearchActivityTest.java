package net.sytador.qpost.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.fragment.MainWebFragment;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.TodaysHistoryActivity;
import net.sytador.qpost.ui.custom.SpeechToTextActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.viewmodel.WebViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Product search, opened by a page's search box (the bridge's goSearchLayer): popular words and the goods
 * the member viewed from the API stand-in, suggestions while typing, and the search by typed or spoken
 * words, which opens the site's search page on this machine's host.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public AppRun run = new AppRun();

    private StandInStore.Goods shoes;

    /** The signed-in member on the main screen, whose home page reports a viewed goods and opens the search. */
    private SearchActivity search() {
        StandInStore.Account seller = run.member("89000009", "Sam Seller");
        shoes = run.servers.store.addGoods(seller, "Red Shoes", "30");
        run.servers.store.addGoods(seller, "Red Scarf", "12");
        run.servers.store.addGoods(seller, "Blue Hat", "8");
        run.signIn(run.member("89000001", "Sue Search"));
        MainActivity main = run.mainScreen();
        WebView home = ((MainWebFragment) main.fragmentAdapter.getCreated(MainActivity.MainFragmentType.HOME)).getWebView();
        WebViewModel.CommonWebViewBridge page = (WebViewModel.CommonWebViewBridge) shadowOf(home).getJavascriptInterface("sytador");
        page.syncTodaysView(shoes.gdNo);
        page.goSearchLayer("");
        SearchActivity search = run.next(SearchActivity.class);
        AppRun.idle(1000);
        return search;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /** The search page the next web page screen opens (through the site's sign-in pass). */
    private String searchPageOpened() {
        WebPageActivity result = run.next(WebPageActivity.class);
        String pass = shadowOf((WebView) result.findViewById(R.id.contents_webview)).getLastLoadedUrl();
        return Uri.parse(pass).getQueryParameter("next_url");
    }

    @Test
    public void typedWordsGetSuggestionsAndTheSearchOpensTheSitesSearchPage() {
        SearchActivity search = search();
        String web = run.servers.getApiUrl().replace("/api", "");
        // the goods the member viewed is the popular word
        assertTrue(shown(search.getWindow().getDecorView()).contains("Red Shoes"));

        search.getSearchEdit().setText("red");
        AppRun.idle(1000);
        RecyclerView suggestions = search.findViewById(R.id.auto_complete_recycler);
        List<String> words = shown(suggestions);
        assertEquals(2, suggestions.getAdapter().getItemCount());
        assertTrue(words.toString(), words.contains("Red Shoes") && words.contains("Red Scarf"));

        // a word no goods has gets no suggestion
        search.getSearchEdit().setText("zzz");
        AppRun.idle(1000);
        assertEquals(0, suggestions.getAdapter().getItemCount());

        search.getSearchEdit().setText("red scarf");
        AppRun.idle(500);
        search.findViewById(R.id.search_image).performClick();
        assertEquals(web + "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=red+scarf", searchPageOpened());
        assertEquals("red scarf", new LatelyWebSearchKeyword().getSharedModel().getData().get(0).getKeyword());
    }

    @Test
    public void spokenWordsOpenTheSitesSearchPage() {
        SearchActivity search = search();
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        search.findViewById(R.id.mic_image).performClick();
        SpeechToTextActivity speech = run.next(SpeechToTextActivity.class);
        AppRun.idle(1000);
        Bundle heard = new Bundle();
        ArrayList<String> words = new ArrayList<>();
        words.add("blue hat");
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, words);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        AppRun.idle(1000);

        assertTrue(speech.isFinishing());
        assertEquals(run.servers.getApiUrl().replace("/api", "") + "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=blue+hat", searchPageOpened());
    }

    @Test
    public void thePagesHistoryButtonListsTheGoodsViewedTodayAndOpensOne() {
        StandInStore.Account seller = run.member("89000019", "Sid Seller");
        StandInStore.Goods hat = run.servers.store.addGoods(seller, "Blue Hat", "8");
        run.signIn(run.member("89000011", "Vic Viewer"));
        MainActivity main = run.mainScreen();
        WebView home = ((MainWebFragment) main.fragmentAdapter.getCreated(MainActivity.MainFragmentType.HOME)).getWebView();
        ((WebViewModel.CommonWebViewBridge) shadowOf(home).getJavascriptInterface("sytador")).goHistoryLayer("GD");
        TodaysHistoryActivity history = run.next(TodaysHistoryActivity.class);
        String web = run.servers.getApiUrl().replace("/api", "");

        // the list's own page (today's views) answers the goods it holds
        WebView views = history.findViewById(R.id.rightMenu).findViewById(R.id.contents_webview);
        ((WebViewModel.CommonWebViewBridge) shadowOf(views).getJavascriptInterface("sytador")).returnResult(1001,
                "{\"item_count\":1,\"item_list\":[{\"gd_no\":\"" + hat.gdNo + "\",\"gd_nm\":\"Blue Hat\",\"sell_price\":\"8\",\"gd_image\":\"\"}]}");
        AppRun.idle(500);
        RecyclerView list = history.findViewById(R.id.list_view);
        assertTrue(shown(list).contains("Blue Hat"));

        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(web + "/g/" + hat.gdNo, searchPageOpened());
    }
}
