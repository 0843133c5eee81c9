package net.sytador.qpost.server.api;

import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;

/**
 * Declares APIListener's two callbacks in Java, so that its Kotlin and Java subclasses may take and give
 * the response and the result with or without null, as they do.
 */
public abstract class APIResultWork<Result> extends Work<APIModel, Result> {

    protected abstract Result inBackground(APIModel response);

    protected abstract void onPostExcute(Result result);
}
