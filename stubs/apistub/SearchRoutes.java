/*
 * Part of the API stand-in: the routes of the Search screens.
 */
package apistub;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
