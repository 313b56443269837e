package com.calbera.flashcards2v2;

import android.annotation.SuppressLint;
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
import androidx.annotation.NonNull;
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

/**
 * Flashcard screen for four camping words, each with an EN and a CN image. Tapping an image plays
 * its recorded word, and a horizontal fling flips the ViewFlipper between cards.
 */
public class CampingWords1Activity extends AppCompatActivity implements View.OnClickListener{

    AdView mAdView;

    Animation animFlipInForeward, animFlipOutForeward, animFlipInBackward, animFlipOutBackward;
    ViewFlipper viewFlipper;
    ImageView tenten, sleepingbagen, campfireen, rucksacken;
    ImageView tentcn, sleepingbagcn, campfirecn, rucksackcn;

    //The SoundPool variable
    SoundPool mySounds;
    //Variables to refer to each of the ids for the sounds
    int ptenten;
    /**
     * Holds an id returned by SoundPool.load. It stays 0 until initializeSoundPool runs.
     */
    int pcampfireen;
    int psleepingbagen;
    int prucksacken;
    int ptentcn;
    int pcampfirecn;
    int psleepingbagcn;
    int prucksackcn;

    //To store the association between each sound and its id (needed by soundPool)
    private final Map<Integer, Integer> soundMap =  new HashMap<>();

    MediaPlayer player;

    /**
     * Silences the lint warning raised because onTouchEvent is overridden without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_camping_words1);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by their
        // insets. Returning the insets unchanged passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ActionBar actionbar = getSupportActionBar();
        // showing the app icon in action bar
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setIcon(R.mipmap.cicon);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad into the AdMob banner view
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // declare the animations
        viewFlipper = findViewById(R.id.viewFlipper);
        // Loaded once here and reused on every swipe rather than reloaded per gesture.
        animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(this, R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

        //Assigning each of the EN and CN image IDs to variables
        tenten = findViewById(R.id.tenten);
        sleepingbagen = findViewById(R.id.sleepingbagen);
        campfireen = findViewById(R.id.campfireen);
        rucksacken = findViewById(R.id.rucksacken);

        tentcn = findViewById(R.id.tentcn);
        sleepingbagcn = findViewById(R.id.sleepingbagcn);
        campfirecn = findViewById(R.id.campfirecn);
        rucksackcn = findViewById(R.id.rucksackcn);

        //Registering each of these views so that they can be used within the implemented method
        tenten.setOnClickListener(this);
        sleepingbagen.setOnClickListener(this);
        campfireen.setOnClickListener(this);
        rucksacken.setOnClickListener(this);

        tentcn.setOnClickListener(this);
        sleepingbagcn.setOnClickListener(this);
        campfirecn.setOnClickListener(this);
        rucksackcn.setOnClickListener(this);

        //Time to initialize the SoundPool and SoundPool Variables
        initializeSoundPool();
        // Must come after initializeSoundPool, because before it every p* field is still 0 and the
        // map would hold 0 for each view.
        soundMap.put(R.id.tenten, ptenten);
        soundMap.put(R.id.tentcn, ptentcn);
        soundMap.put(R.id.sleepingbagen, psleepingbagen);
        soundMap.put(R.id.sleepingbagcn, psleepingbagcn);
        soundMap.put(R.id.campfireen, pcampfireen);
        soundMap.put(R.id.campfirecn, pcampfirecn);
        soundMap.put(R.id.rucksacken, prucksacken);
        soundMap.put(R.id.rucksackcn, prucksackcn);

    }

    //Method to initialize the soundpool with sound ids
    private void initializeSoundPool() {
        //Instantiates an AudioAttributes object
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        //And uses it to instantiate a SoundPool
        mySounds = new SoundPool.Builder()
                .setMaxStreams(9999)
                .setAudioAttributes(attributes)
                .build();
        //Now that we have the sounds pool set up, load the sounds
        this.ptenten = mySounds.load(this, R.raw.tent, 1);
        this.ptentcn = mySounds.load(this, R.raw.tentcn, 1);
        this.psleepingbagen = mySounds.load(this, R.raw.sleepingbag, 1);
        this.psleepingbagcn = mySounds.load(this, R.raw.sleepingbagcn, 1);
        this.pcampfireen = mySounds.load(this, R.raw.campfire, 1);
        this.pcampfirecn = mySounds.load(this, R.raw.campfirecn, 1);
        this.prucksacken = mySounds.load(this, R.raw.rucksack, 1);
        this.prucksackcn = mySounds.load(this, R.raw.rucksackcn, 1);
    }

    @Override
    protected void onDestroy() {
        mySounds.release();
        super.onDestroy();
    }

    //Method that is implemented by "OnClick" when clicked
    public void onClick(View view) {
        //plays sound based on id of View that was clicked
        int id = view.getId();
        // Keys are view ids, so a click from a view not put in soundMap gets null and plays
        // nothing.
        Integer soundId = soundMap.get(id);
        if (soundId != null) {
            // Arguments are left and right volume 1, priority 1, loop 0 (play once) and rate 1
            // (normal speed).
            mySounds.play(soundId, 1, 1, 1, 0, 1);
        }

    }

    /**
     * Public with a single View parameter, the shape a layout onClick handler needs.
     */
    public void actionset2(View view) {

        Intent intent = new Intent(this, CampingWords2Activity.class);
        // if no player has been created yet, create it
        if (player == null)
        {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    public void actionset3(View view) {

        Intent intent = new Intent(this, CampingWords3Activity.class);
        // if no player has been created yet, create it
        if (player == null)
        {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    public void mainmenu(View view) {

        Intent intent = new Intent(this, MainMenuActivity.class);
        // if no player has been created yet, create it
        if (player == null)
        {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    /**
     * Animations are set before showPrevious because the flipper applies whichever animations are
     * current at the switch.
     */
    private void SwipeRight() {
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }

    private void SwipeLeft() {
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float v, float v1) {

            // Only horizontal travel counts, and it must exceed 50 pixels. A fling from x=300 to
            // x=200 (100) shows the next card; one from 300 to 260 (40) does nothing.
            if (e1.getX() - e2.getX() > 50) {
                SwipeLeft();
            } else if (e2.getX() - e1.getX() > 50){
                SwipeRight();
            }
            // Returns true even when neither branch runs, so every fling is reported as consumed.
            return true;
        }
    };

    /**
     * Field initializers run in declaration order, so this line must stay below
     * simpleOnGestureListener or the detector would receive null.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        // Only touches that no child view consumed reach this method and so the detector.
        return gestureDetector.onTouchEvent(event);
    }
}
