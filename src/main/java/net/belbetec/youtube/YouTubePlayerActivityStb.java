package net.belbetec.youtube;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * Hands a YouTube video over to the app of the device that views its link (the YouTube app or a
 * browser), then closes. No YouTube SDK is used; the API key is kept with the request for a
 * player that needs one.
 */
public class YouTubePlayerActivityStb extends Activity {

    private static final String TAG = "YouTubePlayerActivityStb";

    public static final String EXTRA_VIDEO_LINK = "extra_video_link";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_API_KEY = "extra_api_key";

    /**
     * Starts the hand-off. The context may be an Application, so the activity gets a task of its
     * own.
     */
    public static void open(Context context, String videoLink, String title, String apiKey) {
        Intent intent = new Intent(context, YouTubePlayerActivityStb.class);
        intent.putExtra(EXTRA_VIDEO_LINK, videoLink);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_API_KEY, apiKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra(EXTRA_VIDEO_LINK);
        if (link != null) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            view.putExtra(Intent.EXTRA_TITLE, getIntent().getStringExtra(EXTRA_TITLE));
            try {
                startActivity(view);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No app plays " + link, e);
                Toast.makeText(this, link, Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }
}
