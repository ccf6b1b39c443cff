/*
 * Part of the API stand-in: the routes of the Editor screens.
 */
package apistub;

final class EditorRoutes {

    private EditorRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
