/*
 * Retrofit declarations for two endpoints. A profile GET takes the client and command ids as query
 * parameters, and a B2C login POST sends the request as the body with a caller-chosen Content-Type
 * header. Each returns an unexecuted Call.
 */
package net.belbetec.core.server;

import net.belbetec.api.request.Login.LoginByB2CRequest;
import net.belbetec.api.response.Login.LoginByB2cResponse;
import net.belbetec.api.response.Login.LoginProfileResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AisServerAPI {

    @GET("/users/profile")
    Call<LoginProfileResponse> stbLoginProfile(
            @Query("clientId") String clientId,
            @Query("commandId") String commandId);

    @POST("/stbLoginByB2C")
    Call<LoginByB2cResponse> stbLoginByB2c(
            @Body LoginByB2CRequest loginByB2CRequest,
            @Header("Content-Type") String contentType);
}
