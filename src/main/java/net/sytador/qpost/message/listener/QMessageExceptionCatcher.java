/*
 * Error callbacks for message handling: a general exception, a message state with a wrong Mval,
 * and an SQL failure with its message state.
 */
package net.sytador.qpost.message.listener;

import android.database.SQLException;

import net.sytador.qms.data.QMessageState;

public interface QMessageExceptionCatcher {
    public void onException(Exception e);

    public void onWrongMvalException(QMessageState msgState);

    public void onSQLExcpetion(SQLException e, QMessageState msgState);

}
