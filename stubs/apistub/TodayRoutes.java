/*
 * Part of the API stand-in: the routes of the Today screens.
 */
package apistub;

final class TodayRoutes {

    private TodayRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
