/*
 * Inflates a small menu into this RelativeLayout and tracks whether the menu is open, with a
 * control button and a history button. The control button opens the menu when it is closed. When
 * it is open, the button closes it only if a close-button listener has been set. open and close
 * calls can carry a one-shot MenuListener, which is told the new state and then dropped. The
 * history button is forwarded to an optional todaysViewButtonClickListener.
 */
package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import net.sytador.qpost.R;

public class VerticalFlowMenuView extends RelativeLayout {
	/**
	 * This flag alone holds the menu's state. The open and close calls only set it and notify a
	 * listener.
	 */
	private boolean isOpen = false;

	private ImageButton btnControl;
	private Button btnHistory;

	private MenuListener mMenuListener;
	/**
	 * Passed as the one-shot listener each time the control button closes the menu. Without it,
	 * the button cannot close the menu.
	 */
	private MenuListener mCloseButtonListener;

	public VerticalFlowMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VerticalFlowMenuView(Context context) {
		super(context);
		init();
	}

    private todaysViewButtonClickListener todaysListener;
	public void setOnTodaysViewButtonClickListener(todaysViewButtonClickListener clickListener) {
		todaysListener = clickListener;
	}

	private void init() {
		LayoutInflater infaInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates with this view as parent and attaches the result, so the findViewById calls
		// below search the inflated children.
		infaInflater.inflate(R.layout.shopping_view_vertical_flow_menu, this);

		btnControl = (ImageButton) findViewById(R.id.btnControl);

        btnHistory = (Button) findViewById(R.id.btnHistory);
		btnHistory.setOnClickListener(menuclickListener);

		btnControl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// open close menu
				if ( ! VerticalFlowMenuView.this.isOpen) {
					VerticalFlowMenuView.this.openMenu();
				} else if (mCloseButtonListener != null) {
					// Goes through closeMenu(MenuListener), so the close listener hears false
					// exactly once for each button close.
					VerticalFlowMenuView.this.closeMenu(mCloseButtonListener);
				}
			}
		});
	}

	private OnClickListener menuclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shared click handler that dispatches by comparing the source view with the history
			// button.
			if (v == VerticalFlowMenuView.this.btnHistory) {
				VerticalFlowMenuView.this.history();
			}
		}
	};


	public void setCloseButtonListener(MenuListener closeButtonListener) {
		mCloseButtonListener = closeButtonListener;
	}

	private void history() {
		if (todaysListener != null) {
			todaysListener.history();
		}
	}

	public void openMenu() {
		openMenu(0);
	}

	public void closeMenu() {
		closeMenu(0);
	}

	public void openMenu(int delay) {
		if (mMenuListener != null) {
			mMenuListener.menuStateChanged(true);
			// Cleared after one call, so a later plain open or close does not notify the same
			// listener again.
			mMenuListener = null;
		}

		isOpen = true;
	}

	public void closeMenu(int delay) {
		if (mMenuListener != null) {
			mMenuListener.menuStateChanged(false);
			mMenuListener = null;
		}

		isOpen = false;
	}

	/**
	 * Stores the listener and then closes, so that closeMenu(int) can pick it up, notify it with
	 * false and clear it.
	 */
	public void closeMenu(MenuListener listener) {
		mMenuListener = listener;
		closeMenu();
	}

	public void openMenu(MenuListener listener) {
		mMenuListener = listener;
		openMenu();
	}

	/**
	 * Reports only the flag set by the last open or close call.
	 */
	public boolean isOpen() {
		return isOpen;
	}

    public interface todaysViewButtonClickListener {
        void history();
    }

	public static interface MenuListener {
		/**
		 * Called when the menu is opened or closed.
		 * 
		 * @param isOpen
		 *            Is menu open.
		 */
		public void menuStateChanged(boolean isOpen);
	}
}
