/*
 * Shows a home screen with an image slider and five horizontal video rows, all fed live from
 * Firebase Realtime Database, and runs a timed interstitial ad loop. onCreate fills every row and
 * the slider with placeholders, then refreshDataFromDB attaches one value listener per database
 * path, and each callback rebuilds its list and calls refreshRVs or updateSlider. The showAds path
 * is copied into SharedPreferences, and updateAdStatus reads it back to set confirmShow and
 * schedule adRunnable on adHandler. Whether an ad appears depends on confirmShow, showAd, adClicks
 * and TIMER_RATE, which onPause, onResume, the ad listener and showAd() all change. Slide taps
 * open YoutubeActivity through slideClick.
 */
package com.hc.apps.puproduction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.TextSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

//Main Activity class
public class MainActivity extends AppCompatActivity
        implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    private SharedPreferences prefs = null;
    private FirebaseAuth mAuth;
    /**
     * Each RecyclerView shows the list declared in the same position on the next line, as paired
     * in refreshRVs: latestRV shows latestList, and so on.
     */
    private RecyclerView latestRV , koreanRV, mashupRV , thaiRV, lyricsRV;
    /**
     * The database callbacks clear and refill these lists in place; none is reassigned after
     * onCreate.
     */
    private List<Video> latestList, koreanList, mashupList , thaiList, lyricsList;

    private SliderLayout mDemoSlider;
    /**
     * These four lists run in parallel, one entry per slide. updateSlider reads index i from each
     * of them, so all four must hold the same number of entries.
     */
    private ArrayList<String> listUrl;
    private ArrayList<String> listName;
    private ArrayList<String> listCategory;
    private ArrayList<String> listIds;

    /**
     * Each reference names a top-level path in the database; refreshDataFromDB attaches its
     * listeners to these.
     */
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference latestVideosRef = database.getReference("LatestVideos");
    private DatabaseReference koreanMixRef = database.getReference("KoreanMix");
    private DatabaseReference mashupsRef = database.getReference("Mashups");
    private DatabaseReference thaiMixRef = database.getReference("ThaiMix");
    private DatabaseReference lyricsRef = database.getReference("Lyrics");
    private DatabaseReference sliderRef = database.getReference("Slider");
    private DatabaseReference showAdsRef = database.getReference("showAds");
    private DatabaseReference adIntervalRef = database.getReference("adInterval");
    /** Each reference's listener from refreshDataFromDB, removed again in onDestroy. */
    private Map<DatabaseReference, ValueEventListener> dbListeners = new HashMap<>();
    /**
     * This is the last value updateAdStatus read from SharedPreferences, defaulting to "no" when
     * nothing is stored.
     */
    private String showAds;
    /**
     * This is the per-session gate for showing an ad. onPause clears it, onResume sets it unless
     * adClicks has reached 10, and closing an ad sets it again.
     */
    private boolean showAd = false;
    /**
     * This mirrors whether the cached switch is "yes". showAd() does nothing while it is false,
     * which also ends the timer chain until updateAdStatus sees "yes" again.
     */
    private Boolean confirmShow = false;
    private Handler adHandler;
    private Runnable adRunnable;
    /**
     * Counts interstitial clicks for the life of this activity instance. From 3 clicks on,
     * showAd() skips showing; from 10, onResume stops opening the gate.
     */
    private int adClicks = 0;
    /**
     * This is the delay in milliseconds before the next ad attempt, starting at 20000. Each shown
     * ad adds 5000 in showAd() and another 5000 when it closes, so after one ad it is 30000.
     */
    private int TIMER_RATE = 20000;

    private TextView title;
    private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //full screen, no title bar and no status bar
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so the window is configured
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // MyFirebaseInstanceIdService writes its token into this same preferences file. Here it
        // holds the "started" flag and the cached "showAds" switch.
        prefs = getSharedPreferences("com.hc.apps.puproduction", MODE_PRIVATE);

        //Initialize firebase auth and views.
        mAuth = FirebaseAuth.getInstance();
        mDemoSlider = findViewById(R.id.slider);
        title = findViewById(R.id.toolbar_title);
        latestRV = findViewById(R.id.latest);
        koreanRV = findViewById(R.id.korean);
        mashupRV = findViewById(R.id.mashups);
        thaiRV = findViewById(R.id.thai);
        lyricsRV = findViewById(R.id.lyrics);
        latestList = new ArrayList<>();
        koreanList = new ArrayList<>();
        mashupList = new ArrayList<>();
        thaiList = new ArrayList<>();
        lyricsList = new ArrayList<>();
        // This Handler is created on the main thread, so adRunnable posted to it runs on the main
        // thread.
        adHandler = new Handler();

        //Main Toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        //Toolbar title, opens the admin screen for admin accounts
        title.setText("TV");
        title.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                FirebaseUser user = mAuth.getCurrentUser();
                // Only a signed-in account whose email matches one of the two listed addresses
                // opens AdminActivity. Everyone else, including signed-out users, gets the toast.
                if(user != null && ("admin1@mail.example".equals(user.getEmail()) || "admin2@mail.example".equals(user.getEmail()))){
                    Intent intent = new Intent(MainActivity.this,AdminActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(MainActivity.this, "App by Sample Developer\n www.developer.example", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ScrollView SV = findViewById(R.id.videos);
        SV.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // The splash layout is hidden, and the video list and toolbar are shown at once. The
        // placeholder cards fill them until data arrives.
        LinearLayout lnr = findViewById(R.id.splashScreen);
        lnr.setVisibility(View.GONE);
        SV.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);

        //Inital slider pictures
        listUrl = new ArrayList<>();
        listName = new ArrayList<>();
        listCategory = new ArrayList<>();
        listIds = new ArrayList<>();
        listUrl.add("http://slides.example/wp-content/uploads/2018/03/543.png");
        listName.add("Video Channel");
        listCategory.add("Latest Videos");

        listUrl.add("http://slides.example/wp-content/uploads/2018/03/543.png");
        listName.add("Video Channel");
        listCategory.add("Latest Videos");

        listUrl.add("http://slides.example/wp-content/uploads/2018/03/543.png");
        listName.add("Video Channel");
        listCategory.add("Latest Videos");

        listUrl.add("http://slides.example/wp-content/uploads/2018/03/543.png");
        listName.add("Video Channel");
        listCategory.add("Latest Videos");

        // listIds is filled separately but ends with four entries like the others, which keeps the
        // parallel lists aligned for updateSlider.
        listIds.add("none");
        listIds.add("none");
        listIds.add("none");
        listIds.add("none");

        updateSlider();     //updating slider
        latestRV.setHasFixedSize(true);
        koreanRV.setHasFixedSize(true);
        mashupRV.setHasFixedSize(true);
        thaiRV.setHasFixedSize(true);
        lyricsRV.setHasFixedSize(true);
        latestRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        koreanRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mashupRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        thaiRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        lyricsRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        //Initial placeholder for Recycler views Video cards
        latestList.add(new Video("Loading... check internet connection", "lol", ""));
        koreanList.add(new Video("Loading... check internet connection", "lol", ""));
        mashupList.add(new Video("Loading... check internet connection", "lol", ""));
        thaiList.add(new Video("Loading... check internet connection", "lol", ""));
        lyricsList.add(new Video("Loading... check internet connection", "lol", ""));
        // Attaching the listeners returns at once and data arrives later through the callbacks, so
        // refreshRVs next binds the placeholder cards.
        refreshDataFromDB(); //Refreshs everything from firebase
        refreshRVs(); //Binds cards to RecylerViews
        prefs.edit().putBoolean("started", true).apply(); //stores a boolean to indicate app started.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // This reads the showAds value cached by an earlier run, so ads can be scheduled before
        // the database answers.
        updateAdStatus(); //update the ad status

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The first ad loads here. Later ones are requested when an ad closes or when showAd()
        // finds none loaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // This reopens the gate after an ad is dismissed and preloads the next one. The
                // extra 5000 ms adds to the 5000 already added when the ad was shown.
                showAd = true;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                TIMER_RATE += 5000;
            }

            @Override
            public void onAdClicked() {
                // showAd() and onResume read this count to limit ads for users who click them.
                adClicks++;
            }
        });

        //Notification channel
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only on Android 8.0 (API 26) and above. The id "mychannelid"
        // is the one MyNotificationManager builds its notifications with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("mychannelid", "mychannelname", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("my channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{400, 500, 400});

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        // Runnable that shows an interstitial ad
        adRunnable = new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        };
    }

    //Update the the ad status.
    // if ad shows yes in firebase, start showing ads every TIMER_RATE milliseconds
    private void updateAdStatus() {
        // This runs at startup, on every showAds change, on every resume and at the end of each ad
        // attempt.
        showAds = prefs.getString("showAds", "no");
        if(Objects.equals(showAds, "yes")){
            confirmShow = true;
            // Removing first keeps a single pending adRunnable, so repeated calls restart the
            // countdown at the current TIMER_RATE instead of stacking timers.
            adHandler.removeCallbacks(adRunnable);
            adHandler.postDelayed(adRunnable, TIMER_RATE);
        } else if(Objects.equals(showAds, "no")){
            // A pending adRunnable is not removed here. When it fires, showAd() sees confirmShow
            // false and returns without rescheduling.
            confirmShow = false;
        }
    }

    //Listeners which reads data from Firebase database
    //Runs when a new value is added or removed from databases
    private void refreshDataFromDB (){
        // put stores the listener that addValueEventListener returns, so onDestroy detaches
        // exactly that listener.
        dbListeners.put(showAdsRef, showAdsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only "yes" and "no" are stored. Any other value, or none, keeps the previous
                // preference, which updateAdStatus then reads.
                if("yes".equals(dataSnapshot.getValue(String.class))){
                    prefs.edit().putString("showAds","yes").apply();
                } else if("no".equals(dataSnapshot.getValue(String.class))){
                    prefs.edit().putString("showAds","no").apply();
                }
                // This runs even when the value was neither "yes" nor "no", re-arming the timer
                // from the cached setting.
                updateAdStatus();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
        //Read data from firebase LatestVideos reference in firebase database
        dbListeners.put(latestVideosRef, latestVideosRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first means each snapshot fully replaces the row, including the
                // placeholder card. An empty or missing path leaves the row with no cards.
                latestList.clear();
                for(DataSnapshot ds : dataSnapshot.getChildren()) {
                    // A missing child reads as null and is stored as null in the Video.
                    String vid_title = ds.child("vid_title").getValue(String.class);
                    String vid_id = ds.child("vid_id").getValue(String.class);
                    String open_url = ds.child("open_url").getValue(String.class);
                    // When imgAvailable is false or absent, image_url stays null, and
                    // Video.isImgAvailable then reports false.
                    String image_url = Boolean.TRUE.equals(ds.child("imgAvailable").getValue(Boolean.class))? ds.child("image_url").getValue(String.class) : null;
                    String vid_category = ds.child("vid_category").getValue(String.class);
                    // The constructor takes title, id, category, image URL and open URL, in that
                    // order, which differs from the order the fields are read above.
                    Video video_obj = new Video(vid_title, vid_id, vid_category,image_url, open_url);
                    latestList.add(video_obj);
                }
                // Reversing the order in which getChildren returned the children puts the last key
                // first in the row.
                Collections.reverse(latestList);
                // This rebuilds the adapters for all five rows, not just this one, whenever any
                // category changes.
                refreshRVs();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
        //Read data from firebase KoreanMix reference in firebase database
        dbListeners.put(koreanMixRef, koreanMixRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                koreanList.clear();
                for(DataSnapshot ds : dataSnapshot.getChildren()) {
                    String vid_title = ds.child("vid_title").getValue(String.class);
                    String vid_id = ds.child("vid_id").getValue(String.class);
                    String open_url = ds.child("open_url").getValue(String.class);
                    String image_url = Boolean.TRUE.equals(ds.child("imgAvailable").getValue(Boolean.class))? ds.child("image_url").getValue(String.class) : null;
                    String vid_category = ds.child("vid_category").getValue(String.class);
                    Video video_obj = new Video(vid_title, vid_id, vid_category,image_url, open_url);
                    koreanList.add(video_obj);
                }
                Collections.reverse(koreanList);
                refreshRVs();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
        //Read data from firebase Mashups reference in firebase database
        dbListeners.put(mashupsRef, mashupsRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mashupList.clear();
                for(DataSnapshot ds : dataSnapshot.getChildren()) {
                    String vid_title = ds.child("vid_title").getValue(String.class);
                    String vid_id = ds.child("vid_id").getValue(String.class);
                    String open_url = ds.child("open_url").getValue(String.class);
                    String image_url = Boolean.TRUE.equals(ds.child("imgAvailable").getValue(Boolean.class))? ds.child("image_url").getValue(String.class) : null;
                    String vid_category = ds.child("vid_category").getValue(String.class);
                    Video video_obj = new Video(vid_title, vid_id, vid_category,image_url, open_url);
                    mashupList.add(video_obj);
                }
                Collections.reverse(mashupList);
                refreshRVs();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
        //Read data from firebase ThaiMix reference in firebase database
        dbListeners.put(thaiMixRef, thaiMixRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                thaiList.clear();
                for(DataSnapshot ds : dataSnapshot.getChildren()) {
                    String vid_title = ds.child("vid_title").getValue(String.class);
                    String vid_id = ds.child("vid_id").getValue(String.class);
                    String open_url = ds.child("open_url").getValue(String.class);
                    String image_url = Boolean.TRUE.equals(ds.child("imgAvailable").getValue(Boolean.class))? ds.child("image_url").getValue(String.class) : null;
                    String vid_category = ds.child("vid_category").getValue(String.class);
                    Video video_obj = new Video(vid_title, vid_id, vid_category,image_url, open_url);
                    thaiList.add(video_obj);
                }
                Collections.reverse(thaiList);
                refreshRVs();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
        //Read data from firebase Lyrics reference in firebase database
        dbListeners.put(lyricsRef, lyricsRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                lyricsList.clear();
                for(DataSnapshot ds : dataSnapshot.getChildren()) {
                    String vid_title = ds.child("vid_title").getValue(String.class);
                    String vid_id = ds.child("vid_id").getValue(String.class);
                    String open_url = ds.child("open_url").getValue(String.class);
                    String image_url = Boolean.TRUE.equals(ds.child("imgAvailable").getValue(Boolean.class))? ds.child("image_url").getValue(String.class) : null;
                    String vid_category = ds.child("vid_category").getValue(String.class);
                    Video video_obj = new Video(vid_title, vid_id, vid_category,image_url, open_url);
                    lyricsList.add(video_obj);
                }
                Collections.reverse(lyricsList);
                refreshRVs();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));

        //Read data from firebase Slider reference in firebase database
        dbListeners.put(sliderRef, sliderRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // All four parallel lists are emptied together before the rebuild, which keeps
                // them the same length.
                listUrl.clear();
                listName.clear();
                listCategory.clear();
                listIds.clear();
                // This removes the old slides now; with the lists empty, the loop in updateSlider
                // adds nothing.
                updateSlider();

                // This reads exactly slide1 to slide4. A missing slide still adds entries with a
                // null id, title and category, so four slides are added on each change.
                for(int i=1; i<5; i++){
                    String vid_id = dataSnapshot.child("slide"+i).child("id").getValue(String.class);
                    String vid_title = dataSnapshot.child("slide"+i).child("title").getValue(String.class);
                    String vid_cat = dataSnapshot.child("slide"+i).child("category").getValue(String.class);
                    String imgUrl = vid_id;
                    if(imgUrl != null && !imgUrl.contains(".com")){
                        imgUrl = "https://i.ytimg.com/vi_webp/" + vid_id + "/mqdefault.webp";
                    }
                    // When useUrl is true, the slide's url child replaces the derived image.
                    // listIds still keeps the raw id, which slideClick passes on.
                    String imgUrlF = Boolean.TRUE.equals(dataSnapshot.child("slide"+i).child("useUrl").getValue(Boolean.class))? dataSnapshot.child("slide"+i).child("url").getValue(String.class) : imgUrl;
                    listIds.add(vid_id);
                    listUrl.add(imgUrlF);
                    listName.add(vid_title);
                    listCategory.add(vid_cat);
                }
                updateSlider();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
    }

    //bind arrays to RecyclerViews
    private void refreshRVs(){

        latestRV.setAdapter(new videoAdapter(this,latestList));
        koreanRV.setAdapter(new videoAdapter(this,koreanList));
        mashupRV.setAdapter(new videoAdapter(this,mashupList));
        thaiRV.setAdapter(new videoAdapter(this,thaiList));
        lyricsRV.setAdapter(new videoAdapter(this,lyricsList));
    }

    //Stop the slider when the activity is no longer visible
    @Override
    protected void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    //Stop listening to the database once the activity is gone
    @Override
    protected void onDestroy() {
        for (Map.Entry<DatabaseReference, ValueEventListener> listener : dbListeners.entrySet()) {
            listener.getKey().removeEventListener(listener.getValue());
        }
        super.onDestroy();
    }

    //slider callbacks
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // This shows the slide name that updateSlider stores under "extra"; string concatenation
        // turns a missing value into "null".
        Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //updates the slider arrays from firebase database
    public void updateSlider(){
        // Every page is rebuilt from the parallel lists, index by index. listUrl's size bounds the
        // loop, so the other three lists must be at least as long.
        mDemoSlider.removeAllSliders();
        for(int i=0; i<listUrl.size();i++){
            TextSliderView textSliderView = new TextSliderView(this);
            // These are copied into final locals because the anonymous click listener captures
            // them for slideClick.
            final String id = listIds.get(i);
            final String name = listName.get(i);
            final String category = listCategory.get(i);
            textSliderView
                    .description(listName.get(i))
                    .image(listUrl.get(i))
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener( new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            slideClick(id,name,category);
                        }
                    });
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", listName.get(i));

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Background2Foreground);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Sets a 3000 ms interval between automatic slide changes.
        mDemoSlider.setDuration(3000);
        mDemoSlider.addOnPageChangeListener(this);
    }
    //Slide click listener
    public void slideClick(String id,String name, String category){
        Intent youtubeIntent = new Intent (MainActivity.this, YoutubeActivity.class);
        // For a placeholder slide the id passed is "none", and for a slide missing from the
        // database it is null.
        youtubeIntent.putExtra("VID_ID", id);
        youtubeIntent.putExtra("VID_TITLE", name );
        youtubeIntent.putExtra("VID_CAT", category );
        startActivity(youtubeIntent);
    }

    //Logic of Show Interstitial Ad
    public void showAd(){
        // When confirmShow is false, this returns without scheduling anything, which stops the ad
        // timer.
        if(confirmShow){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An ad appears only while the gate is open and fewer than 3 ads have been
                    // clicked. Otherwise the attempt is skipped, and updateAdStatus below still
                    // schedules the next one.
                    if (showAd && adClicks<3){
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // The delay grows by 5000 ms per shown ad: 20000 ms before the first
                            // ad, and the next run is scheduled 25000 ms after it.
                            TIMER_RATE += 5000;
                            adHandler.removeCallbacks(adRunnable);
                            adHandler.postDelayed(adRunnable, TIMER_RATE);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            // This requests a fresh ad, and the next timer tick tries again.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                    // The cached switch is read again on every attempt. With "yes", the pending
                    // run is replaced by one at the current TIMER_RATE, so the loop continues even
                    // when no ad was shown.
                    updateAdStatus();
                }
            });
        }
    }

    //Auto resume and pause Ad when the home button is pressed
    @Override
    protected void onPause() {
        // Cancels the pending attempt so no ad appears while the activity is in the background.
        adHandler.removeCallbacks(adRunnable);
        showAd = false;
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slider that onStop stopped.
        mDemoSlider.startAutoCycle();
        // onPause has just cleared showAd, so on return a delay that grew past 60000 ms resets to
        // 25000 ms. For example, 65000 becomes 25000, while 55000 is kept.
        if(!showAd && TIMER_RATE > 60000){
            TIMER_RATE = 25000;
        }
        adHandler.removeCallbacks(adRunnable);
        // This schedules the next attempt even when the switch is "no". showAd() then drops it
        // because confirmShow is false.
        adHandler.postDelayed(adRunnable,TIMER_RATE);
        // Ten or more ad clicks keep the gate closed on resume; showAd() already stops showing at
        // 3.
        if(adClicks >= 10){
            showAd = false;
        } else {
            showAd = true;
        }
        updateAdStatus();
    }
}
