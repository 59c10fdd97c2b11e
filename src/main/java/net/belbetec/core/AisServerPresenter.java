/*
 * Builds a Retrofit client for the AIS login server and the AisServerAPI proxy that subclasses use
 * for their calls. The base URL comes from a string resource, the HTTP client comes from
 * RequestSSLHandler's singleton, and Gson converts JSON bodies. Both fields are set once, in the
 * constructor, so serverApi is ready as soon as a subclass constructor returns.
 */
package net.belbetec.core;

import android.content.Context;

import net.belbetec.core.server.AisServerAPI;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.login.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class AisServerPresenter extends BasePresenter {

    private static final String TAG = "AisServerPresenter";

    protected AisServerAPI serverApi;
    protected Retrofit retrofit;

    protected final Context context;

    public AisServerPresenter(Context context) {
        this.context = context;
        try {
            retrofit = new Retrofit
                    .Builder()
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
