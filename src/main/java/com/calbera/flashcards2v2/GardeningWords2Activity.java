/*
 * Displays a page of ten tappable garden-word images inside a ViewFlipper, plays a sound for each
 * tapped image, and flips between the flipper's children on a horizontal fling. onCreate wires
 * everything in a fixed order: window insets, action bar, a banner ad, the four flip animations,
 * click listeners on the images, then the SoundPool load and the view-id-to-sound-id map that
 * onClick reads. Touches reaching the activity go through onTouchEvent into a GestureDetector,
 * whose fling callback picks SwipeLeft or SwipeRight. Three button handlers start other
 * activities, and onDestroy frees the SoundPool.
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

public class GardeningWords2Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Created in initializeSoundPool during onCreate and released in onDestroy; onClick plays
     * through it.
     */
    SoundPool mySounds;

    ImageView gardenspadeen;
    ImageView gardenrakeen;
    ImageView lawnmoweren;
    ImageView gardensheden;
    ImageView gardengateen;
    /**
     * Sound ids returned by SoundPool.load for the image of matching name, filled in
     * initializeSoundPool and then copied into soundMap.
     */
    int pgardenspadeen;
    int pgardenrakeen;
    int plawnmoweren;
    int pgardensheden;
    int pgardengateen;

    ImageView gardenspadecn;
    ImageView gardenrakecn;
    ImageView lawnmowercn;
    ImageView gardenshedcn;
    ImageView gardengatecn;
    int pgardenspadecn;
    int pgardenrakecn;
    int plawnmowercn;
    int pgardenshedcn;
    int pgardengatecn;

    /**
     * Keyed by image view id, valued by loaded sound id; a tapped view with no entry plays
     * nothing.
     */
    private final Map<Integer,Integer> soundMap = new HashMap<>();
    MediaPlayer player;
    ViewFlipper viewFlipper;
    /**
     * The forward pair is used by SwipeLeft with showNext, the backward pair by SwipeRight with
     * showPrevious.
     */
    Animation animFlipInForeward;
    Animation animFlipOutForeward;
    Animation animFlipInBackward;
    Animation animFlipOutBackward;
    AdView mAdView;
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener
            = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Minimum horizontal travel in pixels between the down and up events; e.g. down at
            // x=300 and up at x=200 gives 100 > 50, a leftward fling, so SwipeLeft shows the next
            // card, while travel of 50 or less flips nothing.
            float sensitivity = 50;
            if ((e1.getX() - e2.getX()) > sensitivity) {
                SwipeLeft();
            } else if((e2.getX() - e1.getX()) > sensitivity) {
                SwipeRight();
            }
            // Returns true even when no flip happened, so the fling counts as handled.
            return true;
        }
    };
    /**
     * Declared after simpleOnGestureListener because field initialisers run in declaration order
     * and the listener must already exist here.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gardening_words2);
        // Pads the root view by the system-bar insets so content drawn edge-to-edge stays clear of
        // the status and navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Relies on the theme supplying an action bar, since getSupportActionBar returns null
        // otherwise.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowHomeEnabled(true);
        bar.setIcon(R.mipmap.gicon);


        // The completion callback is empty, and the ad request below is sent without waiting for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Get the ad view
        mAdView = findViewById(R.id.adView);
        // Set up an AdRequest to get an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad into the ad view
        mAdView.loadAd(adRequest);
        //ads code end

        //Animation start
        viewFlipper = findViewById(R.id.viewFlipper);
        animFlipInForeward = AnimationUtils.loadAnimation(
                this,R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(
                this, R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(
                this, R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);
        //Animation end


        gardenspadeen = findViewById(R.id.gardenspadeen);
        gardenrakeen = findViewById(R.id.gardenrakeen);
        lawnmoweren = findViewById(R.id.lawnmoweren);
        gardensheden = findViewById(R.id.gardensheden);
        gardengateen = findViewById(R.id.gardengateen);
        gardenspadecn = findViewById(R.id.gardenspadecn);
        gardenrakecn = findViewById(R.id.gardenrakecn);
        lawnmowercn = findViewById(R.id.lawnmowercn);
        gardenshedcn = findViewById(R.id.gardenshedcn);
        gardengatecn = findViewById(R.id.gardengatecn);
        // All ten images share this activity as their listener; onClick tells them apart by view
        // id.
        gardenspadeen.setOnClickListener(this);
        gardenrakeen.setOnClickListener(this);
        lawnmoweren.setOnClickListener(this);
        gardensheden.setOnClickListener(this);
        gardengateen.setOnClickListener(this);
        gardenspadecn.setOnClickListener(this);
        gardenrakecn.setOnClickListener(this);
        lawnmowercn.setOnClickListener(this);
        gardenshedcn .setOnClickListener(this);
        gardengatecn.setOnClickListener(this);

        // Sound ids must be loaded before they are mapped to the views
        initializeSoundPool();

        // The int fields are boxed and copied into the map here, so later changes to the fields
        // would not reach onClick.
        soundMap.put(R.id.gardenspadeen,pgardenspadeen);
        soundMap.put(R.id.gardenrakeen,pgardenrakeen);
        soundMap.put(R.id.lawnmoweren,plawnmoweren);
        soundMap.put(R.id.gardensheden,pgardensheden);
        soundMap.put(R.id.gardengateen,pgardengateen);
        soundMap.put(R.id.gardenspadecn,pgardenspadecn);
        soundMap.put(R.id.gardenrakecn,pgardenrakecn);
        soundMap.put(R.id.lawnmowercn,plawnmowercn);
        soundMap.put(R.id.gardenshedcn,pgardenshedcn );
        soundMap.put(R.id.gardengatecn,pgardengatecn);

    }
    @Override
    public void onClick(View v) {
        int imageId = v.getId();
        Integer soundId = soundMap.get(imageId);
        if (soundId != null) {
            // Full left and right volume, priority 1, loop 0 so it plays once, rate 1 for normal
            // speed; SoundPool loads asynchronously, so a tap before its sound finishes loading
            // may play nothing.
            mySounds.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    private void  initializeSoundPool(){
        // Media usage makes playback follow the device's media volume.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();

        mySounds = new SoundPool.Builder()
                .setMaxStreams(9999)
                .setAudioAttributes(audioAttributes)
                .build();
        // Each load returns an id at once that becomes playable only after decoding completes; the
        // trailing 1 is the load priority.
        pgardenspadeen =mySounds.load(this,R.raw.gardenspade,1);
        pgardenrakeen =mySounds.load(this,R.raw.gardenrake,1);
        plawnmoweren =mySounds.load(this,R.raw.lawnmower,1);
        pgardensheden =mySounds.load(this,R.raw.gardenshed,1);
        pgardengateen =mySounds.load(this,R.raw.gardengate,1);
        pgardenspadecn =mySounds.load(this,R.raw.gardenspadecn,1);
        pgardenrakecn =mySounds.load(this,R.raw.gardenrakecn,1);
        plawnmowercn =mySounds.load(this,R.raw.lawnmowercn,1);
        pgardenshedcn =mySounds.load(this,R.raw.gardenshedcn,1);
        pgardengatecn =mySounds.load(this,R.raw.gardengatecn,1);
    }

    @Override
    protected void onDestroy() {
        // Frees all loaded sounds before the activity is torn down, so no onClick playback can
        // follow.
        mySounds.release();
        super.onDestroy();
    }

    /**
     * Opens GardeningWords1Activity; player is created from the space resource when null and
     * released before the new activity starts, and this activity is not finished so it remains on
     * the back stack.
     */
    public void actionset2(View view) {
        Intent intent=new Intent(this,GardeningWords1Activity.class);
        if (player==null){
            player=MediaPlayer.create(this,R.raw.space);
        }
        player.release();
        startActivity(intent);
    }
    /**
     * Same sequence as actionset2, but opens GardeningWords3Activity.
     */
    public void actionset3(View view) {
        Intent intent=new Intent(this,GardeningWords3Activity.class);
        if (player==null){
            player=MediaPlayer.create(this,R.raw.space);
        }
        player.release();
        startActivity(intent);

    }
    /**
     * Same sequence, returning to MainMenuActivity.
     */
    public void mainmenu(View view) {
        Intent intent=new Intent(this,MainMenuActivity.class);
        if (player==null){
            player=MediaPlayer.create(this,R.raw.space);
        }
        player.release();
        startActivity(intent);
    }
    private void SwipeRight(){
        // The reverse animations are set before showPrevious so the card leaves and enters in the
        // opposite direction; from the first child ViewFlipper wraps to the last.
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }
    private void SwipeLeft(){
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds each touch the activity receives into the gesture detector, which calls onFling
        // above; the detector's result reports whether the event was used.
        return gestureDetector.onTouchEvent(event);
    }
}
