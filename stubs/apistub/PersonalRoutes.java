/*
 * Part of the API stand-in: the routes of the Personal screens.
 */
package apistub;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
