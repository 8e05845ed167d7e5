/*
 * Shows the screen after a clip is published and turns its three buttons into broadcasts on the
 * shared MessageManager. The cut id and title come from the intent extras. Every button dispatches
 * CMD_JUMP_TO_VEDIO_COVER and CMD_JUMP_TO_CLIP with no data, then one list message. The back and
 * next buttons send CMD_JUMP_TO_LIST_AND_REMOVE_VEDIO with the cut id and title, which
 * LiveHighlightsActivity uses to update that clip's row. The check-contents button sends
 * CMD_JUMP_REPLAY_LIST, which makes LiveHighlightsActivity close and ask for the manage list.
 */
package com.baidu.live.master.replay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.replay.data.KeyValue;
import com.baidu.live.master.replay.R2;

public class LivePublishResultActivity extends Activity {

    private String cutId;
    private String[] resultArgs = new String[2];
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.live_replay_activity_live_publish_result);
        setupViews();
    }

    private void setupViews() {
        // Read once when the screen is set up and may be null; the highlights page skips the
        // update when either value is null.
        cutId = getIntent().getStringExtra("cutid");
        title = getIntent().getStringExtra("title");
        ImageView back = (ImageView) findViewById(R2.id.img_replay_result_back);
        Button nextVideo = (Button) findViewById(R2.id.load_next);
        Button checkContens = (Button) findViewById(R2.id.check_content);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The KeyValue pairs the cut id (key) with the title (value), which is how
                // LiveHighlightsActivity reads them back.
                KeyValue keyValue = new KeyValue(cutId, title);
                CustomResponsedMessage resultCoverMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_VEDIO_COVER);
                MessageManager.getInstance().dispatchResponsedMessage(resultCoverMessage);

                CustomResponsedMessage resultClipMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_CLIP);
                MessageManager.getInstance().dispatchResponsedMessage(resultClipMessage);

                CustomResponsedMessage resultListMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_LIST_AND_REMOVE_VEDIO,keyValue);
                // The list message is dispatched last, after the cover and clip messages, and this
                // screen closes only after all three are sent.
                MessageManager.getInstance().dispatchResponsedMessage(resultListMessage);
                finish();
            }
        });
        // Sends exactly the same messages, in the same order, as the back button.
        nextVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValue keyValue = new KeyValue(cutId, title);
                CustomResponsedMessage resultCoverMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_VEDIO_COVER);
                MessageManager.getInstance().dispatchResponsedMessage(resultCoverMessage);

                CustomResponsedMessage resultClipMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_CLIP);
                MessageManager.getInstance().dispatchResponsedMessage(resultClipMessage);

                CustomResponsedMessage resultListMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_LIST_AND_REMOVE_VEDIO,keyValue);
                MessageManager.getInstance().dispatchResponsedMessage(resultListMessage);
                finish();
            }
        });
        checkContens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() first does not end this method, so all three messages are still
                // dispatched.
                finish();
                CustomResponsedMessage resultCoverMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_VEDIO_COVER);
                MessageManager.getInstance().dispatchResponsedMessage(resultCoverMessage);

                CustomResponsedMessage resultClipMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_CLIP);
                MessageManager.getInstance().dispatchResponsedMessage(resultClipMessage);

                // This message carries no cut id, so the highlights page does not update a row; it
                // closes and requests the manage list instead.
                CustomResponsedMessage resultListMessage =
                        new CustomResponsedMessage<>(CommandIds.CMD_JUMP_REPLAY_LIST);
                MessageManager.getInstance().dispatchResponsedMessage(resultListMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
