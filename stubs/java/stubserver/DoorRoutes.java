package stubserver;

/** Routes of one area of the stand-in server (see StubServer). */
final class DoorRoutes {
    private DoorRoutes() {
    }

    static void register() {
    }
}
