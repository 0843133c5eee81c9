/*
 * Lets the user pick a region from a fixed list of thirteen named entries and returns its code and
 * display name to the caller. An incoming "zoneCd" extra is mapped to a list index, which the
 * adapter shows as checked. Pressing select maps the checked index back to a code and a name,
 * returned with RESULT_OK. A scroll listener swaps a blurred header and footer image depending on
 * whether the list rests at its top or bottom. The nation list and both code mappings must keep
 * the same order, index for index.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.LiveForumNationListAdapter;
import net.sytador.qpost.util.QUtil;

public class LiveForumNationSettingActivity extends Activity {

    /**
     * Position i here must match index i in getCheckNationFromZoneCd and getZoneCdFormCheckNation.
     * The last entry, index 12, is the fallback.
     */
    public static final ArrayList<Integer> nation = new ArrayList<Integer>(Arrays.asList(
            R.string.japan,         //일본
            R.string.singapore,     //싱가포르
            R.string.indonesia,     //인도네시아
            R.string.malaysia,      //말레이시아
            R.string.china,         //중국
            R.string.hongkong,      //홍콩
            R.string.korea,         //한국
            R.string.asia,          //아시아
            R.string.europe,        //유럽
            R.string.north_america, //북아메리카
            R.string.south_america, //남아메리카
            R.string.africa,        //아프리카 
            R.string.earth));       //지구전체

    RecyclerView nationListView;
    LinearLayoutManager linearManager;

    /**
     * Updated on every scroll and read when scrolling stops, to decide which edge image to show.
     */
    boolean lastItemHeaderFlag = false;
    boolean lastItemBottomFlag = false;

    private String zoneCd;

    private Parcelable recyclerViewState;

    LiveForumNationListAdapter nationListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_forum_nation_setting);

        if(getIntent().hasExtra("zoneCd")){
            zoneCd = getIntent().getStringExtra("zoneCd");
        }

        // A missing or unrecognised code gives index 12.
        int check = getCheckNationFromZoneCd(zoneCd);

        nationListView = (RecyclerView) findViewById(R.id.nation_list_view);
        nationListView.setOverScrollMode(RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS);

        final ImageView headerView = (ImageView) findViewById(R.id.liveforum_info_layer_blur_header);
        final ImageView footerView = (ImageView) findViewById(R.id.liveforum_info_layer_blur_footer);

        linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewState = linearManager.onSaveInstanceState();
        nationListView.setLayoutManager(linearManager);

        nationListView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        //Bottom Change Flag
        nationListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {

                // State 0 is idle. At the bottom, the header shows and the footer hides; at the
                // top, the reverse. If every row fits on screen, both flags are true and the
                // second check wins, leaving only the footer visible.
                if(scrollState == 0 && lastItemBottomFlag){
                    headerView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                }

                if(scrollState == 0 && lastItemHeaderFlag){
                    headerView.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int visibleItemCount = view.getChildCount();
                int totalItemCount =  view.getLayoutManager().getItemCount();
                int firstVisibleItems = linearManager.findFirstVisibleItemPosition();

                // With 13 rows, the first visible at 7 and 6 on screen, 7 + 6 >= 13, so the list
                // counts as at the bottom.
                lastItemBottomFlag = totalItemCount > 0 && firstVisibleItems + visibleItemCount >= totalItemCount;
                lastItemHeaderFlag = totalItemCount > 0 && firstVisibleItems == 0;
            }
        });

        nationListAdapter = new LiveForumNationListAdapter(this, nation, check);
        nationListView.setAdapter(nationListAdapter);

        // Scrolls one row above the checked one so it is not flush with the top. Index 6 scrolls
        // to 5; index 0 stays at 0.
        int point =((check == 0) ? check : (check - 1)) ;

        nationListView.scrollToPosition(point);
    }

    /**
     * Moves the check to the tapped row and scrolls it into view.
     */
    public void onItemClick(int position){
        nationListAdapter.checkedItem(position);
        nationListView.scrollToPosition(position);
    }

    public void onCloseButtonClick(View view){
        finish();
    }

    /**
     * The returned code and name come from the same index, so they always describe the same entry.
     */
    public void onSelectButtonClick(View view) {
        int check = nationListAdapter.getCheckedItem();

        String zoneCode = getZoneCdFormCheckNation(check);
        String zoneNm = getZoneNmFormCheckNation(check);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("zoneCd", zoneCode);
        resultIntent.putExtra("zoneNm", zoneNm);
        setResult(RESULT_OK, resultIntent);
        finish();

    }

    /**
     * Unknown codes, and codes that fail the emptyCheck test, both map to 12.
     */
    public int getCheckNationFromZoneCd(String zoneCd){
        if(QUtil.emptyCheck(zoneCd)){
            if(zoneCd.equals("JP"))         return 0;
            else if(zoneCd.equals("SG"))    return 1;
            else if(zoneCd.equals("ID"))    return 2;
            else if(zoneCd.equals("MY"))    return 3;
            else if(zoneCd.equals("CN"))    return 4;
            else if(zoneCd.equals("HK"))    return 5;
            else if(zoneCd.equals("KR"))    return 6;
            else if(zoneCd.equals("ASI"))   return 7;
            else if(zoneCd.equals("EUR"))   return 8;
            else if(zoneCd.equals("NAM"))   return 9;
            else if(zoneCd.equals("SAM"))   return 10;
            else if(zoneCd.equals("AFR"))   return 11;
            else if(zoneCd.equals("ETC"))   return 12;
            else                            return 12;
        }else
            return 12;
    }

    /**
     * Both -1 and any index above 12 give "ETC".
     */
    public String getZoneCdFormCheckNation(int checked) {
        if (checked != -1) {
            if (checked == 0) return "JP";
            else if (checked == 1) return "SG";
            else if (checked == 2) return "ID";
            else if (checked == 3) return "MY";
            else if (checked == 4) return "CN";
            else if (checked == 5) return "HK";
            else if (checked == 6) return "KR";
            else if (checked == 7) return "ASI";
            else if (checked == 8) return "EUR";
            else if (checked == 9) return "NAM";
            else if (checked == 10) return "SAM";
            else if (checked == 11) return "AFR";
            else if (checked == 12) return "ETC";
            else return "ETC";
        } else
            return "ETC";
    }

    /**
     * -1 falls back to entry 12. Any other value indexes the list directly, so only 0 to 12 are
     * valid.
     */
    public String getZoneNmFormCheckNation(int checked){
        if(checked != -1 ) return getString(nation.get(checked));
        else return getString(nation.get(12));
    }

}
