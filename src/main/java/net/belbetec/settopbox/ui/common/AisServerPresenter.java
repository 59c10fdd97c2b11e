/*
 * Presenter base that builds a Retrofit instance for the login server and exposes an AisServerAPI
 * proxy to subclasses. The base URL comes from a string resource, the HTTP client from
 * RequestSSLHandler, and JSON bodies go through Gson.
 */
package net.belbetec.settopbox.ui.common;

import android.content.Context;

import androidx.annotation.NonNull;

import net.belbetec.core.server.AisServerAPI;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.login.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AisServerPresenter extends BasePresenter {

    private static final String TAG = "AisServerPresenter";

    protected final Context context;

    protected AisServerAPI serverApi;
    protected Retrofit retrofit;

    public AisServerPresenter(@NonNull final Context context) {
        this.context = context;

        try {
            // Retrofit's baseUrl throws IllegalArgumentException for a URL it cannot parse or one
            // whose path lacks a trailing slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getResources().getString(R.string.ais_login_server))
                    .client(RequestSSLHandler.getInstance().getNewOkhttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        serverApi = retrofit.create(AisServerAPI.class);
    }

}
