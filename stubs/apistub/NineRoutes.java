/*
 * Part of the API stand-in: the routes of the Nine screens.
 */
package apistub;

final class NineRoutes {

    private NineRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
