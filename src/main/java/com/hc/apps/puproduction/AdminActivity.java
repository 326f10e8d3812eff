/*
 * An admin screen for adding video or lyrics cards to Firebase Realtime Database lists and for
 * overwriting one of four slider entries. Each time the screen starts, onStart compares the
 * signed-in Firebase user's email with two fixed accounts; anyone else is sent to MainActivity and
 * this screen closes. The two spinner listeners store the chosen category and slide number in
 * fields, and submit, uploadToDb and sliderUpdate read those fields later, so the spinners must
 * have reported a selection before the buttons are used. loadImage shows a Glide preview from
 * either a typed image URL or a YouTube thumbnail built from the video ID.
 */
package com.hc.apps.puproduction;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.glide.slider.library.svg.GlideApp;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class AdminActivity extends AppCompatActivity {
    /**
     * title, vid_id, img_url and goto_url feed card submission; slide_title, slide_vid_id and
     * s_url feed sliderUpdate.
     */
    private EditText title, vid_id, slide_title, slide_vid_id, img_url, goto_url, s_url;
    private Spinner category_slector, slide_no_selector;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Each reference is a top-level node; uploadToDb picks one by matching the category string,
     * and sliderRef is written by sliderUpdate.
     */
    private DatabaseReference latestVideosRef = database.getReference("LatestVideos");
    private DatabaseReference koreanMixRef = database.getReference("KoreanMix");
    private DatabaseReference mashupsRef = database.getReference("Mashups");
    private DatabaseReference thaiMixRef = database.getReference("ThaiMix");
    private DatabaseReference lyricsRef = database.getReference("Lyrics");
    private DatabaseReference sliderRef = database.getReference("Slider");
    /**
     * category and slideNo are set only by the spinner listeners and read by submit, uploadToDb
     * and sliderUpdate; the other four are refilled from the text fields on each button press.
     */
    private String category, imgurl, id, gotoUrl, title_text, slideNo;
    private ImageView loadImage;
    private static final int RC_SIGN_IN = 1;
    private SharedPreferences prefs = null;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthStateListner;
    private GoogleSignInClient mGoogleSignInClient;
    private SignInButton signInButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        prefs = getSharedPreferences(
                "com.hc.apps.puproduction", Context.MODE_PRIVATE);
        mAuth = FirebaseAuth.getInstance();

        title = findViewById(R.id.vid_title);
        vid_id = findViewById(R.id.video_id);
        img_url = findViewById(R.id.image_url);
        goto_url = findViewById(R.id.open_url);
        slide_title = findViewById(R.id.slide_title);
        slide_vid_id = findViewById(R.id.slide_vidid);
        loadImage = findViewById(R.id.loadedimage);
        s_url = findViewById(R.id.slide_url);
        category_slector = findViewById(R.id.category_select);
        slide_no_selector = findViewById(R.id.slide_select);

        // The client is configured to request an ID token for the web client ID along with the
        // account email.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build());

        mAuthStateListner = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {

            }
        };

        // Each position maps to a display string that must match a case label in uploadToDb
        // exactly. For example, position 3 gives "Thai Mix", which routes cards to thaiMixRef. A
        // position above 4 leaves category unchanged.
        category_slector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    case 0:

                        Toast.makeText(AdminActivity.this, "Latest videos selected", Toast.LENGTH_SHORT).show();
                        category = "Latest videos";
                        break;
                    case 1:
                        Toast.makeText(AdminActivity.this, "Korean Mix selected", Toast.LENGTH_SHORT).show();
                        category = "Korean Mix";
                        break;
                    case 2:
                        Toast.makeText(AdminActivity.this, "Mashups selected", Toast.LENGTH_SHORT).show();
                        category = "Mashups";
                        break;
                    case 3:
                        Toast.makeText(AdminActivity.this, "Thai Mix selected", Toast.LENGTH_SHORT).show();
                        category = "Thai Mix";
                        break;
                    case 4:
                        Toast.makeText(AdminActivity.this, "Lyrics selected", Toast.LENGTH_SHORT).show();
                        category = "Lyrics";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions 0 to 3 become slide numbers "1" to "4", which sliderUpdate turns into the
        // nodes slide1 to slide4.
        slide_no_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Toast.makeText(AdminActivity.this, "Slide 1 selected", Toast.LENGTH_SHORT).show();
                        setSlideNo("1");
                        break;
                    case 1:
                        Toast.makeText(AdminActivity.this, "Slide 2 selected", Toast.LENGTH_SHORT).show();
                        setSlideNo("2");
                        break;
                    case 2:
                        Toast.makeText(AdminActivity.this, "Slide 3 selected", Toast.LENGTH_SHORT).show();
                        setSlideNo("3");
                        break;
                    case 3:
                        Toast.makeText(AdminActivity.this, "Slide 4 selected", Toast.LENGTH_SHORT).show();
                        setSlideNo("4");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added on every start and removed at stop. Its callback does nothing.
        mAuth.addAuthStateListener(mAuthStateListner);
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // A signed-out user gives a null email. It matches neither admin check, so that user is
        // redirected as well.
        String email = currentUser != null ? currentUser.getEmail() : null;

        // Only the listed admin accounts may stay on this screen
        if ("admin1@mail.example".equals(email) || "admin2@mail.example".equals(email)) {
            Toast.makeText(this, "Welcome Admin \n" + email, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "You are not Authorised " + email, Toast.LENGTH_LONG).show();
            // finish() removes this screen, so going back from MainActivity does not return to the
            // admin form.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }



    }

    @Override
    public void onStop() {
        // This removal pairs with the add in onStart, so repeated start/stop cycles never leave
        // the listener registered more than once.
        mAuth.removeAuthStateListener(mAuthStateListner);
        super.onStop();
    }

    /**
     * A non-blank image URL takes priority over the video ID. Only the ID is trimmed; the URL is
     * checked in trimmed form but loaded as typed. For example, with a blank URL and the ID "abc",
     * the preview loads YouTube's "/vi/abc/0.jpg" thumbnail.
     */
    public void loadImage(View view) {
        id = vid_id.getText().toString().trim();
        imgurl = img_url.getText().toString();
        if (!imgurl.trim().isEmpty()) {
            GlideApp.with(this).load(imgurl).into(loadImage);
        } else if (!id.isEmpty()) {

            String youtubeThumbUrl = "http://img.youtube.com/vi/" + id + "/0.jpg";
            GlideApp.with(this).load(youtubeThumbUrl).into(loadImage);
        } else {
            Toast.makeText(this, "Video ID or image url not found", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The title is always required. Lyrics cards also need an open URL and an image URL, and get
     * the placeholder ID "No ID(L card)". Every other category needs a video ID, turns an empty
     * image URL into null and gets the placeholder open URL "No Url(V card)". For example,
     * "Mashups" with ID "x1" and a blank image gives Video(title, "x1", "Mashups", null, "No Url(V
     * card)").
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void submit(View view) {
        id = vid_id.getText().toString().trim();
        imgurl = img_url.getText().toString();
        title_text = title.getText().toString();
        gotoUrl = goto_url.getText().toString();

        if (title_text.isEmpty()) {
            Toast.makeText(this, "Please fill all mandatory fields", Toast.LENGTH_LONG).show();
        } else if (Objects.equals(category, "Lyrics")) {

            if (gotoUrl.isEmpty()) {
                Toast.makeText(this, "Please fill open url", Toast.LENGTH_LONG).show();
            } else if (imgurl.isEmpty()) {
                Toast.makeText(this, "Please fill image url", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "GREAT! Updating Database....", Toast.LENGTH_LONG).show();
                uploadToDb(new Video(title_text, "No ID(L card)", category, imgurl, gotoUrl));
            }

        } else if (!id.isEmpty()) {
            Toast.makeText(this, "GREAT! Updating Database....", Toast.LENGTH_LONG).show();
            if (imgurl.isEmpty()) {
                imgurl = null;
            }

            uploadToDb(new Video(title_text, id, category, imgurl, "No Url(V card)"));

        } else {
            Toast.makeText(this, "Please fill all mandatory fields", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * push() creates a new unique child key, so each card is appended rather than replacing an
     * existing one. setValue runs asynchronously: the success toast and finish() happen straight
     * after the write is issued, not when it completes. A category outside the five labels reaches
     * default, which shows an error and leaves the screen open.
     */
    private void uploadToDb(Video video) {

        switch (category) {
            case "Latest videos":
                String key = latestVideosRef.push().getKey();
                latestVideosRef.child(key).setValue(video);
                Toast.makeText(this, "Card successfully added!", Toast.LENGTH_LONG).show();
                finish();
                break;
            case "Korean Mix":
                String key1 = koreanMixRef.push().getKey();
                koreanMixRef.child(key1).setValue(video);
                Toast.makeText(this, "Card successfully added!", Toast.LENGTH_LONG).show();
                finish();
                break;
            case "Mashups":
                String key2 = mashupsRef.push().getKey();
                mashupsRef.child(key2).setValue(video);
                Toast.makeText(this, "Card successfully added !", Toast.LENGTH_LONG).show();
                finish();
                break;
            case "Thai Mix":
                String key3 = thaiMixRef.push().getKey();
                thaiMixRef.child(key3).setValue(video);
                Toast.makeText(this, "Card successfully added!", Toast.LENGTH_LONG).show();
                finish();
                break;
            case "Lyrics":
                String key4 = lyricsRef.push().getKey();
                lyricsRef.child(key4).setValue(video);
                Toast.makeText(this, "Card successfully added!", Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                Toast.makeText(this, "ERROR !!!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * All three fields are required and none is trimmed. The slide node is rewritten field by
     * field with five separate setValue calls, overwriting whatever was there. category comes from
     * the category spinner, and useUrl is always written as true. For example, slide "2" writes
     * Slider/slide2/id, title, category, url and useUrl.
     */
    public void sliderUpdate(View view) {
        String vidId = slide_vid_id.getText().toString();
        String titleText = slide_title.getText().toString();
        String url = s_url.getText().toString();

        if (vidId.isEmpty() || titleText.isEmpty() || url.isEmpty()) {
            Toast.makeText(this, "Pls fill all url, title and ID", Toast.LENGTH_LONG).show();
        } else {
            // Shows the selected slide number as a quick confirmation before the writes.
            Toast.makeText(this, slideNo, Toast.LENGTH_LONG).show();
            sliderRef.child("slide" + slideNo).child("id").setValue(vidId);
            sliderRef.child("slide" + slideNo).child("title").setValue(titleText);
            sliderRef.child("slide" + slideNo).child("category").setValue(category);
            sliderRef.child("slide" + slideNo).child("url").setValue(url);
            sliderRef.child("slide" + slideNo).child("useUrl").setValue(true);
            Toast.makeText(this, "Slides updated!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called only from the slide spinner listener with "1" to "4".
     */
    public void setSlideNo(String slideNo) {
        this.slideNo = slideNo;
    }

}
