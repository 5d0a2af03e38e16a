package stub;

import org.junit.rules.ExternalResource;

/** Starts the replacement server on a free loopback port and points the JVM's HTTP proxy at it. */
public class ServerRule extends ExternalResource {
    public MediaServer server;

    @Override
    protected void before() throws Throwable {
        server = new MediaServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }
}
