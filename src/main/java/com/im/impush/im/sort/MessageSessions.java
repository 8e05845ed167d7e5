/*
 * Holds session-list state: a LiveData for the top-level rows, a set of Long user IDs, a flag
 * about unconcerned users and the context it was built with.
 */
package com.im.impush.im.sort;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.List;

public class MessageSessions {

    public static final int SWITCH_OPEN = 1;
    public static final int SWITCH_OPEN_MINI = 2;
    /**
     * A MutableLiveData created without a value returns null from getValue until a list is set.
     */
    private MutableLiveData<List<FirstShowSession>> sessions = new MutableLiveData<List<FirstShowSession>>();

    public HashSet<Long> concernedUsers = new HashSet<>();
    public boolean receivedUnConcerned = true;
    private Context context;

    public MessageSessions(final Context context) {
        this.context = context;
    }
}
