/*
 * Robolectric tests for the Submachine screen, each run on a fresh instance opened from the app's
 * launch intent. They check that the launch intent resolves to Submachine, that the banner shows
 * its placeholder text and that every image has a drawable. They also check that each tap plays
 * its own raw clip through the activity's ses player and releases the player before it. Back must
 * release the playing clip and finish the screen, recreation must release it, and other keys must
 * change nothing.
 */
package com.pelrivel.pubg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SubmachineTest {

    /** Each image and the clip that a tap on it must play, as written in onCreate. */
    private static final int[][] CLIPS = {
        {R.id.vectors, R.raw.vector_sup}, {R.id.vectoro, R.raw.vector_auto}, {R.id.vectort, R.raw.vector_single},
        {R.id.uzit, R.raw.uzi_single}, {R.id.uzio, R.raw.uzi_auto}, {R.id.uzis, R.raw.uzi_sup},
        {R.id.umpt, R.raw.ump_single}, {R.id.umpo, R.raw.ump_auto}, {R.id.umps, R.raw.ump_sup},
        {R.id.tomt, R.raw.tommygun_single}, {R.id.tomo, R.raw.tommygun_auto}, {R.id.toms, R.raw.tommygun_sup},
        {R.id.ppt, R.raw.bizon_single}, {R.id.ppo, R.raw.bizon_auto}, {R.id.pps, R.raw.bizon_sup},
        {R.id.mptek, R.raw.mpktek}, {R.id.mpoto, R.raw.mpkoto}, {R.id.mpsus, R.raw.mpksus},
    };

    private Intent launch;
    private ActivityController<Submachine> controller;
    private Submachine activity;

    @Before
    public void openFromLauncher() {
        // Robolectric's device stand-in plays any clip it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() carries the activity through create, start and resume, so its views exist and
        // the banner has been filled before any test runs.
        controller = Robolectric.buildActivity(Submachine.class, launch).setup();
        activity = controller.get();
    }

    @Test
    public void launcherOpensTheScreenWithBannerAndImages() {
        assertEquals(Submachine.class.getName(), launch.getComponent().getClassName());
        // "Ad" is the text AdView.loadAd writes, so this shows the screen requested an ad while it
        // was being set up.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        for (int[] clip : CLIPS) {
            assertNotNull(((ImageView) activity.findViewById(clip[0])).getDrawable());
        }
    }

    @Test
    public void eachTapPlaysItsOwnClipAndReleasesThePreviousOne() {
        MediaPlayer previous = null;
        for (int[] clip : CLIPS) {
            activity.findViewById(clip[0]).performClick();
            // ses is read again after every click because each tap replaces the player.
            ShadowMediaPlayer player = shadowOf(activity.ses);
            // The expected source is the app's package plus the numeric raw id, so the vector_sup
            // row expects that clip's id after the package name.
            assertEquals(DataSource.toDataSource("android.resource://com.pelrivel.pubg/" + clip[1]),
                    player.getDataSource());
            assertEquals(State.STARTED, player.getState());
            if (previous != null) {
                // END is the state a shadow player reaches after release().
                assertEquals(State.END, shadowOf(previous).getState());
            }
            previous = activity.ses;
        }
    }

    @Test
    public void backReleasesThePlayingClipAndClosesTheScreen() {
        activity.findViewById(R.id.uzio).performClick();
        MediaPlayer playing = activity.ses;
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(State.END, shadowOf(playing).getState());
        // The activity clears ses once it has released the player.
        assertNull(activity.ses);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotatingReleasesThePlayingClip() {
        activity.findViewById(R.id.umpo).performClick();
        MediaPlayer playing = activity.ses;
        // recreate() destroys the old instance; the player captured above belongs to it, so its
        // release is checked there.
        controller.recreate();
        assertEquals(State.END, shadowOf(playing).getState());
    }

    @Test
    public void backWithNothingPlayingJustCloses() {
        // No tap has happened, so back must finish the screen even though no player exists.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherKeysLeaveTheClipPlaying() {
        activity.findViewById(R.id.pps).performClick();
        press(KeyEvent.KEYCODE_A);
        assertEquals(State.STARTED, shadowOf(activity.ses).getState());
        assertFalse(activity.isFinishing());
    }

    /**
     * Sends a full down-then-up pair, so the test passes whichever of the two events the activity
     * acts on.
     */
    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
