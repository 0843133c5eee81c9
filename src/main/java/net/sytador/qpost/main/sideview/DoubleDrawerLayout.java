/*
 * Fans one drawer listener out to up to four registered listeners and keeps the two side drawers
 * from being open together. The constructor installs the dispatcher, so the setters can be called
 * at any time afterward and take effect on the next event. Slide and state events go to the right,
 * left and main listeners without filtering by drawer; open and close events go to the side
 * listener whose drawer view matches by identity, then to main. Opening one side locks the other
 * closed, and each close unlocks all drawers before the web listener is told.
 */
package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class DoubleDrawerLayout extends QDrawerLayout {

    /**
     * Compared by reference with the drawerView of each event, so it must be the same View
     * instance the layout uses as that drawer.
     */
    private View rightChild;
    private View leftChild;
    private CustomCloseListener mCustomCloseListener;
    private DrawerLayout.DrawerListener rightListener;
    private DrawerLayout.DrawerListener leftListener;
    private DrawerLayout.DrawerListener mainDrawerListener;
    private DrawerLayout.DrawerListener webDrawerListener;

    public DoubleDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    private void initListener() {

        setDrawerListener(new QDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                if (rightListener != null) {
                    rightListener.onDrawerStateChanged(newState);
                }

                if (leftListener != null) {
                    leftListener.onDrawerStateChanged(newState);
                }

                if (mainDrawerListener != null) {
                    mainDrawerListener.onDrawerStateChanged(newState);
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Both side listeners receive slides from either drawer, so each must check
                // drawerView itself if it cares which one moved.
                if (rightListener != null) {
                    rightListener.onDrawerSlide(drawerView, slideOffset);
                }

                if (leftListener != null) {
                    leftListener.onDrawerSlide(drawerView, slideOffset);
                }

                if (mainDrawerListener != null) {
                    mainDrawerListener.onDrawerSlide(drawerView, slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView == rightChild) {
                    if (rightListener != null) {
                        rightListener.onDrawerOpened(drawerView);
                    }
                    // Locking the left drawer closed stops the user opening it while the right one
                    // is open; the lock is lifted in onDrawerClosed.
                    if (leftChild != null) {
                        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, leftChild);
                    }
                } else if (drawerView == leftChild) {
                    if (leftListener != null) {
                        leftListener.onDrawerOpened(drawerView);
                    }
                    if (rightChild != null) {
                        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightChild);
                    }
                }

                if (mainDrawerListener != null) {
                    mainDrawerListener.onDrawerOpened(drawerView);
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView == rightChild) {
                    if (rightListener != null) {
                        rightListener.onDrawerClosed(drawerView);
                    }
                } else if (drawerView == leftChild) {
                    if (leftListener != null) {
                        leftListener.onDrawerClosed(drawerView);
                    }
                }

                if (mainDrawerListener != null) {
                    mainDrawerListener.onDrawerClosed(drawerView);
                }

                // Runs on every close, whichever drawer it was, clearing the lock set in
                // onDrawerOpened so both sides can be swiped open again.
                setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                // The web listener hears only of closes, and only after the unlock, never of
                // opens, slides or state changes.
                if (webDrawerListener != null) {
                    webDrawerListener.onDrawerClosed(drawerView);
                }
            }
        });
    }

    /**
     * Pairs the right drawer view with its listener; calling again with another view moves the
     * routing and locking to that view.
     */
    public void setRightDrawerListener(View v, DrawerLayout.DrawerListener listener) {
        this.rightChild = v;
        this.rightListener = listener;
    }

    public void setLeftDrawerListener(View v, DrawerLayout.DrawerListener listener) {
        this.leftChild = v;
        this.leftListener = listener;
    }

    /**
     * Closes the end-side drawer if it is open; otherwise the request goes to
     * mCustomCloseListener, which must already be set, since it is called without a null check.
     */
    @Override
    protected void drawerCustomClose() {
        if (isDrawerOpen(Gravity.END)) {
            closeDrawer(Gravity.END);
        } else {
            mCustomCloseListener.closeDrawers();
        }
    }

    public interface CustomCloseListener {
        void closeDrawers();
    }

    public void setCustomCloseListener(CustomCloseListener onClickListener) {
        this.mCustomCloseListener = onClickListener;
    }

    public void setMainDrawerListener(DrawerLayout.DrawerListener mainDrawerListener) {
        this.mainDrawerListener = mainDrawerListener;
    }

    public void setWebDrawerListener(DrawerLayout.DrawerListener webDrawerListener) { this.webDrawerListener = webDrawerListener; }
}
