/*
 * Shows a dialog-style screen after registration with the call points granted to the user and to
 * the recommender, read from shared preferences. onCreate also runs the address API's token check.
 * The complete button hands off to the login manager's success navigation.
 */
package net.sytador.qpost.ui.sign;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;

@Deprecated
public class RegisterDialogActivity extends CommonActivity {

    private TextView myCallPointTextView;
    private TextView commenderTextView;
    RelativeLayout registrationDialogLayout;

    private String issueMycallPoint = "";
    private String issueCommenderCallPoint = "";
    private String commenderName = "";

    EditText currentFocusEditText;
    Drawable editTextDelButtonDrawable;
    private CustomDialog customDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_dialog);
        // A touch outside the dialog does not finish this activity, so it can only be left through
        // the complete button.
        setFinishOnTouchOutside(false);

        initTextView();

        VeldarenAddrAPI.checkDisableTokenRegToken(this, true, true, false, true);
    }

    void initTextView() {
        myCallPointTextView = (TextView) findViewById(R.id.charge_my_callpoint_textview);
        commenderTextView = (TextView) findViewById(R.id.charge_commender_callpoint_textview);
        registrationDialogLayout = (RelativeLayout) findViewById(R.id.registration_dialog_layout);

        issueMycallPoint = SharedPreferenceManager.getInstance().getIssueCallPoint();
        commenderName = SharedPreferenceManager.getInstance().getSuggestionCustNm();
        issueCommenderCallPoint = SharedPreferenceManager.getInstance().getSuggestionIssueCallPoint();

        // Null, empty and "0" all count as no points. In that case both lines are hidden, even
        // when the recommender has points, because the recommender line is only considered when
        // the user's own points are shown.
        if (issueMycallPoint == null || issueMycallPoint.equals("")
                || issueMycallPoint.equals("0")) {
            myCallPointTextView.setVisibility(View.GONE);
            commenderTextView.setVisibility(View.GONE);
        } else {
            myCallPointTextView.setVisibility(View.VISIBLE);
            String myCallPoint = String.format(getResources().getString(R.string.charged_my_callpoint), issueMycallPoint);
            myCallPointTextView.setText(myCallPoint);

            if (issueCommenderCallPoint == null || issueCommenderCallPoint.equals("")
                    || issueCommenderCallPoint.equals("0")) {
                commenderTextView.setVisibility(View.GONE);
            } else {
                commenderTextView.setVisibility(View.VISIBLE);

                // The format string receives the recommender's name first and the point amount
                // second.
                String commenderCallPoint = String.format(getResources().getString(R.string.charged_recommender_callpoint), commenderName, issueCommenderCallPoint);
                commenderTextView.setText(commenderCallPoint);
            }
        }
    }

    public void onCompleteButtonClick(View view) {

        // The layout is hidden before navigation starts, so the dialog does not stay visible
        // during the move.
        registrationDialogLayout.setVisibility(View.INVISIBLE);

        LoginManger.getInstance().Context(this).loginSuccessPageMove(false);
        // The verification screen's case type is reset to ELSE after the success navigation is
        // started.
        VerificationMobileNoActivity.setCurrentType(VerificationMobileNoActivity.CASE_TYPE.ELSE);

    }

}
