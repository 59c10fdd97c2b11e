package net.belbetec.lib.gateway.content;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import net.belbetec.lib.gateway.CallBack;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the media file a VAST answer names. It takes http and https URIs only, so another
 * content gateway may serve the rest.
 */
public class VastVideoContentGateway implements GatewayContent {

    private final OkHttpClient httpClient;

    public VastVideoContentGateway(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * The body stream goes to result.onSuccess on OkHttp's callback thread; whoever reads it closes
     * it, which releases the connection. A failed call or a non-2xx answer goes to onError.
     */
    @Override
    public boolean getContent(Uri uri, CallBack<InputStream> result) {
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        httpClient.newCall(new Request.Builder().url(uri.toString()).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        result.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            response.close();
                            result.onError(new IOException("Media download failed -> " + response.code()));
                            return;
                        }
                        result.onSuccess(body.byteStream());
                    }
                });
        return true;
    }
}
