package stubserver;

/** Routes of one area of the stand-in server (see StubServer). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
    }
}
