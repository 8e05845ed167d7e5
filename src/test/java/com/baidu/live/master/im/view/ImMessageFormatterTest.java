package com.baidu.live.master.im.view;

import static org.junit.Assert.assertEquals;

import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.BaseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift line of the anchor's room: it names the sender, the gift and its count, and a formatter
 * that builds one gift line after another gives each line only its own gift.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageFormatterTest {

    /** A received gift (service 10024) from the user, as the room's IM hands it over. */
    private static ChatMessage2 gift(String user, String giftName) throws Exception {
        ChatMessage2 message = new ChatMessage2();
        message.setPriority(107);
        ImRoomData.ServiceEntry service = new ImRoomData.ServiceEntry();
        service.serviceType = "10024";
        service.serviceInfo = new ImRoomData.LiveActivityInfo(new JSONObject().put("user_id", "7")
                .put("user_name", user)
                .put("content", new JSONObject().put("gift_name", giftName).put("gift_count", 2).toString()));
        message.setServiceData(service);
        return message;
    }

    @Test
    public void eachGiftLineHoldsOnlyItsOwnGift() throws Exception {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveMasterImTextView line = new LiveMasterImTextView(page);
        ImMessageFormatter formatter = new ImMessageFormatter();

        assertEquals("Ann 送出rose [img] ×2",
                formatter.buildGiftMessage(gift("Ann", "rose"), page.getPageContext(), line).toString());
        assertEquals("Bob 送出car [img] ×2",
                formatter.buildGiftMessage(gift("Bob", "car"), page.getPageContext(), line).toString());
    }
}
