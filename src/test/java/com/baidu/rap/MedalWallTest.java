/*
 * Opens the medal wall under Robolectric with an intent that carries the inviter's name and a list
 * of medals, then reads the two text views for the medal in front. open builds and sets up the
 * activity and idles the main looper, so work posted during setup has run before the views are
 * read. A plain medal shows its own name and description. For id 1001, the name view shows the
 * fans title formatted with the inviter's name, and the description view is empty.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.rap.app.mine.MedalWallActivity;

import common.bean.MedalDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The medal wall, as a medal on the profile opens it (the user's medals and the inviter's name): it shows the
 * medal in front by its name and description; the fans medal (id 1001) shows the inviter's fans title instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalWallTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MedalWallActivity open(MedalDetailInfo... medals) {
        Intent intent = new Intent(context, MedalWallActivity.class)
                .putExtra(MedalWallActivity.FANS_NAME, "Alba")
                .putExtra(MedalWallActivity.MEDAL_WALL_LIST, new ArrayList<>(java.util.Arrays.asList(medals)));
        MedalWallActivity wall = Robolectric.buildActivity(MedalWallActivity.class, intent).setup().get();
        // Without this idle, text set by posted work could still be missing when the assertions
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        return wall;
    }

    private static MedalDetailInfo medal(int id, String name, String desc) {
        // Only the id, name and description matter to these tests; the other four string fields
        // are empty.
        return new MedalDetailInfo(id, "", "", name, desc, "", "");
    }

    @Test
    public void theFrontMedalShowsItsNameAndDescription() {
        // The first medal in the list is the one expected in front; the second only makes the list
        // longer than one.
        MedalWallActivity wall = open(medal(7, "First Verse", "published a first work"), medal(8, "Cypher", "ten works"));
        assertEquals("First Verse", ((TextView) wall.findViewById(R.id.tvCurrMedalName)).getText().toString());
        assertEquals("published a first work", ((TextView) wall.findViewById(R.id.tvCurrMedalDesc)).getText().toString());
    }

    @Test
    public void theFansMedalShowsTheInvitersFansTitle() {
        MedalWallActivity wall = open(medal(1001, "Fans", "invited by a friend"));
        assertEquals(context.getString(R.string.medal_wall_fans_title, "Alba"),
                ((TextView) wall.findViewById(R.id.tvCurrMedalName)).getText().toString());
        // The fans medal's own description, "invited by a friend", is not shown.
        assertEquals("", ((TextView) wall.findViewById(R.id.tvCurrMedalDesc)).getText().toString());
    }
}
