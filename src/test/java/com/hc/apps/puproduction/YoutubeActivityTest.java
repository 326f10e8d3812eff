/*
 * Starts YoutubeActivity with an intent carrying all three extras. Both labels must show the given
 * title and category, JavaScript must be on, and the WebView's last load must be the embed URL
 * built from VID_ID.
 */
package com.hc.apps.puproduction;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    @Test
    public void playsTheGivenVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
                .putExtra("VID_ID", "Vid00000021").putExtra("VID_TITLE", "Korean One").putExtra("VID_CAT", "Korean Mix");
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        assertEquals("Korean One", ((TextView) activity.findViewById(R.id.vid_title)).getText().toString());
        assertEquals("Korean Mix", ((TextView) activity.findViewById(R.id.vid_category)).getText().toString());
        WebView player = activity.findViewById(R.id.player);
        assertTrue(player.getSettings().getJavaScriptEnabled());
        // Robolectric records the URL passed to loadUrl without fetching it; id Vid00000021 gives
        // .../embed/Vid00000021.
        assertEquals("https://www.youtube.com/embed/Vid00000021", shadowOf(player).getLastLoadedUrl());
    }
}
