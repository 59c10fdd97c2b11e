/*
 * Same flow as the optional upgrade screen, for a mandatory one: update returns RESULT_OK with the
 * launching intent's store URL extra carried over when present, exit returns RESULT_CANCELED, and
 * each button finishes the activity.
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

public class UpgradeRequiredActivity extends FragmentActivity {

    private Button updateButton;

    private Button exitButton;

    public int getLayoutResource() {
        return R.layout.activity_upgrade_required;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        updateButton = findViewById(R.id.updateButton);
        updateButton.setOnClickListener(view -> {
            Intent result = new Intent();

            // Without the extra on the launching intent, the OK result carries an empty intent.
            if (getIntent().hasExtra(MainActivity.UPGRADE_STORE_URL_EXTRA)) {
                result.putExtra(MainActivity.UPGRADE_STORE_URL_EXTRA,
                        getIntent().getStringExtra(MainActivity.UPGRADE_STORE_URL_EXTRA));
            }

            setResult(RESULT_OK, result);
            finish();
        });

        exitButton = findViewById(R.id.exitButton);
        exitButton.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart so the update button holds focus again whenever the activity comes
        // back into view.
        updateButton.requestFocus();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context so its interceptors apply to views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
