/*
 * Shows a screen of weapon images under a banner ad, and tapping an image plays its sound clip
 * from the app's raw resources. All eighteen click listeners share one MediaPlayer field, so at
 * most one clip is held at a time. Every listener first calls durdur to stop and free the current
 * player, then creates and starts a new one. The Back key and onDestroy call the same durdur, so
 * the sound stops when the screen is left.
 */
package com.pelrivel.pubg;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Submachine extends AppCompatActivity {


    /**
     * Captured as the activity itself because `this` inside the anonymous listeners below would be
     * the listener, and MediaPlayer.create needs a Context.
     */
    Context context = this;
    /**
     * The one player in use; it is null before the first tap and after each durdur call, and every
     * listener replaces it.
     */
    MediaPlayer ses;

    /**
     * Each of these views is bound in onCreate and starts exactly one raw clip when tapped, for
     * example vectors plays vector_sup.
     */
    ImageView mptek;
    ImageView mpoto;
    ImageView mpsus;
    ImageView pps;
    ImageView ppo;
    ImageView ppt;
    ImageView toms;
    ImageView tomo;
    ImageView tomt;
    ImageView umps;
    ImageView umpo;
    ImageView umpt;
    ImageView uzit;
    ImageView uzio;
    ImageView uzis;
    ImageView vectors;
    ImageView vectoro;
    ImageView vectort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below; without the inflated layout those lookups
        // would find no views.
        setContentView(R.layout.activity_submachine);
        // Builds a default request and loads the banner placed in the layout; the ad does not
        // affect the sound handling.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The lookup order does not matter, but every field must be set here before its listener
        // is attached, or setOnClickListener would be called on null.
        vectort = findViewById(R.id.vectort);
        vectoro = findViewById(R.id.vectoro);
        vectors = findViewById(R.id.vectors);
        uzit = findViewById(R.id.uzit);
        uzio = findViewById(R.id.uzio);
        uzis = findViewById(R.id.uzis);
        umpt = findViewById(R.id.umpt);
        umpo = findViewById(R.id.umpo);
        umps = findViewById(R.id.umps);
        tomt = findViewById(R.id.tomt);
        tomo = findViewById(R.id.tomo);
        toms = findViewById(R.id.toms);
        ppt = findViewById(R.id.ppt);
        ppo = findViewById(R.id.ppo);
        pps = findViewById(R.id.pps);
        mptek = findViewById(R.id.mptek);
        mpoto = findViewById(R.id.mpoto);
        mpsus = findViewById(R.id.mpsus);


        // Every listener follows the same order: durdur, then create, then start. Without durdur
        // first, the old player would keep playing over the new one and would no longer be
        // referenced, so it could never be released. Tapping the same image twice restarts its
        // clip from the beginning, because the first player is freed and a fresh one is created.
        vectors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                // create builds a player that is already prepared, so start can follow at once
                // with no prepare call.
                ses = MediaPlayer.create(context, R.raw.vector_sup);
                ses.start();
            }

        });
        vectoro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.vector_auto);
                ses.start();
            }

        });
        vectort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.vector_single);
                ses.start();
            }

        });
        uzit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.uzi_single);
                ses.start();
            }

        });
        uzio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.uzi_auto);
                ses.start();
            }

        });
        uzis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.uzi_sup);
                ses.start();
            }

        });
        umpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.ump_single);
                ses.start();
            }

        });
        umpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.ump_auto);
                ses.start();
            }

        });
        umps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.ump_sup);
                ses.start();
            }

        });
        tomt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.tommygun_single);
                ses.start();
            }

        });
        tomo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.tommygun_auto);
                ses.start();
            }

        });
        toms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.tommygun_sup);
                ses.start();
            }

        });
        ppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.bizon_single);
                ses.start();
            }

        });
        ppo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.bizon_auto);
                ses.start();
            }

        });
        pps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.bizon_sup);
                ses.start();
            }

        });
        mptek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.mpktek);
                ses.start();
            }

        });
        mpoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.mpkoto);
                ses.start();
            }

        });
        mpsus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durdur();
                ses = MediaPlayer.create(context, R.raw.mpksus);
                ses.start();
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops the clip before the default Back handling closes the screen, so sound does not
        // outlive it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            durdur();

        }
        // Passing every key, Back included, to the superclass keeps normal navigation; this method
        // only adds the stop.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The screen also goes without Back, as on rotation; its clip stops and is freed with it.
        durdur();
        super.onDestroy();
    }

    /**
     * Safe to call more than once in a row. After Back it runs again from onDestroy, and the null
     * check makes that second call do nothing.
     */
    private void durdur() {
        if (ses != null) {
            // The player is stopped first, then its resources are released.
            ses.stop();
            ses.release();
            // Clearing the field marks that nothing is loaded, so the next durdur skips the stop
            // and release calls on a freed player.
            ses = null;
        }
    }

}
