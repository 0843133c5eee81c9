package net.sytador.qpost;

import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** For tests that sign nobody in: the app's servers are the stand-ins on loopback, not the real hosts its code names. */
public class StandIns extends ExternalResource {
    private StandInServers servers;

    @Override
    protected void before() throws Throwable {
        servers = StandInServers.start();
        StandInSettings.pointAppAt(RuntimeEnvironment.getApplication(), servers);
    }

    @Override
    protected void after() {
        try {
            servers.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
