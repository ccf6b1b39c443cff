/*
 * Part of the API stand-in: the routes of the EveryRush screens.
 */
package apistub;

final class EveryRushRoutes {

    private EveryRushRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
