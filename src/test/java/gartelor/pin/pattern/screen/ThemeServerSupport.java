package gartelor.pin.pattern.screen;

import themeserver.ThemeApiServer;

/** Starts the theme API stand-in (stubs/themeserver) in this process, at the port the app's base URL names. */
public final class ThemeServerSupport {
    public static int start() {
        try {
            return ThemeApiServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
