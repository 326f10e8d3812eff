/*
 * Shows the single video the caller names in the starting intent. VID_TITLE and VID_CAT fill the
 * two labels, and a WebView loads YouTube's embed page for VID_ID. MainActivity.slideClick is one
 * of the paths that lead here.
 */
package com.hc.apps.puproduction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

//Plays the video VID_ID in YouTube's embedded player
public class YoutubeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        TextView title = findViewById(R.id.vid_title);
        TextView category = findViewById(R.id.vid_category);
        WebView player = findViewById(R.id.player);

        title.setText(getIntent().getStringExtra("VID_TITLE"));
        category.setText(getIntent().getStringExtra("VID_CAT"));
        // The embedded player needs JavaScript.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("VID_ID"));
    }
}
