/*
 * Runs one flashcard screen: a ViewFlipper of cards that horizontal flings page through, eight
 * tappable images that each play a preloaded sound clip, a banner ad, and three handlers that open
 * other screens. onCreate wires everything in a fixed order: layout and insets, action bar, ads,
 * flip animations, image lookups and click registration, then the SoundPool load, then the
 * view-id-to-sound-id map that onClick reads. Touches that reach the activity go through
 * onTouchEvent to the GestureDetector, whose onFling picks SwipeLeft or SwipeRight by the
 * direction of horizontal travel. The sound pool lives from onCreate until onDestroy releases it.
 */
package com.calbera.flashcards2v2;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class CampingWords3Activity extends AppCompatActivity implements View.OnClickListener {
    AdView mAdView;

    ViewFlipper viewFlipper;
    Animation animFlipInForeward;
    Animation animFlipOutForeward;
    Animation animFlipInBackward;
    Animation animFlipOutBackward;
    /**
     * Used only by the three navigation handlers; each creates it if still null and releases it
     * before starting the next screen.
     */
    MediaPlayer player;



    /**
     * Built in initializeSoundPool and released in onDestroy; onClick plays from it using the ids
     * kept in the int fields below.
     */
    SoundPool mySounds;

    ImageView iceboxen;
    /**
     * Each int field holds the sound id that SoundPool.load returned for its image; it stays 0
     * until initializeSoundPool runs.
     */
    int piceboxen;
    ImageView compassen;
    int pcompassen;
    ImageView mapen;
    int pmapen;
    ImageView barbequeen;
    int pbarbequeen;
    ImageView iceboxcn;
    int piceboxcn;
    ImageView compasscn;
    int pcompasscn;
    ImageView mapcn;
    int pmapcn;
    ImageView barbequecn;
    int pbarbequecn;
    /**
     * Keys are layout view ids and values are SoundPool sound ids, so onClick finds a clip from
     * the clicked view alone; it is filled once at the end of onCreate.
     */
    private final Map<Integer, Integer> soundMap = new HashMap<>();

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener
            = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only when horizontal travel exceeds 50 pixels; velocity and vertical
            // motion are ignored. Example: down at x=300, up at x=200 gives 100 > 50, so the next
            // card is shown; travel of 50 or less flips nothing, yet the event is still reported
            // as handled.
            if (e1.getX() - e2.getX() > 50) {
                SwipeLeft();
            }else if (e2.getX() - e1.getX() > 50) {
                SwipeRight();
            }
            return true;
        }};

    /**
     * Field initializers run in declaration order, so the listener above is already assigned when
     * this detector is built; moving this line above it would pass null.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_camping_words3);
        // With edge-to-edge drawing the root view would sit under the system bars, so it is padded
        // by their insets; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // The theme must supply an action bar: getSupportActionBar returns null otherwise and the
        // next line would throw.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.cicon);

        // The completion callback is empty, and the ad request below is sent without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        viewFlipper = findViewById(R.id.viewFlipper);
        animFlipInForeward = AnimationUtils.loadAnimation(this,
                R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(this,
                R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(this,
                R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this,
                R.anim.flipout_reverse);

        iceboxen = findViewById(R.id.iceboxen);
        compassen = findViewById(R.id.compassen);
        mapen = findViewById(R.id.mapen);
        barbequeen = findViewById(R.id.bbqen);
        iceboxcn = findViewById(R.id.iceboxcn);
        compasscn = findViewById(R.id.compasscn);
        mapcn = findViewById(R.id.mapcn);
        barbequecn = findViewById(R.id.bbqcn);

        iceboxen.setOnClickListener(this);
        compassen.setOnClickListener(this);
        mapen.setOnClickListener(this);
        barbequeen.setOnClickListener(this);
        iceboxcn.setOnClickListener(this);
        compasscn.setOnClickListener(this);
        mapcn.setOnClickListener(this);
        barbequecn.setOnClickListener(this);

        // Sounds must be loaded first so the map gets the real sound ids
        initializeSoundPool();

        // Each key must match the id used in findViewById above, e.g. R.id.bbqen for barbequeen;
        // an image with no entry here is ignored by onClick.
        soundMap.put(R.id.iceboxen, piceboxen);
        soundMap.put(R.id.compassen, pcompassen);
        soundMap.put(R.id.mapen, pmapen);
        soundMap.put(R.id.bbqen, pbarbequeen);
        soundMap.put(R.id.iceboxcn, piceboxcn);
        soundMap.put(R.id.compasscn, pcompasscn);
        soundMap.put(R.id.mapcn, pmapcn);
        soundMap.put(R.id.bbqcn, pbarbequecn);
    }

    // Plays the sound mapped to the clicked image
    public void onClick(View v) {
        int viewId = v.getId();
        Integer sound = soundMap.get(viewId);
        // Null means the clicked view has no entry in soundMap, so nothing plays.
        if (sound != null) {
            float left = 1; // L
            float right = 1; // R
            int priority = 1; // High Priority
            int loop = 0; // Do not loop
            float rate = 1; // Normal playback rate
            // SoundPool loads asynchronously, so a tap before a clip has finished loading may
            // produce no sound.
            mySounds.play(sound, left, right, priority, loop, rate);
        }
    }

    private void initializeSoundPool() {
        // Media usage with music content routes these clips through the media volume stream.
        mySounds = new SoundPool.Builder()
                .setMaxStreams(9999)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build())
                .build();

        // Each load returns a sound id immediately while decoding continues in the background.
        piceboxen = mySounds.load(this, R.raw.iceboxa, 1);
        piceboxcn = mySounds.load(this, R.raw.iceboxcn, 1);
        pcompassen = mySounds.load(this, R.raw.compass, 1);
        pcompasscn = mySounds.load(this, R.raw.compasscn, 1);
        pmapen = mySounds.load(this, R.raw.map, 1);
        pmapcn = mySounds.load(this, R.raw.mapcn, 1);
        pbarbequeen = mySounds.load(this, R.raw.barbeque, 1);
        pbarbequecn = mySounds.load(this, R.raw.bbqcn, 1);
    }

    @Override
    protected void onDestroy() {
        // Frees the pool's native resources; play calls on mySounds after this would fail.
        mySounds.release();
        super.onDestroy();
    }

    /**
     * Opens CampingWords1Activity without finishing this one, so Back returns here.
     */
    public void actionset2(View view) {
        Intent intent = new Intent(this, CampingWords1Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    /**
     * Opens CampingWords2Activity; the View parameter gives the signature a layout onClick handler
     * needs.
     */
    public void actionset3(View view) {
        Intent intent = new Intent(this, CampingWords2Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    /**
     * Opens MainMenuActivity, leaving this screen on the back stack.
     */
    public void mainmenu(View view) {
        Intent intent = new Intent(this, MainMenuActivity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    /**
     * Backward animations are set before showPrevious so this direction's transition is used; from
     * the first card ViewFlipper wraps to the last.
     */
    private void SwipeRight(){
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }

    /**
     * Forward animations are set before showNext so a prior backward swipe's animations are not
     * reused; past the last card it wraps to the first.
     */
    private void SwipeLeft(){
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }

    /**
     * Feeds each touch the activity receives to the detector, which calls onFling once a fling
     * gesture completes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector.onTouchEvent(event);
    }

}
