package net.sytador.qpost.common;

/**
 * Declares Work's two steps in Java, so that its Kotlin and Java subclasses may take and give the
 * data and the result with or without null, as they do.
 */
public abstract class WorkCallbacks<Data, Result> {

    protected abstract Result inBack(Data param);

    protected abstract void onPost(Result response);
}
