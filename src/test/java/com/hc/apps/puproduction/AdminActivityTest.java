/*
 * Robolectric tests of AdminActivity, using the database's starting contents, for example two
 * Lyrics cards and two KoreanMix cards. The admin screen must finish and return to MainActivity
 * for a non-admin. submit must check its fields before writing a card that MainActivity then lists
 * first. loadImage must preview the image URL or the video's thumbnail, and sliderUpdate must
 * rewrite a slide that the slider then shows. The helpers set the signed-in user, fill fields,
 * pick spinner positions and read database values through a listener. They idle the main looper so
 * that posted work runs before each assert.
 */
package com.hc.apps.puproduction;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.hc.apps.puproduction.MainActivityTest.assertPlays;
import static com.hc.apps.puproduction.MainActivityTest.card;
import static com.hc.apps.puproduction.MainActivityTest.slide;
import static com.hc.apps.puproduction.MainActivityTest.slideTitle;
import static com.hc.apps.puproduction.MainActivityTest.startMain;
import static com.hc.apps.puproduction.MainActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminActivityTest {

    /**
     * The user is set before the activity is built so that its admin check sees it; null means
     * nobody is signed in. Idling lets any finish and redirect to MainActivity run before the
     * caller asserts.
     */
    private static AdminActivity startAdmin(String email) {
        FirebaseAuth.getInstance().setCurrentUser(email == null ? null : new FirebaseUser(email));
        AdminActivity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void fill(AdminActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles so that any callbacks the Spinner posts for the new selection run before the next
     * step.
     */
    private static void select(AdminActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /** The database's value at path, as a listener hears it. */
    private static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand its snapshot out. After idling,
        // value[0] holds the last snapshot delivered, or null if none came.
        final DataSnapshot[] value = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(getMainLooper()).idle();
        return value[0];
    }

    /**
     * Counts only the direct children of path, one per card under a category node.
     */
    private static int count(String path) {
        int count = 0;
        for (DataSnapshot ignored : read(path).getChildren()) {
            count++;
        }
        return count;
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().setCurrentUser(null);
    }

    @Test
    public void onlyListedAdminsStay() {
        AdminActivity stranger = startAdmin(null);
        assertTrue(stranger.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(stranger).getNextStartedActivity().getComponent().getClassName());

        AdminActivity admin = startAdmin("admin1@mail.example");
        assertFalse(admin.isFinishing());
        assertNull(shadowOf(admin).getNextStartedActivity());
    }

    @Test
    public void submitChecksFieldsAndAddsCardFirstInItsRow() {
        AdminActivity activity = startAdmin("admin1@mail.example");
        select(activity, R.id.category_select, 4);
        fill(activity, R.id.vid_title, "New lyrics");
        fill(activity, R.id.image_url, "https://img.example.com/new.png");
        // submit is a click handler that takes a View; the test calls it directly with null.
        activity.submit(null);
        assertEquals("Please fill open url", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("Lyrics"));

        select(activity, R.id.category_select, 1);
        fill(activity, R.id.vid_title, "");
        fill(activity, R.id.video_id, "Vid00000099");
        activity.submit(null);
        assertEquals("Please fill all mandatory fields", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("KoreanMix"));

        // With the title filled and the image url cleared, the card must be stored with
        // imgAvailable false. The loop below checks this on the last child it reads, which is
        // taken to be the card just added.
        fill(activity, R.id.vid_title, "Korean New");
        fill(activity, R.id.image_url, "");
        activity.submit(null);
        assertTrue(activity.isFinishing());
        assertEquals(3, count("KoreanMix"));

        MainActivity main = startMain();
        // Rows list newest first, so the new card is at index 0. Its click must carry the label
        // Korean Mix, not the node name KoreanMix.
        assertEquals("Korean New", titles(main, R.id.korean).get(0));
        card((RecyclerView) main.findViewById(R.id.korean), 0).performClick();
        assertPlays(shadowOf(main).getNextStartedActivity(), "Vid00000099", "Korean New", "Korean Mix");
        DataSnapshot newest = null;
        for (DataSnapshot card : read("KoreanMix").getChildren()) {
            newest = card;
        }
        assertEquals(false, newest.child("imgAvailable").getValue(Boolean.class));
    }

    /** The image URL that Glide was last asked to load into view, or null. */
    private static Object loading(ImageView view) throws Exception {
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void loadImagePrefersImageUrlThenThumbnail() throws Exception {
        AdminActivity activity = startAdmin("admin1@mail.example");
        ImageView preview = activity.findViewById(R.id.loadedimage);
        activity.loadImage(null);
        assertEquals("Video ID or image url not found", ShadowToast.getTextOfLatestToast());
        assertNull(loading(preview));

        int toasts = ShadowToast.shownToastCount();
        fill(activity, R.id.video_id, "Vid00000011");
        activity.loadImage(null);
        assertEquals("http://img.youtube.com/vi/Vid00000011/0.jpg", loading(preview));
        fill(activity, R.id.image_url, "https://img.example.com/preview.png");
        activity.loadImage(null);
        assertEquals("https://img.example.com/preview.png", loading(preview));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void sliderUpdateWritesTheSlideAndTheSliderFollows() {
        AdminActivity activity = startAdmin("admin2@mail.example");
        select(activity, R.id.slide_select, 1);
        fill(activity, R.id.slide_title, "Edited slide");
        fill(activity, R.id.slide_vidid, "Vid00000077");
        activity.sliderUpdate(null);
        assertEquals("Pls fill all url, title and ID", ShadowToast.getTextOfLatestToast());
        assertEquals("Korean Mix of the month", read("Slider/slide2/title").getValue(String.class));

        fill(activity, R.id.slide_url, "https://img.example.com/edited.png");
        activity.sliderUpdate(null);
        DataSnapshot slide = read("Slider/slide2");
        assertEquals("Vid00000077", slide.child("id").getValue(String.class));
        assertEquals("Edited slide", slide.child("title").getValue(String.class));
        assertEquals("Latest videos", slide.child("category").getValue(String.class));
        assertEquals("https://img.example.com/edited.png", slide.child("url").getValue(String.class));
        assertEquals(true, slide.child("useUrl").getValue(Boolean.class));

        MainActivity main = startMain();
        // The slider starts on slide1 and moves on every 3000 ms, so one step shows slide2, the
        // one just edited.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("Edited slide", slideTitle(main));
        slide(main).performClick();
        assertPlays(shadowOf(main).getNextStartedActivity(), "Vid00000077", "Edited slide", "Latest videos");
    }
}
