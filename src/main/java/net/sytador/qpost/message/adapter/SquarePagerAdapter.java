/*
 * Supplies a fixed set of four tabs, each backed by a SquareFragment created for its position and
 * titled from a string resource. Fragments are created on first request and kept in a map keyed by
 * the position as text.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.SquareFragment;

public class SquarePagerAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT = 4;

    /**
     * Indexed by position in getPageTitle, so it must hold one entry for each of the PAGE_COUNT
     * pages.
     */
    private int tabTitles[] = new int[]{R.string.square_text
            , R.string.chat_header_btn_post
            , R.string.bazzar_text
            , R.string.follow_shop};
    private Context context;
    private HashMap<String, Fragment> fragmentHashMap;


    public SquarePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        fragmentHashMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates the fragment for a position only once; later calls for the same position return
        // the stored instance.
        if(fragmentHashMap == null || !fragmentHashMap.containsKey(String.valueOf(position))) {
            fragmentHashMap.put(String.valueOf(position), SquareFragment.newInstance(position));
        }

        return  fragmentHashMap.get(String.valueOf(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabTitles[position]);
    }
}
