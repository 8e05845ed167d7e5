/* Stand-in for the live room's date-room API (a viewer's role and card, the single group): the endpoints answer from
 * the server's store. */
package standin.api;

/**
 * Store keys: none yet.
 */
final class LiveDateEndpoints {

    private LiveDateEndpoints() {
    }

    static void install() {
    }
}
