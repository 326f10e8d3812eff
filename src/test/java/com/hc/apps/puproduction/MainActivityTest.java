/*
 * Robolectric tests of MainActivity's start screen, plus static helpers that AdminActivityTest
 * also uses. The helpers start the activity and idle the looper. They bind a row's card by calling
 * its adapter's createViewHolder and bindViewHolder directly rather than waiting on layout, and
 * they read the slide now shown. The tests cover the slider's order and 3000 ms cycle,
 * newest-first rows, the title click that only admins can use, what slides and cards open, how the
 * showAds flag sets interstitial timing and the saved preference, and that a destroyed screen
 * ignores database writes.
 */
package com.hc.apps.puproduction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.glide.slider.library.SliderLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The titles of a row's cards, each bound by the row's own adapter. */
    static List<String> titles(MainActivity activity, int rowId) {
        RecyclerView row = activity.findViewById(rowId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) card(row, i).findViewById(R.id.card_title)).getText().toString());
        }
        return titles;
    }

    static ViewGroup card(RecyclerView row, int position) {
        // viewType 0 is enough because videoAdapter ignores it. The returned view carries the
        // click listener bound for that position, so performClick runs the adapter's click code.
        RecyclerView.ViewHolder holder = row.getAdapter().createViewHolder(row, 0);
        row.getAdapter().bindViewHolder(holder, position);
        return (ViewGroup) holder.itemView;
    }

    /** The slide the slider shows now. */
    static ViewGroup slide(MainActivity activity) {
        // SliderLayout keeps only the shown slide's view as its single child.
        return (ViewGroup) ((SliderLayout) activity.findViewById(R.id.slider)).getChildAt(0);
    }

    static String slideTitle(MainActivity activity) {
        // Child 1 of a TextSliderView's frame is the description TextView, which is added after
        // the image.
        return ((TextView) slide(activity).getChildAt(1)).getText().toString();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().setCurrentUser(null);
    }

    @Test
    public void startShowsTitleSlidesAndRowsNewestFirst() {
        MainActivity activity = startMain();
        assertEquals("TV", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> slides = new ArrayList<>();
        // Five reads 3000 ms apart go from the fourth slide back to the first, so the slider holds
        // four slides.
        for (int i = 0; i < 5; i++) {
            slides.add(slideTitle(activity));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        assertEquals(Arrays.asList("New this week", "Korean Mix of the month", "Best Mashups", "Thai Mix", "New this week"), slides);
        assertEquals(Arrays.asList("Latest Three", "Latest Two", "Latest One"), titles(activity, R.id.latest));
        assertEquals(Arrays.asList("Korean Two", "Korean One"), titles(activity, R.id.korean));
        assertEquals(Arrays.asList("Mashup Two", "Mashup One"), titles(activity, R.id.mashups));
        assertEquals(Arrays.asList("Thai Two", "Thai One"), titles(activity, R.id.thai));
        assertEquals(Arrays.asList("Lyrics Two", "Lyrics One"), titles(activity, R.id.lyrics));
    }

    @Test
    public void titleClickOpensAdminScreenForListedAdminsOnly() {
        // With nobody signed in, the click only shows an "App by" toast. Once admin2 signs in,
        // without a restart, the same click starts AdminActivity, so the check reads the user at
        // click time.
        MainActivity activity = startMain();
        activity.findViewById(R.id.toolbar_title).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("App by"));

        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("admin2@mail.example"));
        activity.findViewById(R.id.toolbar_title).performClick();
        assertEquals(AdminActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slidesAndCardsOpenTheirVideoOrPage() {
        // The first slide plays Vid00000001, and the first Latest card is the newest, Vid00000013.
        // The first Lyrics card opens its open_url with an ACTION_VIEW intent instead of
        // YoutubeActivity.
        MainActivity activity = startMain();
        slide(activity).performClick();
        assertPlays(shadowOf(activity).getNextStartedActivity(), "Vid00000001", "New this week", "Latest videos");

        card((RecyclerView) activity.findViewById(R.id.latest), 0).performClick();
        assertPlays(shadowOf(activity).getNextStartedActivity(), "Vid00000013", "Latest Three", "Latest videos");

        card((RecyclerView) activity.findViewById(R.id.lyrics), 0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://lyrics.example.com/two", page.getDataString());
    }

    /**
     * Checks the target class and the three extras that YoutubeActivity reads.
     */
    static void assertPlays(Intent intent, String id, String title, String category) {
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("VID_ID"));
        assertEquals(title, intent.getStringExtra("VID_TITLE"));
        assertEquals(category, intent.getStringExtra("VID_CAT"));
    }

    @Test
    public void interstitialsFollowTheShowAdsFlag() throws Exception {
        // The flag is set before start, so MainActivity reads yes and saves it to the
        // com.hc.apps.puproduction preferences.
        FirebaseDatabase.getInstance().getReference("showAds").setValue("yes");
        MainActivity activity = startMain();
        SharedPreferences prefs = activity.getSharedPreferences("com.hc.apps.puproduction", 0);
        assertEquals("yes", prefs.getString("showAds", null));
        // TIMER_RATE is private, so it is read by reflection; it starts at 20000 ms.
        Field timerRate = MainActivity.class.getDeclaredField("TIMER_RATE");
        timerRate.setAccessible(true);
        assertEquals(20000, timerRate.getInt(activity));
        // Shown after TIMER_RATE, which grows by 5000 when shown and again when closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20000));
        // 20000 + 5000 when shown + 5000 when closed = 30000. The InterstitialAd used here closes
        // straight after show.
        assertEquals(30000, timerRate.getInt(activity));

        FirebaseDatabase.getInstance().getReference("showAds").setValue("no");
        shadowOf(getMainLooper()).idle();
        assertEquals("no", prefs.getString("showAds", null));
        // With the flag at no, 60000 ms pass with no ad shown, so TIMER_RATE stays at 30000.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(30000, timerRate.getInt(activity));

        // An absent flag keeps the stored preference.
        FirebaseDatabase.getInstance().getReference("showAds").setValue(null);
        shadowOf(getMainLooper()).idle();
        assertEquals("no", prefs.getString("showAds", null));
    }

    @Test
    public void destroyedScreenStopsListeningToTheDatabase() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        RecyclerView.Adapter<?> latest = ((RecyclerView) controller.get().findViewById(R.id.latest)).getAdapter();
        // Once the activity is destroyed, a LatestVideos card is added and then removed. The row
        // must keep the same adapter object, which the test takes as proof that no listener
        // rebuilt the row from the change.
        controller.pause().stop().destroy();

        DatabaseReference card = FirebaseDatabase.getInstance().getReference("LatestVideos").push();
        card.setValue(new Video("Latest Four", "Vid00000014", "Latest videos"));
        shadowOf(getMainLooper()).idle();
        card.setValue(null);
        assertSame(latest, ((RecyclerView) controller.get().findViewById(R.id.latest)).getAdapter());
    }
}
