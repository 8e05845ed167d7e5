package com.user.info;

/**
 * The signed-in user as the shared libraries see them: the app copies uid and nick here after
 * each sign-in.
 */
public final class CurrentUser {
    private static final CurrentUser INSTANCE = new CurrentUser();

    public String uid;
    public String nick;

    public static CurrentUser getInstance() {
        return INSTANCE;
    }
}
