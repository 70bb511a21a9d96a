package stubserver;

/** Routes of one area of the stand-in server (see StubServer). */
final class MoveCarRoutes {
    private MoveCarRoutes() {
    }

    static void register() {
    }
}
