/*
 * Each button tap starts the first set screen of one topic without finishing the menu, so the menu
 * stays beneath the opened set on the back stack; onCreate only sets the layout.
 */
package com.calbera.flashcards2v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen with one button per topic. Each button opens the first set of its topic.
 */
public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
    }

    /**
     * The View argument is ignored; each handler only builds an explicit intent for its screen and
     * starts it.
     */
    public void homewords(View view) {
        final Intent intent = new Intent(this, HomeWords1Activity.class);
        startActivity(intent);
    }
    public void campingwords(View view) {
        final Intent intent = new Intent(this, CampingWords1Activity.class);
        startActivity(intent);
    }
    public void gardeningwords(View view) {
        final Intent intent = new Intent(this, GardeningWords1Activity.class);
        startActivity(intent);
    }
}
