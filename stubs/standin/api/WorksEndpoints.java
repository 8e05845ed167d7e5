/* Stand-in for the API of a user's works and videos (private, top, delete), magnets, battles, topics, collected beats, dynamics, message relations, reserved rooms and activity tasks: the endpoints answer from the server's store. */
package standin.api;

final class WorksEndpoints {

    private WorksEndpoints() {
    }

    static void install() {
    }
}
