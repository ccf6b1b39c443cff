/*
 * Part of the API stand-in: the routes of the Discount screens.
 */
package apistub;

final class DiscountRoutes {

    private DiscountRoutes() {
    }

    static void register(ApiStubServer server) {
    }
}
