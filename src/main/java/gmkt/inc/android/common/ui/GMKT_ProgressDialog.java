package gmkt.inc.android.common.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The common library's progress dialog: a spinner with a message.
 */
public class GMKT_ProgressDialog extends android.app.ProgressDialog {

    public GMKT_ProgressDialog(Context context) {
        super(context);
    }

    public static GMKT_ProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
                                           boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        GMKT_ProgressDialog dialog = new GMKT_ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
