package stubserver;

/** Routes of one area of the stand-in server (see StubServer). */
final class LiftRoutes {
    private LiftRoutes() {
    }

    static void register() {
    }
}
