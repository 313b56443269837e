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
 * Second camping flashcard screen with four words, each shown as an EN and a CN image. A tap plays
 * the word's sound and a fling moves between cards.
 */
public class CampingWords2Activity extends AppCompatActivity implements View.OnClickListener {

    AdView mAdView;

    Animation animFlipInForeward, animFlipOutForeward, animFlipInBackward, animFlipOutBackward;
    ViewFlipper viewFlipper;
    ImageView binocularsen, torchen, penknifeen, thermosflasken;
    ImageView binocularscn, torchcn, penknifecn, thermosflaskcn;

    //The SoundPool variable
    SoundPool mySounds;
    //Variables to refer to each of the ids for the sounds
    int pbinocularsen;
    /**
     * Each of these is 0 until initializeSoundPool stores the id SoundPool.load returns.
     */
    int ptorchen;
    int pbinocularscn;
    int ptorchcn;
    int ppenknifeen;
    int ppenknifecn;
    int pthermosflasken;
    int pthermosflaskcn;

    //To store the association between each sound and its id
    private final Map<Integer, Integer> soundMap =  new HashMap<>();

    MediaPlayer player;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_camping_words2);
        // The root is padded by the system bar insets because EdgeToEdge draws the layout under
        // them. The insets are returned unchanged so children still receive them.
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

        viewFlipper = findViewById(R.id.viewFlipper);
        animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(this, R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

        //Assigning each of the EN and CN image IDs to variables
        binocularsen = findViewById(R.id.binocularsen);
        torchen = findViewById(R.id.torchen);
        penknifeen = findViewById(R.id.penknifeen);
        // The thermos flask fields are bound to R.id.thermosen and R.id.thermoscn. The soundMap
        // keys below must use those same view ids, not the field names.
        thermosflasken = findViewById(R.id.thermosen);

        binocularscn = findViewById(R.id.binocularscn);
        torchcn = findViewById(R.id.torchcn);
        penknifecn = findViewById(R.id.penknifecn);
        thermosflaskcn = findViewById(R.id.thermoscn);

        //Registering each of these views so that they can be used within the implemented method onClick
        binocularsen.setOnClickListener(this);
        torchen.setOnClickListener(this);
        penknifeen.setOnClickListener(this);
        thermosflasken.setOnClickListener(this);

        binocularscn.setOnClickListener(this);
        torchcn.setOnClickListener(this);
        penknifecn.setOnClickListener(this);
        thermosflaskcn.setOnClickListener(this);

        //Time to initialize the SoundPool and SoundPool Variables (stored in the hashmap below)
        initializeSoundPool();

        // This runs after initializeSoundPool so the stored values are real load ids rather than
        // the fields' initial 0.
        soundMap.put(R.id.binocularsen, pbinocularsen);
        soundMap.put(R.id.torchen, ptorchen);
        soundMap.put(R.id.penknifeen, ppenknifeen);
        // Keyed by R.id.thermosen to match the view registered above; a key of any other id would
        // leave that image silent.
        soundMap.put(R.id.thermosen, pthermosflasken);

        soundMap.put(R.id.binocularscn, pbinocularscn);
        soundMap.put(R.id.torchcn, ptorchcn);
        soundMap.put(R.id.penknifecn, ppenknifecn);
        soundMap.put(R.id.thermoscn, pthermosflaskcn);
    }

    //Method that is implemented by "OnClick" when clicked
    public void onClick(View view) {

        int id = view.getId();
        // A view with no entry yields null, and the click is ignored.
        Integer soundId = soundMap.get(id);
        if (soundId != null) {
            // Volume 1 on both channels, priority 1, loop 0 so the clip plays once, and rate 1 for
            // normal speed.
            mySounds.play(soundId, 1, 1, 1, 0, 1);
        }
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
        this.pbinocularsen = mySounds.load(this, R.raw.binoculars, 1);
        this.pbinocularscn = mySounds.load(this, R.raw.binocularscn, 1);
        this.ptorchen = mySounds.load(this, R.raw.torch, 1);
        this.ptorchcn = mySounds.load(this, R.raw.torchcn, 1);
        this.ppenknifeen = mySounds.load(this, R.raw.penknife, 1);
        this.ppenknifecn = mySounds.load(this, R.raw.penknifecn, 1);
        this.pthermosflasken = mySounds.load(this, R.raw.thermosflask, 1);
        this.pthermosflaskcn = mySounds.load(this, R.raw.thermosflaskcn, 1);
    }

    @Override
    protected void onDestroy() {
        mySounds.release();
        super.onDestroy();
    }

    //Method for the first button
    public void actionset2(View view) {

        // On this screen the actionset2 handler opens CampingWords1Activity, so handler names do
        // not match the screen they open.
        Intent intent = new Intent(this, CampingWords1Activity.class);
        // if no player has been created yet, create it
        if (player == null)
        {
            player = MediaPlayer.create(this, R.raw.space);
        }
        player.release();
        startActivity(intent);
    }

    //Method for the second button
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

    //Method for the Main button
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

    //Method to enable swipe right and do next actions (Animation & Action)
    private void SwipeRight() {

        // The backward animations must be set before showPrevious, since the flipper uses the
        // animations current at the moment it switches.
        viewFlipper.setInAnimation(animFlipInBackward);
        viewFlipper.setOutAnimation(animFlipOutBackward);
        viewFlipper.showPrevious();
    }

    //Method to enable swipe left and do next actions (Animation & Action)
    private void SwipeLeft() {
        viewFlipper.setInAnimation(animFlipInForeward);
        viewFlipper.setOutAnimation(animFlipOutForeward);
        viewFlipper.showNext();
    }

    //Algorithm to detect whether to enable swipeleft or right events
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float v, float v1) {

            // A fling needs more than 50 pixels of horizontal travel. Moving left from x=400 to
            // x=320 (80) shows the next card, while exactly 50 pixels either way changes nothing.
            if (e1.getX() - e2.getX() > 50) {
                SwipeLeft();
            } else if (e2.getX() - e1.getX() > 50){
                SwipeRight();
            }
            // True is returned for every fling, including ones below the threshold.
            return true;
        }
    };

    //Gesture detector for the swiping actions
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

    //Returns a value that indicates whether the system has consumed the event
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        // Receives only touch events that no child view consumed.
        return gestureDetector.onTouchEvent(event);
    }
}
