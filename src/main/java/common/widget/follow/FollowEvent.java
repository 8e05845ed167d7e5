package common.widget.follow;

/**
 * Event bus message telling that a follow state changed: true when now followed.
 */
public class FollowEvent {
    public final boolean isFollow;

    public FollowEvent(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
