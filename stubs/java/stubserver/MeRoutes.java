package stubserver;

/** Routes of one area of the stand-in server (see StubServer). */
final class MeRoutes {
    private MeRoutes() {
    }

    static void register() {
    }
}
