package net.belbetec.lib.gateway.content;

import android.net.Uri;

import java.io.InputStream;

import net.belbetec.lib.gateway.CallBack;

/**
 * Implementations hand the stream to the CallBack, separately from the returned boolean.
 */
public interface GatewayContent {

	/**
	 * Provides the InputStream for given uri for stream type URL
	 *
	 * @param uri
	 */
	boolean getContent(Uri uri, CallBack<InputStream> result);

}
