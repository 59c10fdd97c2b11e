/*
 * Builds SyncResponse.Params from JSON by reading only the optoken string and ignoring every other
 * field.
 */
package net.belbetec.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.belbetec.api.response.General.SyncResponse;

public class SyncResponseParamDeserializer implements JsonDeserializer<SyncResponse.Params>
{
	@Override
	public SyncResponse.Params deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
		throws JsonParseException
	{
		final SyncResponse.Params params = new SyncResponse.Params();
		// A missing key, a null value or a non-object input throws here and is swallowed, so the
		// result is returned without optoken set.
		try
		{
			params.setOptoken(json.getAsJsonObject().get("optoken").getAsString());
		}
		catch (Exception e)
		{
		}

		return params;
	}
}
