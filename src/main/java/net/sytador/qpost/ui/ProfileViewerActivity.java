/*
 * Shows a profile image full screen in a zoomable view, with a progress bar while the image
 * downloads. The image URL comes from the img_url intent extra. A non-empty URL is first passed
 * through QUtil.imageUrlCheck, and the download starts in onCreate in either case.
 */
package net.sytador.qpost.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import net.sytador.qpost.R;
import net.sytador.qpost.common.MultiTouchZoomImageView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.util.QUtil;

public class ProfileViewerActivity extends CommonActivity {
    private MultiTouchZoomImageView profileImageView;
    private ProgressBar loadingProgressBar;
    boolean isBackAnimation = false;
    /**
     * Stays empty when the extra is missing. The download is then still requested, with the empty
     * URL.
     */
    private String profileOrgImageUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_viewer);

        if (getIntent() != null && getIntent().hasExtra("img_url")) {
            profileOrgImageUrl = this.getIntent().getExtras().getString("img_url");
        }

        profileImageView = (MultiTouchZoomImageView) findViewById(R.id.multi_touch_image_view);
        loadingProgressBar = (ProgressBar) findViewById(R.id.spinner);

        if (!TextUtils.isEmpty(profileOrgImageUrl)) {
            profileOrgImageUrl = QUtil.imageUrlCheck(profileOrgImageUrl);
        }
        QUtil.imageDownLoaderWithProgressBar(this, profileOrgImageUrl, profileImageView, loadingProgressBar, null);

    }

    @Override
    public void onBackPressed() {
        isBackAnimation = true;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackButtonClick(View view) {
        onBackPressed();
    }
}
