/*
 * Part of the API stand-in: the routes of the Discount screens (catalogue entry
 * "discount_banners" in stubs/data/ddq.json; goods from goods.json by their "discount").
 */
package apistub;

final class DiscountRoutes {

    private DiscountRoutes() {
    }

    static void register(ApiStubServer server) {
        // A category's discount banners (cid=...): those of the category and those of none.
        server.route("discount/banners", (params, s) -> DdqRoutes.banners(s, "discount_banners", params.get("cid")));
        // A category's discounted goods (discount=cid).
        server.route("discount/goods", GoodsRoutes::query);
    }
}
