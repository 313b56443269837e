/*
 * Shows a second page of ten tappable garden-word images in a ViewFlipper, each tap playing the
 * sound mapped to that image's view id. onCreate sets up insets, action bar, banner ad and flip
 * animations, registers the images as click sources, loads the SoundPool and then fills soundMap
 * from the returned ids. A GestureDetector fed by onTouchEvent turns horizontal flings into
 * SwipeLeft or SwipeRight, which swap the flipper's animations before stepping. Navigation
 * handlers start sibling word pages or the main menu, and onDestroy releases the pool.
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

public class GardeningWords3Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Built in initializeSoundPool, used by onClick, released in onDestroy.
     */
    SoundPool mySounds;

    ImageView gardenchairen;
    ImageView treeen;
    ImageView grassen;
    ImageView wateringcanen;
    ImageView wheelbarrowen;
    /**
     * Ids handed back by SoundPool.load, one per image, read into soundMap right after loading.
     */
    int pgardenchairen;
    int ptreeen;
    int pgrassen;
    int pwateringcanen;
    int pwheelbarrowen;

    ImageView gardenchaircn;
    ImageView treecn;
    ImageView grasscn;
    ImageView wateringcancn;
    ImageView wheelbarrowcn;
    int pgardenchaircn;
    int ptreecn;
    int pgrasscn;
    int pwateringcancn;
    int pwheelbarrowcn;

    /**
     * Lookup from image view id to sound id that onClick consults; unmapped views are ignored.
     */
    private final Map<Integer,Integer> soundMap = new HashMap<>();
    MediaPlayer player;
    ViewFlipper viewFlipper;
    /**
     * SwipeLeft uses the forward animations, SwipeRight the backward ones.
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

            // Pixel threshold for a flip; e.g. down at x=100 and up at x=180 gives e2.x - e1.x =
            // 80 > 50, a rightward fling, so SwipeRight shows the previous card.
            float sensitivity = 50;
            if ((e1.getX() - e2.getX()) > sensitivity) {
                SwipeLeft();
            } else if((e2.getX() - e1.getX()) > sensitivity) {
                SwipeRight();
            }
            // Returning true whether or not a flip occurred marks every fling as consumed.
            return true;
        }
    };
    /**
     * Must follow simpleOnGestureListener, since initialisers run top to bottom and this one
     * passes that listener in.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gardening_words3);
        // Applies system-bar insets as padding on the root view so edge-to-edge content is not
        // hidden behind bars; the insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Assumes the theme provides an action bar; otherwise bar is null here.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowHomeEnabled(true);
        bar.setIcon(R.mipmap.gicon);


        // Nothing happens on completion; the ad is requested straight after without waiting.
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

        gardenchairen = findViewById(R.id.gardenchairen);
        treeen = findViewById(R.id.treeen);
        grassen = findViewById(R.id.grassen);
        wateringcanen = findViewById(R.id.wateringcanen);
        wheelbarrowen = findViewById(R.id.wheelbarrowen);
        gardenchaircn = findViewById(R.id.gardenchaircn);
        treecn = findViewById(R.id.treecn);
        grasscn = findViewById(R.id.grasscn);
        wateringcancn = findViewById(R.id.wateringcancn);
        wheelbarrowcn = findViewById(R.id.wheelbarrowcn);
        // Every image reports to the same onClick, which distinguishes them by id.
        gardenchairen.setOnClickListener(this);
        treeen.setOnClickListener(this);
        grassen.setOnClickListener(this);
        wateringcanen.setOnClickListener(this);
        wheelbarrowen.setOnClickListener(this);
        gardenchaircn .setOnClickListener(this);
        treecn.setOnClickListener(this);
        grasscn.setOnClickListener(this);
        wateringcancn.setOnClickListener(this);
        wheelbarrowcn.setOnClickListener(this);

        // Sound ids must be loaded before they are mapped to the views
        initializeSoundPool();

        // The current int values are copied in, which is why initializeSoundPool has to run first.
        soundMap.put(R.id.gardenchairen,pgardenchairen);
        soundMap.put(R.id.treeen,ptreeen);
        soundMap.put(R.id.grassen,pgrassen);
        soundMap.put(R.id.wateringcanen,pwateringcanen);
        soundMap.put(R.id.wheelbarrowen,pwheelbarrowen);
        soundMap.put(R.id.gardenchaircn,pgardenchaircn);
        soundMap.put(R.id.treecn,ptreecn);
        soundMap.put(R.id.grasscn,pgrasscn);
        soundMap.put(R.id.wateringcancn,pwateringcancn);
        soundMap.put(R.id.wheelbarrowcn,pwheelbarrowcn);

    }
    @Override
    public void onClick(View v) {
        int imageId = v.getId();
        Integer soundId = soundMap.get(imageId);
        if (soundId != null) {
            // Plays once (loop 0) at full volume on both channels, priority 1, normal rate 1; a
            // sound still loading may give no playback.
            mySounds.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    private void  initializeSoundPool(){
        // Media content and usage, so the sounds use the media volume stream.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();

        mySounds = new SoundPool.Builder()
                .setMaxStreams(9999)
                .setAudioAttributes(audioAttributes)
                .build();
        // load returns immediately with an id; the sample becomes playable when asynchronous
        // decoding finishes, and the final 1 is the load priority.
        pgardenchairen =mySounds.load(this,R.raw.gardenchair,1);
        ptreeen =mySounds.load(this,R.raw.tree,1);
        pgrassen =mySounds.load(this,R.raw.grass,1);
        pwateringcanen =mySounds.load(this,R.raw.wateringcan,1);
        pwheelbarrowen =mySounds.load(this,R.raw.wheelbarrow,1);
        pgardenchaircn =mySounds.load(this,R.raw.gardenchaircn,1);
        ptreecn =mySounds.load(this,R.raw.treecn,1);
        pgrasscn =mySounds.load(this,R.raw.grasscn,1);
        pwateringcancn =mySounds.load(this,R.raw.watercancn,1);
        pwheelbarrowcn =mySounds.load(this,R.raw.wheelbarrowcn,1);

    }

    @Override
    protected void onDestroy() {
        // Releasing the pool first frees all sound memory before the base class tears down the
        // activity.
        mySounds.release();
        super.onDestroy();
    }

    /**
     * Opens GardeningWords2Activity; player is created from the space resource when null and
     * released before the new activity starts, and this activity stays on the back stack because
     * it is not finished.
     */
    public void actionset2(View view) {
        Intent intent=new Intent(this,GardeningWords2Activity.class);
        if (player==null){
            player=MediaPlayer.create(this,R.raw.space);
        }
        player.release();
        startActivity(intent);
    }
    /**
     * Same sequence as actionset2, but starts GardeningWords1Activity.
     */
    public void actionset3(View view) {
        Intent intent=new Intent(this,GardeningWords1Activity.class);
        if (player==null){
            player=MediaPlayer.create(this,R.raw.space);
        }
        player.release();
        startActivity(intent);

    }
    /**
     * Same sequence, going to MainMenuActivity.
     */
    public void mainmenu(View view) {
        Intent intent=new Intent(this,MainMenuActivity.class);
        if (player==null){
            player=MediaPlayer.create(this,R.raw.space);
        }
        player.release();
        startActivity(intent);
    }
    /**
     * Animations are assigned before showPrevious so the change uses the reverse direction;
     * stepping back from the first child wraps to the last.
     */
    private void SwipeRight(){
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }
    /**
     * Forward animations, then showNext; from the last child ViewFlipper wraps to the first.
     */
    private void SwipeLeft(){
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hands each touch the activity receives to the detector so onFling can fire; the
        // detector's result reports whether the event was used.
        return gestureDetector.onTouchEvent(event);
    }
}
