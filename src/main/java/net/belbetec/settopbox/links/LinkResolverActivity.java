/*
 * Handles incoming VIEW intents: it logs the data URI and closes at once when the URI scheme
 * equals the links_base_scheme string resource. returnTokenAndExit builds a VIEW intent on the
 * given scheme with the token as the "ac" query parameter, starts it, and always finishes. onError
 * runs that path with a null token.
 */
package net.belbetec.settopbox.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;

public class LinkResolverActivity extends Activity {

    private static final String TAG = "LinkResolverActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        Intent intent = getIntent();
        // Intents with any other action skip this block, and the activity stays open.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String dataString = intent.getDataString();
            Uri uri = Uri.parse(dataString);
            Logger.debug(TAG, "ACTION_VIEW: " + dataString);
            if (getString(R.string.links_base_scheme).equals(uri.getScheme())) {
                finish();
            }
        }
    }

    private void returnTokenAndExit(String scheme, String accessToken) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String uriString = scheme + "://setfungustoken/belbetec/?ac=" + accessToken;
        // the access token is kept out of the log
        Logger.debug(TAG, "onSuccess: " + scheme + "://setfungustoken/belbetec/");
        intent.setData(Uri.parse(uriString));
        // Any failure to start the target activity, such as no app handling the scheme, is printed
        // rather than thrown. This lets finish() still run.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    public void onError(String scheme) {
        returnTokenAndExit(scheme, null);
    }
}
