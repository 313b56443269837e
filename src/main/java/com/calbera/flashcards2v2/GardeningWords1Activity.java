/*
 * Runs one flashcard screen: a ViewFlipper of cards paged by horizontal flings, ten tappable
 * images that each play a preloaded sound clip, a banner ad, and three handlers that open other
 * screens. onCreate sets up the layout and insets, action bar, ads, flip animations, image lookups
 * and click registration, then loads the SoundPool, and only then builds the map from view ids to
 * sound ids that onClick reads. Touch events reaching the activity are handed to the
 * GestureDetector, whose onFling chooses a forward or backward flip from the sign of horizontal
 * travel. The pool is released in onDestroy.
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

public class GardeningWords1Activity extends AppCompatActivity implements View.OnClickListener {
    AdView mAdView;

    ViewFlipper viewFlipper;
    Animation animFlipInForeward;
    Animation animFlipOutForeward;
    Animation animFlipInBackward;
    Animation animFlipOutBackward;
    /**
     * Touched only by the navigation handlers, which create it when null and then release it just
     * before starting another activity.
     */
    MediaPlayer player;

    /**
     * Holds every clip for this screen; created in initializeSoundPool, read by onClick, released
     * in onDestroy.
     */
    SoundPool mySounds;

    ImageView flowersen;
    /**
     * The int fields hold the sound ids returned by SoundPool.load; each is 0 until
     * initializeSoundPool assigns it, which is why the map is filled afterwards.
     */
    int pflowersen;
    ImageView spideren;
    int pspideren;
    ImageView birdhouseen;
    int pbirdhouseen;
    ImageView flowerpoten;
    int pflowerpoten;
    ImageView gardenforken;
    int pgardenforken;
    ImageView flowerscn;
    int pflowerscn;
    ImageView spidercn;
    int pspidercn;
    ImageView birdhousecn;
    int pbirdhousecn;
    ImageView flowerpotcn;
    int pflowerpotcn;
    ImageView gardenforkcn;
    int pgardenforkcn;
    /**
     * Maps a clicked view's id to the sound id to play, so one onClick serves all ten images; keys
     * must equal the ids passed to findViewById.
     */
    private final Map<Integer, Integer> soundMap = new HashMap<>();

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener
            = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only horizontal distance matters, with a threshold of 50 pixels. Example: down at
            // x=120, up at x=260 gives 260 - 120 = 140 > 50, so SwipeRight shows the previous
            // card; a fling of 40 pixels either way changes nothing but still returns true.
            if (e1.getX() - e2.getX() > 50) {
                SwipeLeft();
            }else if (e2.getX() - e1.getX() > 50) {
                SwipeRight();
            }
            return true;
        }};

    /**
     * Declared after the listener on purpose of initialization order: Java runs field initializers
     * top to bottom, so swapping the two would hand the detector null.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gardening_words1);
        // Pads the root view by the system bar insets because edge-to-edge drawing would otherwise
        // place content beneath them; returning the insets lets children see them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Assumes the theme provides an action bar; a null here would throw on the next call.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.gicon);

        // Nothing waits for this callback, since it is empty and the ad is requested right after.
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

        flowersen = findViewById(R.id.flowersen);
        spideren = findViewById(R.id.spideren);
        birdhouseen = findViewById(R.id.birdhouseen);
        flowerpoten = findViewById(R.id.flowerpoten);
        // The layout ids gforken and gforkcn differ from the field names, so the soundMap keys
        // below must use these same ids.
        gardenforken = findViewById(R.id.gforken);
        flowerscn = findViewById(R.id.flowerscn);
        spidercn = findViewById(R.id.spidercn);
        birdhousecn = findViewById(R.id.birdhousecn);
        flowerpotcn = findViewById(R.id.flowerpotcn);
        gardenforkcn = findViewById(R.id.gforkcn);

        flowersen.setOnClickListener(this);
        spideren.setOnClickListener(this);
        birdhouseen.setOnClickListener(this);
        flowerpoten.setOnClickListener(this);
        gardenforken.setOnClickListener(this);
        flowerscn.setOnClickListener(this);
        spidercn.setOnClickListener(this);
        birdhousecn.setOnClickListener(this);
        flowerpotcn.setOnClickListener(this);
        gardenforkcn.setOnClickListener(this);

        // Sounds must be loaded first so the map gets the real sound ids
        initializeSoundPool();

        // The ten entries pair each image id with the sound id loaded for it, e.g. R.id.gforken
        // with pgardenforken; an id left out makes that image silent.
        soundMap.put(R.id.flowersen, pflowersen);
        soundMap.put(R.id.spideren, pspideren);
        soundMap.put(R.id.birdhouseen, pbirdhouseen);
        soundMap.put(R.id.flowerpoten, pflowerpoten);
        soundMap.put(R.id.gforken, pgardenforken);
        soundMap.put(R.id.flowerscn, pflowerscn);
        soundMap.put(R.id.spidercn, pspidercn);
        soundMap.put(R.id.birdhousecn, pbirdhousecn);
        soundMap.put(R.id.flowerpotcn, pflowerpotcn);
        soundMap.put(R.id.gforkcn, pgardenforkcn);
    }

    // Plays the sound mapped to the clicked image
    public void onClick(View v) {
        int viewId = v.getId();
        Integer sound = soundMap.get(viewId);
        // A missing map entry yields null, and the click is ignored.
        if (sound != null) {
            float left = 1; // L
            float right = 1; // R
            int priority = 1; // High Priority
            int loop = 0; // Do not loop
            float rate = 1; // Normal playback rate
            // Playback may be silent if the asynchronous load of this clip has not completed yet.
            mySounds.play(sound, left, right, priority, loop, rate);
        }
    }

    private void initializeSoundPool() {
        // The media usage and music content type send these clips through the media volume stream.
        mySounds = new SoundPool.Builder()
                .setMaxStreams(9999)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build())
                .build();

        // Load returns the sound id right away; decoding of the raw resource finishes later.
        pflowersen = mySounds.load(this, R.raw.flowers, 1);
        pspideren = mySounds.load(this, R.raw.spider, 1);
        pbirdhouseen = mySounds.load(this, R.raw.birdhouse, 1);
        pflowerpoten = mySounds.load(this, R.raw.flowerpot, 1);
        pgardenforken = mySounds.load(this, R.raw.gardenfork, 1);
        pflowerscn = mySounds.load(this, R.raw.flowerscn, 1);
        pspidercn = mySounds.load(this, R.raw.spidercn, 1);
        pbirdhousecn = mySounds.load(this, R.raw.birdhousecn, 1);
        pflowerpotcn = mySounds.load(this, R.raw.flowerpotcn, 1);
        pgardenforkcn = mySounds.load(this, R.raw.gardenforkcn, 1);
    }

    @Override
    protected void onDestroy() {
        // Releases the pool before the activity is torn down; the stored sound ids are meaningless
        // after this.
        mySounds.release();
        super.onDestroy();
    }

    /**
     * Starts GardeningWords2Activity; this activity is not finished, so it remains beneath the new
     * one.
     */
    public void actionset2 (View view){
        Intent intent = new Intent(this, GardeningWords2Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    /**
     * Starts GardeningWords3Activity using the same create-then-release pattern on player as the
     * other handlers.
     */
    public void actionset3 (View view) {
        Intent intent = new Intent(this, GardeningWords3Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    /**
     * Returns to MainMenuActivity by starting it as a new activity on top of this one.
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
     * Installs the backward animations first, then steps back one card; ViewFlipper wraps from the
     * first child to the last.
     */
    private void SwipeRight(){
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }

    /**
     * Installs the forward animations first, since the flipper keeps whichever pair was set last,
     * then advances one card, wrapping after the last child.
     */
    private void SwipeLeft(){
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector.onTouchEvent(event);
    }

}
