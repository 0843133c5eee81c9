package net.sytador.qpost.message.ui.square;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the square room's tab fragments (SquarePagerAdapter): chat, posts, bazaar and links.
 */
public class SquareFragment extends Fragment {

    public static final String ARG_POSITION = "position";

    /**
     * The tab fragment for a pager position, with the position in its arguments.
     */
    public static SquareFragment newInstance(int position) {
        SquareFragment fragment;
        switch (position) {
            case 0:
                fragment = new SquareChatFragment();
                break;
            case 1:
                fragment = new SquarePostFragment();
                break;
            case 2:
                fragment = new SquareBazaarFragment();
                break;
            default:
                fragment = new SquareLinkFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }
}
