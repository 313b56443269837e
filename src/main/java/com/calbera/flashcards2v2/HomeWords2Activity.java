/*
 * Plays a sound for each of ten tapped images on swipeable card pages, shows a banner ad, and
 * offers handlers that leave for HomeWords1Activity, HomeWords3Activity or the main menu. onCreate
 * sets up insets, the ad, the ViewFlipper animations and the image click listeners, then calls
 * initializeSoundPool and copies the ids it assigns into soundMap. onClick looks up the tapped
 * view's id in soundMap and plays the clip it finds. Fling gestures reach gestureDetector through
 * onTouchEvent and turn the flipper forward or back. onDestroy releases the pool.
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

public class HomeWords2Activity extends AppCompatActivity implements View.OnClickListener {

    SoundPool mySounds;
    ImageView dinningroomen,livingroomen,bathroomen,kitchenen,entrancehallen,
            dinningroomcn,livingroomcn,bathroomcn,kitchencn,entrancehallcn;
    /**
     * Sound ids from SoundPool.load; they hold 0 until initializeSoundPool assigns them.
     */
    int pdinningroomen,plivingroomen,pbathroomen,pkitchenen,pentrancehallen,
            pdinningroomcn,plivingroomcn,pbathroomcn,pkitchencn,pentrancehallcn;
    MediaPlayer player;

    //Swipe
    ViewFlipper viewFlipper;
    /**
     * Forward pair used when flinging left, backward pair when flinging right.
     */
    Animation animFlipInForeward,animFlipOutForeward;
    Animation animFlipInBackward,animFlipOutBackward;

    // Adding banner
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_home_words2);
        // Pads the root by the system bar insets because EdgeToEdge draws content beneath those
        // bars; the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.hicon);

        //Loading Banner
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner request is issued right after initialize is started, not from its empty
        // callback.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Swipe
        viewFlipper = findViewById(R.id.viewFlipper);

        // Loaded once and shared by every flip of the ViewFlipper.
        animFlipInForeward = AnimationUtils.loadAnimation(this,R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(this,R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(this,R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this,R.anim.flipout_reverse);

        entrancehallen= findViewById(R.id.entrancehallen);
        livingroomen= findViewById(R.id.livingroomen);
        dinningroomen= findViewById(R.id.dinningroomen);
        kitchenen= findViewById(R.id.kitchenen);
        bathroomen= findViewById(R.id.bathroomen);

        entrancehallcn= findViewById(R.id.entrancehallcn);
        livingroomcn= findViewById(R.id.livingroomcn);
        dinningroomcn= findViewById(R.id.dinningroomcn);
        kitchencn= findViewById(R.id.kitchencn);
        bathroomcn= findViewById(R.id.bathroomcn);

        entrancehallen.setOnClickListener(this);
        livingroomen.setOnClickListener(this);
        dinningroomen.setOnClickListener(this);
        kitchenen.setOnClickListener(this);
        bathroomen.setOnClickListener(this);

        entrancehallcn.setOnClickListener(this);
        livingroomcn.setOnClickListener(this);
        dinningroomcn.setOnClickListener(this);
        kitchencn.setOnClickListener(this);
        bathroomcn.setOnClickListener(this);

        // Sound ids must be loaded before they are mapped to the views
        initializeSoundPool();

        // The int values are boxed and stored as they are now, which is why initializeSoundPool
        // has to run first; mapping earlier would store 0 for every view.
        soundMap.put(R.id.entrancehallen, pentrancehallen);
        soundMap.put(R.id.livingroomen, plivingroomen);
        soundMap.put(R.id.dinningroomen, pdinningroomen);
        soundMap.put(R.id.kitchenen, pkitchenen);
        soundMap.put(R.id.bathroomen, pbathroomen);

        soundMap.put(R.id.entrancehallcn, pentrancehallcn);
        soundMap.put(R.id.livingroomcn, plivingroomcn);
        soundMap.put(R.id.dinningroomcn, pdinningroomcn);
        soundMap.put(R.id.kitchencn, pkitchencn);
        soundMap.put(R.id.bathroomcn, pbathroomcn);
    }

    /**
     * Declared below onCreate but set when the instance is constructed, before any lifecycle call,
     * so the puts in onCreate always find the map ready.
     */
    private final Map<Integer, Integer> soundMap = new HashMap<>();

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Views without an entry get null and no sound plays.
        Integer soundId = soundMap.get(viewId);
        if (soundId != null) {
            // Plays at full volume on both channels, priority 1, once (loop 0) and at normal speed
            // (rate 1).
            mySounds.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    private void initializeSoundPool() {
        SoundPool.Builder builder = new SoundPool.Builder();
        // Caps how many clips may sound at the same moment; taps beyond the cap make the pool stop
        // a stream to start the new one.
        builder.setMaxStreams(9999);

        mySounds = builder.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes
                        .CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()).build();

        // Each load returns an id immediately while the clip finishes loading in the background;
        // the id is what onClick later passes to play.
        pentrancehallen=mySounds.load(this,R.raw.entrancehall,1);
        plivingroomen=mySounds.load(this,R.raw.livingroom,1);
        pdinningroomen=mySounds.load(this,R.raw.dinningroom,1);
        pkitchenen=mySounds.load(this,R.raw.kitchen,1);
        pbathroomen=mySounds.load(this,R.raw.bathroom,1);

        pentrancehallcn=mySounds.load(this,R.raw.entrancehallcn,1);
        plivingroomcn=mySounds.load(this,R.raw.livingroomcn,1);
        pdinningroomcn=mySounds.load(this,R.raw.dinningroomcn,1);
        pkitchencn=mySounds.load(this,R.raw.kitchencn,1);
        pbathroomcn=mySounds.load(this,R.raw.bathroomcn,1);

    }

    @Override
    protected void onDestroy() {
        // Releasing the pool frees every loaded clip, after which none of the stored ids can be
        // played.
        mySounds.release();
        super.onDestroy();
    }
    /**
     * Despite its name this opens HomeWords1Activity; like the other handlers it takes the clicked
     * View, releases player and then starts the target activity.
     */
    public void actionset2(View view) {
        final Intent intent = new Intent(this, HomeWords1Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);

        }
        player.release();
        startActivity(intent);
    }
    /**
     * Opens HomeWords3Activity after the same player step.
     */
    public void actionset3(View view) {
        final Intent intent = new Intent(this, HomeWords3Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);

        }
        player.release();
        startActivity(intent);
    }
    /**
     * Returns to MainMenuActivity after the same player step.
     */
    public void mainmenu(View view) {
        final Intent intent = new Intent(this, MainMenuActivity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);

        }
        player.release();
        startActivity(intent);
    }

    //Adding Swipe
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Minimum horizontal travel in pixels between e1 and e2 for a fling to count. Example:
            // e1 at x=100 and e2 at x=180 give 80 > 50 in the second test, so SwipeRight shows the
            // previous card; velocity plays no part.
            float sensitvity = 50;
            if ((e1.getX() - e2.getX()) > sensitvity) {
                SwipeLeft();
            }else if ((e2.getX() - e1.getX()) > sensitvity) {
                SwipeRight();
            }
            // The fling is reported as handled whether or not either threshold was passed.
            return true;

        }
    };

    /**
     * Sets the reverse animations before showPrevious so the outgoing and incoming cards move in
     * the swipe's direction.
     */
    private void SwipeRight() {
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }
    /**
     * Forward animations, then showNext.
     */
    private void SwipeLeft() {
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }

    /**
     * Depends on simpleOnGestureListener being declared above, since field initializers run top to
     * bottom.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

    /**
     * Only touch events left unconsumed by child views arrive here; each is handed to the
     * detector, whose result is returned.
     */
    public boolean onTouchEvent(MotionEvent event) {return gestureDetector.onTouchEvent(event);
    }
}
