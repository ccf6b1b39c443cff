/*
 * Part of the API stand-in: the routes of the Ddq screens.
 */
package apistub;

final class DdqRoutes {

    private DdqRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
