package com.galvovex.hsdt;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import server.StandInServer;

/** Starts the one server stand-in of this JVM on the port of R.string.server_url; every test shares it. */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    /** Call from a Robolectric test; starts the server the first time, then returns the same one. */
    public static synchronized StandInServer start() {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            server = StandInServer.start(URI.create(url).getPort());
        }
        return server;
    }
}
