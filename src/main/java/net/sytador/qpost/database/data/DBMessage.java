/*
 * Carries a DBProvider.ExecResolve and wraps itself as the obj of a new android.os.Message, so
 * whoever receives that message can cast obj back to this object and reach its executor.
 */
package net.sytador.qpost.database.data;

import android.os.Message;

import net.sytador.qpost.database.DBProvider;

public class DBMessage {
    private DBProvider.ExecResolve executor;

    public DBProvider.ExecResolve getExecutor() {
        return executor;
    }

    public DBMessage setExecutor(DBProvider.ExecResolve executor) {
        this.executor = executor;
        return this;
    }

    public Message getMessage() {
        Message message = new Message();
        message.obj = this;
        return message;
    }
}
