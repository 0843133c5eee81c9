/*
 * Animates a collapsing store header: as the app bar scrolls, the profile image and the follow
 * icon inside it are resized and moved, and four text labels fade. onDependentViewChanged works
 * out a collapse fraction from the bar's offset and calls setup to capture starting geometry once
 * the views are measured. It then interpolates each view toward its target geometry and passes the
 * fraction to setViewAlpha. Geometry is kept in int arrays indexed by the slot constants. The
 * dependency and preBottom fields are shared with snapAction.
 */
package net.sytador.qpost.ui.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.sytador.qpost.R;

public class StoreScrollBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Holds the alpha from the previous scroll callback, which is compared with the new one to
     * tell whether the header is expanding or collapsing.
     */
    public float deforeAlphafactor = 0;

    public StoreScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreScrollBehavior(Context context) {
        this(context, null);
    }

    boolean isMove = false;
    boolean isTouchEnd = false;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        isMove = true;
        preBottom = dependency.getBottom();
        this.dependency = dependency;
        // setup has to run before the interpolation because it fills the snapshot arrays read
        // below, and its result gates the profile update.
        boolean isUpdate = setup(parent);
        AppBarLayout ap = (AppBarLayout) dependency;
        View view1 = dependency.findViewById(R.id.profile_image);
        int range = ap.getTotalScrollRange();
        // The bar's Y goes from 0 when expanded to minus the scroll range when collapsed, so
        // factor runs from 0 to 1; with a range of 300 and a Y of -150 it is 0.5.
        float factor = -ap.getY() / range;
        if (view1 != null && isUpdate) {
            int[] fromRect = profilemView;
            int[] toRect = profilemTarget;

            // Each value is the start plus the fraction of the distance to the target, truncated
            // to int: from an X of 100 toward 40 at factor 0.5 this gives 100 + (int)(-60 * 0.5) =
            // 70.
            int chagedX = fromRect[X] + (int) ((toRect[X] - fromRect[X]) * factor);
            int chagedY = fromRect[Y] + (int) ((toRect[Y] - fromRect[Y]) * factor);

            int chagedW = fromRect[WIDTH] + (int) ((toRect[WIDTH] - fromRect[WIDTH]) * factor);
            int chagedH = fromRect[HEIGHT] + (int) ((toRect[HEIGHT] - fromRect[HEIGHT]) * factor);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view1.getLayoutParams();
            // Only the fully collapsed state adds a 2-pixel downward offset to the image;
            // otherwise both branches set the same size and position.
            if (factor == 1) {
                lp.width = chagedW;
                lp.height = chagedH;
                view1.setLayoutParams(lp);

                view1.setX(chagedX);
                view1.setY(chagedY + 2);
            } else {
                lp.width = chagedW;
                lp.height = chagedH;
                view1.setLayoutParams(lp);

                view1.setX(chagedX);
                view1.setY(chagedY);
            }
        }
        View view2 = dependency.findViewById(R.id.square_fellow_icon);
        // The follow icon moves only after setup has captured its start geometry, and its left and
        // top padding are interpolated as well, while its right and bottom padding are set to 0.
        if (view2 != null && followView != null) {
            int[] fromRect = followView;
            int[] toRect = followmTarget;

            int chagedX = fromRect[X] + (int) ((toRect[X] - fromRect[X]) * factor);
            int chagedY = fromRect[Y] + (int) ((toRect[Y] - fromRect[Y]) * factor);

            int chagedW = fromRect[WIDTH] + (int) ((toRect[WIDTH] - fromRect[WIDTH]) * factor);
            int chagedH = fromRect[HEIGHT] + (int) ((toRect[HEIGHT] - fromRect[HEIGHT]) * factor);

            int leftPadding = fromRect[LEFT_PADDING] + (int) ((toRect[LEFT_PADDING] - fromRect[LEFT_PADDING]) * factor);
            int topPadding = fromRect[TOP_PADDING] + (int) ((toRect[TOP_PADDING] - fromRect[TOP_PADDING]) * factor);

            ViewGroup.LayoutParams lp = view2.getLayoutParams();

            lp.width = chagedW;
            lp.height = chagedH;
            view2.setLayoutParams(lp);

            view2.setX(chagedX);
            view2.setY(chagedY);
            view2.setPadding(leftPadding, topPadding, 0, 0);
        }
        setViewAlpha(factor);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    private void setViewAlpha(float factor) {
        float alphafactor = Math.abs(1 - factor);
        boolean isWrite = true;

        // alphafactor is 1 when expanded and 0 when collapsed. While expanding, the labels stay
        // hidden until they reach 0.8: alpha going from 0.5 to 0.6 sets them to 0, and 0.85 shows
        // them at 0.85. While collapsing, or when the value is unchanged, the raw alpha is
        // written, so the labels fade gradually.
        if (alphafactor != 0.0f) {
            if (deforeAlphafactor < alphafactor) {
                isWrite = false;
                deforeAlphafactor = alphafactor;
            } else if (alphafactor == 1.0f || deforeAlphafactor > alphafactor) {
                isWrite = true;
                deforeAlphafactor = alphafactor;
            }
        } else {
            isWrite = false;
            deforeAlphafactor = alphafactor;
        }

        if (isWrite) {
            dependency.findViewById(R.id.community_name).setAlpha(alphafactor);
            dependency.findViewById(R.id.follower_text).setAlpha(alphafactor);
            dependency.findViewById(R.id.member_text).setAlpha(alphafactor);
            dependency.findViewById(R.id.community_join_text).setAlpha(alphafactor);
        } else {
            float toAlpha = alphafactor < 0.8 ? 0f : alphafactor;
            dependency.findViewById(R.id.community_name).setAlpha(toAlpha);
            dependency.findViewById(R.id.follower_text).setAlpha(toAlpha);
            dependency.findViewById(R.id.member_text).setAlpha(toAlpha);
            dependency.findViewById(R.id.community_join_text).setAlpha(toAlpha);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // A touch end is marked only if the bar moved since the last release, and isTouchEnd is
        // the flag snapAction checks before snapping.
        if (isMove && ev != null && ev.getAction() == MotionEvent.ACTION_UP) {
            isTouchEnd = true;
            isMove = false;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    View dependency;
    int preBottom;
    // 상태 체크하는 코드
    Runnable snapAction = new Runnable() {
        @Override
        public void run() {
            // Snaps only if the touch has ended and the bottom still equals the value recorded at
            // the last dependent change. It collapses the bar when the bottom is under half the
            // bar's height and expands it otherwise, then clears isTouchEnd so that one release
            // snaps only once.
            if (isTouchEnd && preBottom == dependency.getBottom() && dependency instanceof AppBarLayout) {
                if (dependency.getBottom() < dependency.getHeight() / 2) {
                    ((AppBarLayout) dependency).setExpanded(false, true);
                } else {
                    ((AppBarLayout) dependency).setExpanded(true, true);
                }
                isTouchEnd = false;
            }
        }
    };

    /**
     * When this is true and both profile arrays exist, setup takes a fresh profile snapshot on
     * every call.
     */
    private boolean isRecalculateProfile = false;
    /**
     * Returns true only when profilemView holds a snapshot that can be interpolated. A view counts
     * as measured only when its integer X, Y, width and height are all nonzero.
     */
    private boolean setup(CoordinatorLayout parent) {
        boolean isRecalculate1 = true;
        // Reading the lengths of arrays that do not yet exist throws, and the catch absorbs this
        // and leaves the recalculate flag at true.
        try {
            if (profilemTarget.length > 0 && profilemView.length > 0 && isRecalculateProfile) {
                isRecalculate1 = false;
            }
        } catch (Exception e) {
            // arrays not created yet
        }

        boolean isRecalculate2 = true;
        try {
            if (followmTarget.length > 0 && followView.length > 0) {
                // The follow snapshot is taken again while its stored X lies left of the target X.
                if (followView[X] < followmTarget[X]) {
                    isRecalculate2 = false;
                }

            }
        } catch (Exception e) {
            // arrays not created yet
        }

        if (profilemView == null || !isRecalculate1) {
            View view1 = dependency.findViewById(R.id.profile_image);
            boolean measured = (int) view1.getX() != 0 && (int) view1.getY() != 0 && view1.getWidth() != 0 && view1.getHeight() != 0;
            isRecalculate1 = measured;

            if (measured) {
                profilemView = new int[4];
                profilemTarget = new int[4];

                profilemView[X] = (int) view1.getX();
                profilemView[Y] = (int) view1.getY();
                profilemView[WIDTH] = view1.getWidth();
                profilemView[HEIGHT] = view1.getHeight();
            }
        }

        if (followView == null || !isRecalculate2) {
            View view2 = dependency.findViewById(R.id.square_fellow_icon);
            boolean measured2 = (int) view2.getX() != 0 && (int) view2.getY() != 0 && view2.getWidth() != 0 && view2.getHeight() != 0;
            if (measured2) {
                followView = new int[6];
                followmTarget = new int[6];

                followView[X] = (int) view2.getX();
                followView[Y] = (int) view2.getY();
                followView[WIDTH] = view2.getWidth();
                followView[HEIGHT] = view2.getHeight();

                followView[LEFT_PADDING] = view2.getPaddingLeft();
                followView[TOP_PADDING] = view2.getPaddingTop();
            }

        }
        return isRecalculate1;
    }

    private int[] profilemView;
    private int[] profilemTarget;
    private int[] followView;
    private int[] followmTarget;

    /**
     * These are slot indices into the geometry arrays: the profile arrays use the first four, and
     * the follow-icon arrays use all six.
     */
    private static final int X = 0;
    private static final int Y = 1;
    private static final int WIDTH = 2;
    private static final int HEIGHT = 3;
    private static final int LEFT_PADDING = 4;
    private static final int TOP_PADDING = 5;

    private int mTargetId;

}
