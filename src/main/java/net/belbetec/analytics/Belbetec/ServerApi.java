/*
 * Retrofit declarations for the analytics server. Both POSTs take a prebuilt JSON string body and
 * an explicit Content-Type header. "." targets the base URL itself, and "/info" resolves from the
 * host root, not the base path.
 */
package net.belbetec.analytics.Belbetec;

import net.belbetec.analytics.Belbetec.response.InfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ServerApi {

    @POST(".")
    Call<String> sendSingle(
            @Body String event,
            @Header("Content-Type") String header
    );

    @POST("event/list/")
    Call<String> sendArray(
            @Body String event,
            @Header("Content-Type") String header
    );

    @GET("/info")
    Call<InfoResponse> getInfo();


}
