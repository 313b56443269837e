/*
 * Drives every set screen through Robolectric by the SCREENS table, which pairs each picture's
 * view id with the raw clip it should play and names the screens its two set buttons open. Each
 * test builds a fresh activity per table row with setup, which takes it to the resumed state, then
 * acts on it: clicks for sounds, synthetic touch streams through fling for card paging, text
 * lookups through tapOpensOnce for navigation, and a made-up inset set for padding. The screen's
 * SoundPool, whose shadow records plays, is reached through soundsOf by reflection. Before each
 * test the clip that set buttons open with MediaPlayer is registered so those taps can succeed.
 */
package com.calbera.flashcards2v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * The app as its users meet it: the launcher, then on each of the nine set screens the taps,
 * flings and buttons, through the activities that Robolectric builds from the manifest and
 * layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

    /** A set screen: its pictures' view ids each followed by its sound, and its two set buttons. */
    private static class Screen {
        /**
         * The screen class; it must implement View.OnClickListener and declare its own mySounds
         * field, because the tests cast the activity to the one and read the other by reflection.
         */
        final Class<? extends AppCompatActivity> type;
        /**
         * Flat pairs: an even index holds a picture's view id and the next odd index the raw clip
         * that picture must play, so four entries make one card with its en and cn picture.
         */
        final int[] sounds;
        /**
         * Text of the two set buttons as tapOpensOnce searches for it; each must match exactly one
         * view on its screen.
         */
        final String label2, label3;
        /**
         * The activities those two buttons must start, in the same order as the labels.
         */
        final Class<?> set2, set3;

        /**
         * Arguments alternate label and class per button, unlike the field order.
         */
        Screen(Class<? extends AppCompatActivity> type, int[] sounds,
                String label2, Class<?> set2, String label3, Class<?> set3) {
            this.type = type;
            this.sounds = sounds;
            this.label2 = label2;
            this.set2 = set2;
            this.label3 = label3;
            this.set3 = set3;
        }
    }

    /**
     * Nine rows, one per set screen; the Home and Gardening rows hold 20 entries, five cards, and
     * the Camping rows 16, four cards, which the flipper child count must match.
     */
    private static final Screen[] SCREENS = {
        new Screen(HomeWords1Activity.class, new int[] {
                R.id.beden, R.raw.bed, R.id.bedcn, R.raw.bedcn, R.id.chairen, R.raw.chair,
                R.id.chaircn, R.raw.chaircn, R.id.cookeren, R.raw.cooker, R.id.cookercn, R.raw.cookercn,
                R.id.sofaen, R.raw.safa, R.id.sofacn, R.raw.sofacn, R.id.tableen, R.raw.table,
                R.id.tablecn, R.raw.tablecn},
                "Set 2", HomeWords2Activity.class, "Set 3", HomeWords3Activity.class),
        new Screen(HomeWords2Activity.class, new int[] {
                R.id.entrancehallen, R.raw.entrancehall, R.id.entrancehallcn, R.raw.entrancehallcn,
                R.id.livingroomen, R.raw.livingroom, R.id.livingroomcn, R.raw.livingroomcn,
                R.id.dinningroomen, R.raw.dinningroom, R.id.dinningroomcn, R.raw.dinningroomcn,
                R.id.kitchenen, R.raw.kitchen, R.id.kitchencn, R.raw.kitchencn,
                R.id.bathroomen, R.raw.bathroom, R.id.bathroomcn, R.raw.bathroomcn},
                "Set 1", HomeWords1Activity.class, "Set 3", HomeWords3Activity.class),
        new Screen(HomeWords3Activity.class, new int[] {
                R.id.wardrobeen, R.raw.wardrobe, R.id.wardrobecn, R.raw.wardrobecn,
                R.id.fridgeen, R.raw.fridge, R.id.fridgecn, R.raw.fridgecn, R.id.lampen, R.raw.lamp,
                R.id.lampcn, R.raw.lampcn, R.id.mirroren, R.raw.mirror, R.id.mirrorcn, R.raw.mirrorcn,
                R.id.dooren, R.raw.door, R.id.doorcn, R.raw.doorcn},
                "Set 1", HomeWords1Activity.class, "Set 2", HomeWords2Activity.class),
        new Screen(CampingWords1Activity.class, new int[] {
                R.id.tenten, R.raw.tent, R.id.tentcn, R.raw.tentcn,
                R.id.sleepingbagen, R.raw.sleepingbag, R.id.sleepingbagcn, R.raw.sleepingbagcn,
                R.id.campfireen, R.raw.campfire, R.id.campfirecn, R.raw.campfirecn,
                R.id.rucksacken, R.raw.rucksack, R.id.rucksackcn, R.raw.rucksackcn},
                "Set 2", CampingWords2Activity.class, "Set 3", CampingWords3Activity.class),
        new Screen(CampingWords2Activity.class, new int[] {
                R.id.binocularsen, R.raw.binoculars, R.id.binocularscn, R.raw.binocularscn,
                R.id.torchen, R.raw.torch, R.id.torchcn, R.raw.torchcn,
                R.id.penknifeen, R.raw.penknife, R.id.penknifecn, R.raw.penknifecn,
                R.id.thermosen, R.raw.thermosflask, R.id.thermoscn, R.raw.thermosflaskcn},
                "Set 1", CampingWords1Activity.class, "Set 3", CampingWords3Activity.class),
        new Screen(CampingWords3Activity.class, new int[] {
                R.id.iceboxen, R.raw.iceboxa, R.id.iceboxcn, R.raw.iceboxcn,
                R.id.compassen, R.raw.compass, R.id.compasscn, R.raw.compasscn,
                R.id.mapen, R.raw.map, R.id.mapcn, R.raw.mapcn,
                R.id.bbqen, R.raw.barbeque, R.id.bbqcn, R.raw.bbqcn},
                "Set 1", CampingWords1Activity.class, "Set 2", CampingWords2Activity.class),
        new Screen(GardeningWords1Activity.class, new int[] {
                R.id.flowersen, R.raw.flowers, R.id.flowerscn, R.raw.flowerscn,
                R.id.spideren, R.raw.spider, R.id.spidercn, R.raw.spidercn,
                R.id.birdhouseen, R.raw.birdhouse, R.id.birdhousecn, R.raw.birdhousecn,
                R.id.flowerpoten, R.raw.flowerpot, R.id.flowerpotcn, R.raw.flowerpotcn,
                R.id.gforken, R.raw.gardenfork, R.id.gforkcn, R.raw.gardenforkcn},
                "Set 2", GardeningWords2Activity.class, "Set 3", GardeningWords3Activity.class),
        new Screen(GardeningWords2Activity.class, new int[] {
                R.id.gardenspadeen, R.raw.gardenspade, R.id.gardenspadecn, R.raw.gardenspadecn,
                R.id.gardenrakeen, R.raw.gardenrake, R.id.gardenrakecn, R.raw.gardenrakecn,
                R.id.lawnmoweren, R.raw.lawnmower, R.id.lawnmowercn, R.raw.lawnmowercn,
                R.id.gardensheden, R.raw.gardenshed, R.id.gardenshedcn, R.raw.gardenshedcn,
                R.id.gardengateen, R.raw.gardengate, R.id.gardengatecn, R.raw.gardengatecn},
                "Set 1", GardeningWords1Activity.class, "Set 3", GardeningWords3Activity.class),
        new Screen(GardeningWords3Activity.class, new int[] {
                R.id.gardenchairen, R.raw.gardenchair, R.id.gardenchaircn, R.raw.gardenchaircn,
                R.id.treeen, R.raw.tree, R.id.treecn, R.raw.treecn, R.id.grassen, R.raw.grass,
                R.id.grasscn, R.raw.grasscn, R.id.wateringcanen, R.raw.wateringcan,
                R.id.wateringcancn, R.raw.watercancn, R.id.wheelbarrowen, R.raw.wheelbarrow,
                R.id.wheelbarrowcn, R.raw.wheelbarrowcn},
                "Set 2", GardeningWords2Activity.class, "Set 1", GardeningWords1Activity.class),
    };

    /**
     * As a Before method it runs ahead of every test, so each test has the clip registered; the
     * MediaInfo gives a duration of 1000 and no preparation delay.
     */
    @Before
    public void registerSpaceSound() {
        // The set buttons open R.raw.space with MediaPlayer.create, which Robolectric answers
        // only for media it has been told of.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.space),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The launch intent comes from the manifest; each intent a topic button started is then used
     * to build its screen, so a topic screen that cannot set up from the real intent fails here.
     */
    @Test
    public void launcherIsTheMainMenuWhoseButtonsOpenEachTopicsFirstSet() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();

        Intent home = tapOpensOnce(menu, "Home", HomeWords1Activity.class);
        Intent camping = tapOpensOnce(menu, "Camping", CampingWords1Activity.class);
        Intent gardening = tapOpensOnce(menu, "Gardening", GardeningWords1Activity.class);
        Robolectric.buildActivity(HomeWords1Activity.class, home).setup();
        Robolectric.buildActivity(CampingWords1Activity.class, camping).setup();
        Robolectric.buildActivity(GardeningWords1Activity.class, gardening).setup();
    }

    /**
     * Every picture click must play exactly its own clip, and destroying the screen must release
     * its pool.
     */
    @Test
    public void eachPictureTapPlaysItsOwnSoundUntilTheScreenIsDestroyed() throws Exception {
        for (Screen screen : SCREENS) {
            ActivityController<? extends AppCompatActivity> controller =
                    Robolectric.buildActivity(screen.type).setup();
            Activity activity = controller.get();
            SoundPool sounds = soundsOf(activity);
            for (int i = 0; i < screen.sounds.length; i += 2) {
                // Clearing first makes each check see only this tap's play, so a picture that
                // plays an earlier picture's clip fails instead of passing on the old record.
                shadowOf(sounds).clearPlayed();
                // performClick returns true only when a click listener is attached, so an unwired
                // picture fails here before the sound check.
                assertTrue(activity.findViewById(screen.sounds[i]).performClick());
                // i / 2 numbers the picture from 0, e.g. i = 6 reports picture 3.
                assertTrue(screen.type.getSimpleName() + " picture " + i / 2,
                        shadowOf(sounds).wasResourcePlayed(screen.sounds[i + 1]));
            }
            controller.destroy();
            // PlayerBase's state 0 is AudioPlaybackConfiguration.PLAYER_STATE_RELEASED.
            assertEquals(screen.type.getSimpleName(), 0,
                    (int) ReflectionHelpers.getField(sounds, "mState"));
        }
    }

    /**
     * The flipper's id has no soundMap entry, so onClick must look it up, find nothing and play no
     * clip.
     */
    @Test
    public void clickFromAViewWithoutSoundPlaysNothing() throws Exception {
        for (Screen screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.type).setup().get();
            ((View.OnClickListener) activity).onClick(activity.findViewById(R.id.viewFlipper));
            // Odd indices are the clip resources, so this checks that none of the screen's clips
            // played.
            for (int i = 1; i < screen.sounds.length; i += 2) {
                assertFalse(shadowOf(soundsOf(activity)).wasResourcePlayed(screen.sounds[i]));
            }
        }
    }

    @Test
    public void flingLeftShowsTheNextCardAndRightThePrevious() {
        for (Screen screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.type).setup().get();
            ViewFlipper cards = activity.findViewById(R.id.viewFlipper);
            // Four entries per card, e.g. a 20-entry Home row gives 5 children.
            assertEquals(screen.sounds.length / 4, cards.getChildCount());
            // A -100 fling lifts at x=200, 100 pixels left of the start, which passes the 50
            // threshold and shows the next card, index 1.
            fling(activity, -100);
            assertEquals(screen.type.getSimpleName(), 1, cards.getDisplayedChild());
            // A +100 fling lifts at x=400 and shows the previous card, index 0 again.
            fling(activity, 100);
            assertEquals(screen.type.getSimpleName(), 0, cards.getDisplayedChild());
        }
    }

    @Test
    public void flingMustPassFiftyPixelsAndWrapsAround() {
        for (Screen screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.type).setup().get();
            ViewFlipper cards = activity.findViewById(R.id.viewFlipper);
            String name = screen.type.getSimpleName();
            // A 50-pixel move is not more than the 50 threshold, so each of these flings leaves
            // the first card in place.
            fling(activity, -50);
            fling(activity, 50);
            assertEquals(name, 0, cards.getDisplayedChild());
            // 51 to the right passes the threshold and shows the previous card, which from index 0
            // wraps to the last, e.g. index 4 on a five-card screen.
            fling(activity, 51);
            assertEquals(name, cards.getChildCount() - 1, cards.getDisplayedChild());
            // 51 to the left shows the next card, wrapping from the last back to index 0.
            fling(activity, -51);
            assertEquals(name, 0, cards.getDisplayedChild());
        }
    }

    /**
     * Each screen's two set buttons and its Main menu button must each start only their own
     * activity; these taps create and release the space clip registered before the test.
     */
    @Test
    public void eachButtonOpensItsScreenOnce() {
        for (Screen screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.type).setup().get();
            tapOpensOnce(activity, screen.label2, screen.set2);
            tapOpensOnce(activity, screen.label3, screen.set3);
            tapOpensOnce(activity, "Main menu", MainMenuActivity.class);
        }
    }

    @Test
    public void eachScreenShowsItsIconBannerAndPadsForTheSystemBars() {
        for (Screen screen : SCREENS) {
            AppCompatActivity activity = Robolectric.buildActivity(screen.type).setup().get();
            ActionBar bar = activity.getSupportActionBar();
            // setDisplayShowHomeEnabled(true) in onCreate sets this DISPLAY_SHOW_HOME bit.
            assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
            assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

            View root = activity.findViewById(R.id.main);
            // Insets of 1, 2, 3 and 4 are left, top, right and bottom and all differ, so a
            // listener that swapped two sides would fail one of the four checks.
            ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
            assertEquals(1, root.getPaddingLeft());
            assertEquals(2, root.getPaddingTop());
            assertEquals(3, root.getPaddingRight());
            assertEquals(4, root.getPaddingBottom());
        }
    }

    /** Taps the button labelled so; it must start the given screen and nothing else. */
    private static Intent tapOpensOnce(Activity activity, String label, Class<?> expected) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, so the
        // count check also fails when the label is part of a second view's text.
        activity.getWindow().getDecorView()
                .findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(activity.getClass().getSimpleName() + " " + label, 1, found.size());
        found.get(0).performClick();
        // Each call takes its recorded start off the queue, so the null check below proves the tap
        // started nothing else, and the next tapOpensOnce on the same activity begins with nothing
        // pending.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getSimpleName() + " " + label,
                expected.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        return started;
    }

    private static SoundPool soundsOf(Activity activity) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so each screen
        // must declare mySounds itself; the field is package-private and this test shares its
        // package, so get succeeds without setAccessible.
        return (SoundPool) activity.getClass().getDeclaredField("mySounds").get(activity);
    }

    /** Touches down at x=300 and lifts dx pixels away within 20 ms, fast enough to fling. */
    private static void fling(Activity activity, float dx) {
        // All three events share down time t and keep y at 300, so the motion is purely
        // horizontal; a lift 20 ms after the touch gives about dx / 0.02 pixels a second, e.g.
        // 5000 for dx = 100.
        long t = SystemClock.uptimeMillis();
        // Calling the activity's onTouchEvent directly bypasses the view tree, so no picture can
        // consume these events before the gesture detector sees them.
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
    }
}
