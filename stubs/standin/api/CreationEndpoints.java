/* Stand-in for the creation tab's API (templates, lyric fonts, voice effects, a take's repair, audio publish, a work's details, delete and appeal): the endpoints answer from the server's store. */
package standin.api;

final class CreationEndpoints {

    private CreationEndpoints() {
    }

    static void install() {
    }
}
