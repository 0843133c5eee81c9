/*
 * Requests a window with no title bar before super.onCreate, then shows the tab layout and keeps
 * the inherited tab building.
 */
package gmkt.inc.android.common.ui;

import android.os.Bundle;
import android.view.Window;

import gmkt.inc.common.R;

public class GMKT_TabWithNoTitleActivity extends GMKT_TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_title_tab_activity_main);
	}
}
