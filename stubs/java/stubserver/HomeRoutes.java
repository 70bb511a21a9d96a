package stubserver;

/** Routes of one area of the stand-in server (see StubServer). */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register() {
    }
}
