/*
 * Sends JSON-RPC requests by HTTP POST and turns the parsed result into a map, recovering from
 * session errors and retrying failures that may pass. The public webServiceCallExecution loops
 * over a private single attempt. That attempt returns a result map, null, a shared sentinel that
 * asks for a fresh attempt after a session was created, or a map holding a RequestContext for a
 * retry after backoff. Threads share sessionErrorCount and the sessionCreate lock. The first
 * thread to hit a session error creates the session inside the lock, while the others wait and
 * then send again. Subclasses shape requests through createCredentials, createDescriptor and
 * requestNeedsValidSessionId.
 */
package com.elveto.cmsdkCore.managers;

import android.content.Context;
import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.comm.RequestContextFactory;
import com.elveto.cmsdkCore.managers.comm.SessionManager;
import com.elveto.cmsdkCore.util.JSONParserUtil;
import com.elveto.cmsdkCore.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationManager
{
  private static final String TAG = "CommunicationManager";
  
  public static final String RESULT_ITEMS         = "result_items";
  /**
   * Codes are matched as strings against the code field of the response's result, mostly
   * case-insensitively.
   */
  public static final String SUCCESS_CODE         = "200";
  public static final String SESSION_ERROR_CODE   = "503";
  public static final String GENERAL_ERROR_CODE   = "500";
  public static final String SESSION_CREATE_ERROR = "504";
  public static final String TAG_INVALID_KEY      = "226";
  public static final String TAG_INVALID_VALUE    = "227";
  public static final String THIRD_PARTY_AUTH_INVALID = "506";
  public static final String PASSKEY_INVALID_ERROR = "654";
  public static final long PLAYLIST_DUPLICATE_NAME = 642;

  public static final String METHOD_CREATE = "Create";
  public static final String METHOD_READ   = "Read";
  public static final String METHOD_UPDATE = "Update";
  public static final String METHOD_DELETE = "Delete";
  public static final String METHOD_READALL = "ReadAll";
  public static final String METHOD_REGSDK = "RegisterSDK";
  public static final String METHOD_LOGINSDK = "LoginSDK";

  public static final String METHOD_READTAGS = "ReadTags";

  public static final String CODE = "code";
  public static final String MESSAGE = "message";
  public static final String DATA = "data";
  public static final String JSONRPC = "jsonrpc";
  public static final String USERNAME = "username";
  /**
   * Starting value of returnCode. It stays in place when the request is skipped for lack of a
   * valid session id, so that case takes the session-create path just like a 503.
   */
  private static final String SESSION_NEEDS_TO_BE_CREATED_CODE = "_xxx_";
  
  private Context context = Configuration.GLOBALCONTEXT;
  /**
   * Counts threads that hit a session error since the last reset. Increments happen under the
   * class lock, and volatile lets waiting threads see the reset to 0.
   */
  static volatile int         sessionErrorCount = 0;
  /**
   * Held for the whole session-create call. The empty synchronized blocks on it make other threads
   * wait until a create in progress has finished.
   */
  protected static final Object sessionCreate = new Object();


  /**
   * Compared only with ==, so a real response map is never taken for it.
   */
  private static final Map<Object,Object> specialMapRefireRequest = new HashMap<>();
  private static final String REQUEST_CONTEXT = "_REQUEST_CONTEXT_ON_RETRY";

  /**
   * Repeats the call while the result asks for a retry. A map holding REQUEST_CONTEXT carries the
   * attempt count forward, while the sentinel starts over with no context, up to the attempt
   * limit. Any other result, including null, is returned.
   */
  public Map<Object, Object> webServiceCallExecution(final String wsName, final String method, final String id) {
    Map<Object, Object> returnMap = webServiceCallExecution(wsName, method, id, null);
    // Created lazily and kept across sentinel refires, so those refires share one attempt count.
    // Backoff retries carry their own context in the returned map instead.
    RequestContextFactory.RequestContext refireContext = null;
    while (returnMap == specialMapRefireRequest || (returnMap != null && returnMap.containsKey(REQUEST_CONTEXT))) {
      if (returnMap.containsKey(REQUEST_CONTEXT)) {
        returnMap = webServiceCallExecution(wsName, method, id, ((RequestContextFactory.RequestContext) (returnMap.get(REQUEST_CONTEXT))));
      } else {
        if (refireContext == null) {
          refireContext = RequestContextFactory.createRequestContext(decoratedWsAndMethod(wsName, method));
        }
        // Sentinel refires do not sleep; they only count toward the attempt limit.
        if (refireContext.incrementAndCheckIfExceedsMaxAttempts()) {
          return null;
        }
        returnMap = webServiceCallExecution(wsName, method, id, null);
      }
    }
    return returnMap;
  }

  /**
   * externalRequestContext is null on a first attempt and is created only once a retry is needed.
   */
  private Map<Object, Object> webServiceCallExecution(final String wsName, final String method, final String id,RequestContextFactory.RequestContext externalRequestContext) {
    Map<Object, Object> webServiceData = null;

    // waits for a session create running on another thread
    synchronized (sessionCreate) {
    }

    // For Session.Create itself, codes 504 and 654 and unknown codes lead to re-registration,
    // rather than unregistering the user or retrying.
    boolean isSessionCreateRequest = decoratedWsAndMethod("Session", METHOD_CREATE)
        .equals(decoratedWsAndMethod(wsName, method));

    StringBuilder sb = new StringBuilder();
    // Cleared on success and on a successful session create. Every path that sets retryRequest
    // leaves it true, so each retry backs off.
    boolean shouldSleep = true;
    boolean retryRequest = false;
    String returnCode = SESSION_NEEDS_TO_BE_CREATED_CODE;

    try {

      // When a valid session id is required but missing, no HTTP call is made and returnCode keeps
      // the sentinel value.
      if(!requestNeedsValidSessionId() || PersistentConfiguration.getInstance().isValidSessionID()) {
        String serviceEndpoint = Configuration.getWebServiceUrl(Configuration.GLOBAL_USE_HTTPS);
        URL wsURL = new URL(serviceEndpoint + URLEncoder.encode(wsName));

        Logger.log("WS:URL:",wsURL.toString());
        HttpURLConnection httpCon = null;
        String jsonString = createJsonRequestString(wsName, method, id);
        Logger.log("WS:REQUEST:" + wsName, jsonString);
        OutputStreamWriter out = null;
        InputStream in = null;
        BufferedReader bufferedReader = null;

        try {

          httpCon = (HttpURLConnection) wsURL.openConnection();

          httpCon.setRequestProperty("Content-Type", "application/json-rpc");
          httpCon.setRequestProperty("User-Agent", Configuration.getUserAgent());

          httpCon.setConnectTimeout(Configuration.getConnectionTimeout());
          // One timeout covers both the connect and each read. Hitting it lands in the
          // SocketTimeoutException catch, which retries.
          httpCon.setReadTimeout(Configuration.getConnectionTimeout());

          httpCon.setDoOutput(true);
          httpCon.setDoInput(true);
          // Fixed-length mode sends the body without buffering it. The declared length is the
          // UTF-8 byte count of the request string.
          httpCon.setFixedLengthStreamingMode(jsonString.getBytes("UTF8").length);
          out = new OutputStreamWriter(httpCon.getOutputStream());

          out.write(jsonString);
          out.flush();
          String line;
          in = httpCon.getInputStream();

          // Reached only after getInputStream succeeded. An HTTP error status makes it throw an
          // IOException, which is handled below as a retryable failure.
          bufferedReader = null;
          bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

          while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
          }

        } finally {
          // Each close is wrapped on its own, so one failing close does not skip the others;
          // disconnect runs last.
          if (bufferedReader != null) {
            try {
              bufferedReader.close();
            } catch (Throwable ignored) {
            }
          }
          if (in != null) {
            try {
              in.close();
            } catch (Throwable ignored) {
            }
          }
          if (out != null) {
            try {
              out.close();
            } catch (Throwable ignored) {
            }
          }
          if (httpCon != null) {
            httpCon.disconnect();
          }
        }

        // The body is parsed and its result object taken, so the code read below comes from inside
        // result, not from the top level.
        webServiceData = getResponseData(sb.toString());
        if(webServiceData == null) {
          Logger.log("WS:RESPONSE:" + wsName, sb.toString());
          throw new IOException("MAP RETURNED NULL");
        }
        Logger.log("WS:RESPONSE:" + wsName, webServiceData.toString());
        // A result with no code field throws NullPointerException. That falls to the Throwable
        // catch and is not retried.
        returnCode = webServiceData.get(CODE).toString();
      }

      if(returnCode.equalsIgnoreCase(SUCCESS_CODE)) {
        //datafrom web server is returned.
        getDataValueFromWebServer(sb.toString());
        // Resetting the count lets a later session error start a fresh create.
        sessionErrorCount = 0;
        shouldSleep = false;
      }
      else if((returnCode.equalsIgnoreCase(SESSION_ERROR_CODE)) || returnCode.equals(SESSION_NEEDS_TO_BE_CREATED_CODE)) {
        // The first thread to fail (count 1) creates the session. Later threads poll every 500 ms
        // until the count is reset or a valid session appears, then refire or retry.
        final int errorCount;
        // Incrementing under the class lock means exactly one thread sees count 1 and becomes the
        // creator.
        synchronized (CommunicationManager.class) {
          errorCount = ++sessionErrorCount;
        }


        if(errorCount > 1) {
          // another request is already creating the session, wait for it
          do {
            try {
              Thread.sleep(500);
            } catch (InterruptedException ex) {
            }
            synchronized (sessionCreate) {

            }
          }
          while(sessionErrorCount > 0 && !PersistentConfiguration.getInstance().isValidSessionID());
          if(PersistentConfiguration.getInstance().isValidSessionID()) {
            // The sentinel makes the public loop send the request again at once, with no context.
            return specialMapRefireRequest;
          }
          retryRequest = true;
        } else {
          Map tempMap;
          // Holding sessionCreate for the whole create blocks new requests at the entry lock and
          // holds waiting threads at their poll.
          synchronized (sessionCreate) {
            Logger.log(returnCode + " OCCURED ON:", wsName);

              String deviceId = PersistentConfiguration.getInstance().getDeviceID();
              String passKey = PersistentConfiguration.getInstance().getPasskey();
              // Falls back to the silent passkey when the stored passkey is empty or is the
              // literal "NoPasskey".
              if(TextUtils.isEmpty(passKey) || passKey.equals("NoPasskey")) {
                passKey = PersistentConfiguration.getInstance().getSilentPasskey();
              }
              tempMap = (Map) getSessionWSRequest(deviceId,passKey , PersistentConfiguration.getInstance().getConsumerID());
              synchronized (CommunicationManager.class) {
                // The count is reset before the null check, so waiting threads stop polling even
                // when the create failed.
                sessionErrorCount = 0;
              }
              if(tempMap == null) throw new IOException("MAP RETURNED NULL in Session Create");
              PersistentConfiguration.getInstance().setSessionCreateWebServiceCallData(tempMap);
          }

          // A success with a valid session id refires the original request through the sentinel. A
          // success without one leaves retryRequest false and returns webServiceData, which is
          // null if no HTTP call was made. Any other code, or no code at all, retries.
          if(tempMap.containsKey(CODE)) {
            String sessionCreateReturnCode = tempMap.get(CODE).toString();
            if (SUCCESS_CODE.equalsIgnoreCase(sessionCreateReturnCode)) {
              shouldSleep = false;

              if(PersistentConfiguration.getInstance().isValidSessionID()) {
                  return specialMapRefireRequest;
              }

            } else {
              retryRequest = true;
            }
          } else {
            retryRequest = true;
          }
        }
      } else {
        // 500 retries with backoff. 506 is only logged, and its response is returned.
        if(returnCode.equalsIgnoreCase(GENERAL_ERROR_CODE)) {
          Logger.log("500 OCCURED ON:",wsName);
          retryRequest = true;
        } else if(returnCode.equalsIgnoreCase(THIRD_PARTY_AUTH_INVALID)) {
            Logger.log("506 OCCURED ON:", wsName);

        } else if(returnCode.equalsIgnoreCase(SESSION_CREATE_ERROR) || returnCode.equalsIgnoreCase(PASSKEY_INVALID_ERROR)){
          // On Session.Create itself, 504 or 654 triggers re-registration. On any other call the
          // user is unregistered and the error response is returned.
          if(isSessionCreateRequest) {
            onNeedsReRegister();
          } else {
            SignupManager.getInstance().unregisterUser();
          }
        } else {
          Logger.log(TAG, "Error "+returnCode + " OCCURED ON:"+wsName);
          if(isSessionCreateRequest) {
            onNeedsReRegister();
          } else if(returnCode.startsWith("5")) {
              retryRequest = true;
          }
        }

      }
    } catch (SSLHandshakeException e) {
      // The handshake and timeout catches differ from the IOException catch only in their log
      // text; all three retry.
      Logger.log(TAG, "SSLHandshakeException"
          + " in " + wsName, e);
      retryRequest = true;
    } catch (SocketTimeoutException e) {
  	Logger.log(TAG, "SocketTimeoutException"
          + " in " + wsName, e);
      retryRequest = true;
    } catch (IOException e) {
  	  Logger.log(TAG, "IOException"
          + " in " + wsName, e);

      retryRequest = true;
    } catch (Throwable throwable) {
  	// Any other failure is logged and returns whatever webServiceData holds, with no retry.
  	Logger.log(TAG, "Throwable" + " in " + wsName, throwable);

    }

    if(!retryRequest) {
      return webServiceData;
    }
    // On a first attempt the context is created here. It is passed back in the retry map, so the
    // next attempt counts against the same limit.
    if (externalRequestContext == null) {
      externalRequestContext = RequestContextFactory.createRequestContext(decoratedWsAndMethod(wsName, method));
    }
    if(externalRequestContext.incrementAndCheckIfExceedsMaxAttempts()) {
      Logger.log(TAG, "exceedsMaxAttempts! requestContext = "+externalRequestContext);
      return webServiceData;
    }
    Logger.log(TAG, "Retry! requestContext = " + externalRequestContext);


    if(shouldSleep) {
      // The length of the delay comes from the context, so the backoff schedule is set there.
      final long toSleep = externalRequestContext.getNextDelayMs();
      Logger.log(TAG, "RetryAllowed! Thread.sleep = " + toSleep + "; requestContext=" + externalRequestContext);
      try {
        Thread.sleep(toSleep);
      } catch (InterruptedException e) {
        // Restores the interrupt flag and gives up on the retry.
        Thread.currentThread().interrupt();
        Logger.log(TAG, "Interrupted! Thread.sleep = " + toSleep + "; requestContext=" + externalRequestContext);
        return webServiceData;
      }
    }
    // The map holds only the context, so the public loop calls again with that context.
    Map<Object, Object> retryResponse = new HashMap<>();
    retryResponse.put(REQUEST_CONTEXT, externalRequestContext);
    return retryResponse;
  }

  /**
   * Saves the username for a later login, then unregisters all users and starts silent
   * registration.
   */
  private void onNeedsReRegister() {
    PersistentConfiguration.getInstance().saveConsumerUsernameToRelogin();
    SignupManager.getInstance().unregisterAllAndStartSilentRegistration();
  }

  /**
   * Subclasses can return false to skip the session-id check before sending.
   */
  protected boolean requestNeedsValidSessionId() {
    return true;
  }

  /**
   * Becomes the first element of params in every request. The timestamp is read from persistent
   * storage each time this is called.
   */
  public Map<Object, Object> createCredentials(String wsp) {
    Map<Object, Object> credentialMap = new HashMap<Object, Object>();

    credentialMap.put("lc_id", Configuration.getLCid());
    credentialMap.put("partner_id", Configuration.getPartnerId());
    credentialMap.put("timestamp", PersistentConfiguration.getInstance().getTimeStamp());
    credentialMap.put("ws_ver", Configuration.getWSVersion());
    credentialMap.put("app_ver", Configuration.getAppVersion());
    credentialMap.put("sdk_ver", Configuration.getSdkVersion());
    return credentialMap;
  }

  /**
   * Becomes the second element of params. It is empty here, so subclasses add per-service fields.
   */
  public Map<Object, Object> createDescriptor(String wsp) {
    return new HashMap<Object, Object>();
  }

  /**
   * Example: service "Session", method "Create" and id "jsonrpc" give
   * {"id":"jsonrpc","method":"Create","params":[{credentials},{}]}. JSONObject does not fix the
   * order of keys.
   */
  public String createJsonRequestString(String wsp, String methodKey, String id) {
    JSONArray jsonParamArray = new JSONArray();

    JSONObject jsonCredentialsObject = new JSONObject(createCredentials(wsp));
    JSONObject jsonDescriptor = new JSONObject(createDescriptor(wsp));
    jsonParamArray.put(jsonCredentialsObject);
    jsonParamArray.put(jsonDescriptor);

    Map<Object, Object> jsonRequestMap = new HashMap<Object, Object>();
    jsonRequestMap.put("id", id);
    jsonRequestMap.put("method", methodKey);

    JSONObject jsonRequestObject = new JSONObject(jsonRequestMap);
    try {
      jsonRequestObject.put("params", jsonParamArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonRequestObject.toString();
  }

  public Map<Object, Object> getDataValueFromWebServer(String webServerData) {
    Map<Object, Object> jsonResultMap = JSONParserUtil.parse(webServerData);
    // Returns null when the parser returns null, and otherwise the value under "result".
    return jsonResultMap != null ? (Map<Object, Object>) jsonResultMap.get("result") : null;
  }

  public Map<Object, Object> getResponseData(String jsonResponse) {
    Map<Object, Object> jsonGenMap = JSONParserUtil.parse(jsonResponse);
    return jsonGenMap != null ? (Map<Object, Object>) (jsonGenMap.get("result")) : null;
  }

  /**
   * Runs Session.Create through a SessionManager, with the JSONRPC constant as the request id. The
   * overload below takes a passkeyType where this one passes null.
   */
  public static Object getSessionWSRequest(String deviceID, String passKey, int appID) {
    SessionManager sm = new SessionManager(deviceID, passKey, appID, null);
    return sm.webServiceCallExecution("Session",
        METHOD_CREATE,
        CommunicationManager.JSONRPC);
  }

  public static Object getSessionWSRequest(String deviceID, String passKey, int appID, String passkeyType) {
    SessionManager sm = new SessionManager(deviceID, passKey, appID, passkeyType);
    return sm.webServiceCallExecution("Session",
        METHOD_CREATE,
        CommunicationManager.JSONRPC);
  }

  /**
   * Example: ("Session", "Create") gives "Session.Create", the key used to detect session-create
   * requests and to name retry contexts.
   */
  public static String decoratedWsAndMethod(String wsp, String methodKey) {
    return wsp + "." + methodKey;
  }
}
