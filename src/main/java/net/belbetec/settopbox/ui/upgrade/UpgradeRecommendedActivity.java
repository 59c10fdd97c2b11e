/*
 * Offers an optional upgrade and returns the choice to the caller as an activity result: update
 * gives RESULT_OK with the store URL extra passed on from the launching intent, continue gives
 * RESULT_CANCELED, and both finish at once.
 */
package net.belbetec.settopbox.ui.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.main.MainActivity;

public class UpgradeRecommendedActivity extends FragmentActivity {

    private Button updateButton;

    private Button continueButton;

    public int getLayoutResource() {
        return R.layout.activity_upgrade_recommended;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        updateButton = findViewById(R.id.updateButton);
        updateButton.setOnClickListener(view -> {
            Intent result = new Intent();

            // Copied only when the caller supplied it; otherwise the result intent is empty.
            if (getIntent().hasExtra(MainActivity.UPGRADE_STORE_URL_EXTRA)) {
                result.putExtra(MainActivity.UPGRADE_STORE_URL_EXTRA,
                        getIntent().getStringExtra(MainActivity.UPGRADE_STORE_URL_EXTRA));
            }

            setResult(RESULT_OK, result);
            finish();
        });

        continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart, not onCreate, so the update button regains focus each time the activity
        // becomes visible.
        updateButton.requestFocus();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors act on views inflated
        // here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
