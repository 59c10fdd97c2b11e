/*
 * Shows a fixed screen from the activity_wrong_device layout; the back key is swallowed, so the
 * activity cannot be left by pressing back.
 */
package net.belbetec.settopbox.ui.wrong_device;

import android.app.Activity;
import android.os.Bundle;

import net.belbetec.settopbox.R;

public class WrongDeviceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_device);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}
