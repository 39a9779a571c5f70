/*
 * Adds no state. The override only calls the superclass, so every screen keeps AppCompatActivity's
 * result dispatch.
 */
package app.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. onActivityResult is public so that setting items in other packages can
 * make their screen handle a result.
 */
public abstract class ActivityContext extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
