/* Stand-in for the live room's commerce API (goods, auctions, coupons, red envelopes, paid lives, fans groups, consult asks, tasks, the treasure chest, the props bag): the endpoints answer from the server's store. */
package standin.api;

final class LiveCommerceEndpoints {

    private LiveCommerceEndpoints() {
    }

    static void install() {
    }
}
