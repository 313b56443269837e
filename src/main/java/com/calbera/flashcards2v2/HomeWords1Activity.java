/*
 * Shows a swipeable set of cards in which each of ten tapped images plays its own sound clip, with
 * a banner ad and handlers that open other word sets or the main menu. onCreate wires the layout,
 * loads four flip animations and ten clips into one SoundPool, then fills soundMap from view id to
 * sound id, which onClick reads on every tap. Horizontal flings pass through gestureDetector to
 * SwipeLeft or SwipeRight, which set the matching animation pair and move the ViewFlipper.
 * onDestroy releases the SoundPool.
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

public class HomeWords1Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * showNext and showPrevious move through this flipper's child views, so each child is one card
     * page.
     */
    ViewFlipper viewFlipper;
    /**
     * SwipeLeft sets the forward pair and SwipeRight the backward pair before every flip, so the
     * flipper always animates in the direction of the last swipe.
     */
    Animation animFlipInForeward,animFlipOutForeward;
    Animation animFlipInBackward,animFlipOutBackward;

    SoundPool mySounds;
    ImageView beden,chairen,cookeren,sofaen,tableen,bedcn,chaircn,cookercn,sofacn,tablecn;
    /**
     * SoundPool sound ids returned by load in initializeSoundPool; each stays 0 until that method
     * runs.
     */
    int pbeden,pchairen,pcookeren,psofaen,ptableen,pbedcn,pchaircn,pcookercn,psofacn,ptablecn;
    MediaPlayer player;

    /**
     * Maps a clicked view's resource id to its SoundPool sound id; the values are copies of the
     * int fields taken when put runs, so later changes to those fields do not reach the map.
     */
    private final Map<Integer, Integer> soundMap = new HashMap<>();

    // Adding banner
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_home_words1);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by their
        // insets; returning the insets unchanged lets child views see them as well.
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

        // The ad request is built and loaded straight after initialize is started, without waiting
        // for its empty completion callback.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Swipe
        viewFlipper = findViewById(R.id.viewFlipper);

        // Each animation is loaded once here and reused on every swipe.
        animFlipInForeward = AnimationUtils.loadAnimation(this,R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(this,R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(this,R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this,R.anim.flipout_reverse);

        sofaen= findViewById(R.id.sofaen);
        beden= findViewById(R.id.beden);
        cookeren= findViewById(R.id.cookeren);
        tableen= findViewById(R.id.tableen);
        chairen= findViewById(R.id.chairen);


        sofacn= findViewById(R.id.sofacn);
        bedcn= findViewById(R.id.bedcn);
        cookercn= findViewById(R.id.cookercn);
        tablecn= findViewById(R.id.tablecn);
        chaircn= findViewById(R.id.chaircn);

        sofaen.setOnClickListener(this);
        beden.setOnClickListener(this);
        cookeren.setOnClickListener(this);
        tableen.setOnClickListener(this);
        chairen.setOnClickListener(this);


        sofacn.setOnClickListener(this);
        bedcn.setOnClickListener(this);
        cookercn.setOnClickListener(this);
        tablecn.setOnClickListener(this);
        chaircn.setOnClickListener(this);

        // Sound ids must be loaded before they are mapped to the views
        initializeSoundPool();

        // Each p field is read at this point, so if initializeSoundPool ran later every entry
        // would hold 0.
        soundMap.put(R.id.sofaen, psofaen);
        soundMap.put(R.id.beden, pbeden);
        soundMap.put(R.id.cookeren, pcookeren);
        soundMap.put(R.id.tableen, ptableen);
        soundMap.put(R.id.chairen, pchairen);

        soundMap.put(R.id.sofacn, psofacn);
        soundMap.put(R.id.bedcn, pbedcn);
        soundMap.put(R.id.cookercn, pcookercn);
        soundMap.put(R.id.tablecn, ptablecn);
        soundMap.put(R.id.chaircn, pchaircn);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A view that is not a key yields null and plays nothing.
        Integer soundId = soundMap.get(viewId);
        if (soundId != null) {
            // Full left and right volume, priority 1, no looping (0) and normal playback rate (1).
            mySounds.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    private void initializeSoundPool() {

        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(9999);

        mySounds = builder.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes
                .CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()).build();

        // load returns an id at once while the clip is decoded in the background; that id is what
        // soundMap stores and play takes.
        psofaen =mySounds.load(this,R.raw.safa,1);
        pbeden =mySounds.load(this,R.raw.bed,1);
        pcookeren =mySounds.load(this,R.raw.cooker,1);
        ptableen =mySounds.load(this,R.raw.table,1);
        pchairen =mySounds.load(this,R.raw.chair,1);

        psofacn =mySounds.load(this,R.raw.sofacn,1);
        pbedcn =mySounds.load(this,R.raw.bedcn,1);
        pcookercn =mySounds.load(this,R.raw.cookercn,1);
        ptablecn =mySounds.load(this,R.raw.tablecn,1);
        pchaircn =mySounds.load(this,R.raw.chaircn,1);

    }

    @Override
    protected void onDestroy() {
        // Frees the pool and its loaded clips; after this mySounds can no longer play.
        mySounds.release();
        super.onDestroy();
    }
    /**
     * Public with a single View parameter, the form a layout onClick attribute calls; releases
     * player, then starts HomeWords2Activity.
     */
    public void actionset2(View view) {
        final Intent intent = new Intent(this, HomeWords2Activity.class);
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.space);

        }
        player.release();
        startActivity(intent);
    }
    /**
     * Same steps as actionset2, but opens HomeWords3Activity.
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
     * Same steps, opening MainMenuActivity.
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
            // Threshold in pixels on the x distance between the fling's first event e1 and its
            // last e2, with velocity ignored. Example: down at x=300, up at x=220 gives 80 > 50,
            // so SwipeLeft shows the next card; a 30-pixel move either way changes nothing but
            // still returns true.
            float sensitvity = 50;
            if ((e1.getX() - e2.getX()) > sensitvity) {
                SwipeLeft();
            }else if ((e2.getX() - e1.getX()) > sensitvity) {
                SwipeRight();
            }
            return true;

        }
    };

    /**
     * A rightward swipe goes back a page using the reverse animations.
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

    /**
     * Field initializers run in textual order, so this line must stay below
     * simpleOnGestureListener or the detector would get null.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

    /**
     * Receives only touch events that no child view consumed and returns whatever the detector
     * reports.
     */
    public boolean onTouchEvent(MotionEvent event) {return gestureDetector.onTouchEvent(event);
    }
}
