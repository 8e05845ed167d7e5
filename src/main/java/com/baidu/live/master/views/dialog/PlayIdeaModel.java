package com.baidu.live.master.views.dialog;

/**
 * The play ideas of the prepare page under this class's name.
 */
public class PlayIdeaModel {

    /** The ideas from the vote and feeling counts: {@link com.baidu.live.master.views.dialog.playidea.PlayIdeaIntProvider}. */
    public static class PlayIdeaIntProvider extends com.baidu.live.master.views.dialog.playidea.PlayIdeaIntProvider {
        public PlayIdeaIntProvider(int voteCount, int feelingCount) {
            super(voteCount, feelingCount);
        }
    }
}
