/*
 * A Work whose inBack returns its input unchanged and whose onPost hands that same object to the
 * abstract postProcess.
 */
package net.sytador.qpost.common;

public abstract class WorkOnPost<Data> extends Work<Data, Data> {
    @Override
    protected void onPost(Data data) {
        postProcess(data);
    }

    protected abstract void postProcess(Data data);

    @Override
    protected Data inBack(Data data) {
        return data;
    }
}
