package stubserver;

/** Throwaway property-server routes for tests, built with Property's package-private replies. */
public final class TestRoutes {
    private TestRoutes() {
    }

    /** Answers success with the form fields the request carried as data. */
    public static void echo(String path) {
        StubServer.route(path, request -> Property.ok(request.params));
    }

    public static void fail(String path, String errorMsg) {
        StubServer.route(path, request -> Property.fail(errorMsg));
    }
}
