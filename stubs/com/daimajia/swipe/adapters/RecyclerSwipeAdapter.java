// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served): a RecyclerView adapter whose rows hold a
// SwipeLayout; its item manager remembers which rows are open and, in Single mode, keeps only one open.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ItemManager mItemManger = new ItemManager();

    /** The id of the SwipeLayout in the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.mode = mode;
        mItemManger.openPositions.clear();
    }

    /**
     * Offers only closeAllItems and bindView; the library's item manager also has openItem,
     * closeItem, isOpen, getOpenItems and getOpenLayouts.
     */
    public class ItemManager {
        private Attributes.Mode mode = Attributes.Mode.Multiple;
        private final Set<Integer> openPositions = new HashSet<>();
        /** Each bound layout and the position it shows now. */
        private final Map<SwipeLayout, Integer> positions = new WeakHashMap<>();

        public void closeAllItems() {
            openPositions.clear();
            for (SwipeLayout layout : positions.keySet()) {
                layout.close(true);
            }
        }

        public void bindView(View view, int position) {
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) {
                throw new IllegalStateException("no SwipeLayout with the id of getSwipeLayoutResourceId(" + position + ")");
            }
            if (!positions.containsKey(layout)) {
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout opened) {
                        Integer openedPosition = positions.get(opened);
                        if (mode == Attributes.Mode.Single) {
                            openPositions.clear();
                            for (SwipeLayout other : positions.keySet()) {
                                if (other != opened) {
                                    other.close(true);
                                }
                            }
                        }
                        if (openedPosition != null) {
                            openPositions.add(openedPosition);
                        }
                    }

                    @Override
                    public void onClose(SwipeLayout closed) {
                        openPositions.remove(positions.get(closed));
                    }
                });
            }
            positions.put(layout, position);
            boolean shouldBeOpen = openPositions.contains(position);
            if (shouldBeOpen) {
                layout.open(false);
            } else if (layout.isOpen()) {
                layout.close(false);
            }
        }
    }
}
