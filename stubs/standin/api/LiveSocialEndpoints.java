/* Stand-in for the live room's social API (follows, bookings, exit, the room list and template, reports, votes, the Q&A panel, ranks, date rooms): the endpoints answer from the server's store. */
package standin.api;

final class LiveSocialEndpoints {

    private LiveSocialEndpoints() {
    }

    static void install() {
    }
}
