/*
 * Gson model of the app configuration, binding the scheme, languages, layout, ads, app settings
 * and buh blocks to their JSON keys. The app_conf block nests a single entry under GSANTV, which
 * holds the guest mode and fingerprint flags.
 */
package net.belbetec.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import net.belbetec.api.response.advertising.Advertising;
import net.belbetec.api.response.analytics.AnalyticsBuh;

public class Configuration
{
	@SerializedName("scheme")
	@Expose
	private Scheme scheme;

	@Expose
	private Map<String, String> languages;

	/**
	 * This key is capitalised as Layout, unlike the other keys here.
	 */
	@SerializedName("Layout")
	@Expose
	private ConfLayout layout;

	/**
	 * Advertising and buh can be read through getters but have no setters.
	 */
	@SerializedName("ads")
	@Expose
	private Advertising advertising;

	@SerializedName("app_conf")
	@Expose
	private AppConfig appConfig;

	@SerializedName("buh")
	@Expose
	private AnalyticsBuh buh;

	public AnalyticsBuh getBuh() {
		return buh;
	}

	public Map<String, String> getLanguages()
	{
		return languages;
	}

	public void setLanguages(Map<String, String> languages)
	{
		this.languages = languages;
	}

	public Scheme getScheme()
	{
		return scheme;
	}

	public void setScheme(Scheme scheme)
	{
		this.scheme = scheme;
	}

	public ConfLayout getLayout()
	{
		return layout;
	}

	public void setLayout(ConfLayout layout)
	{
		this.layout = layout;
	}

	public Advertising getAdvertising()
	{
		return advertising;
	}

	public AppConfig getAppConfig()
	{
		return appConfig;
	}

	public void setAppConfig(AppConfig appConfig)
	{
		this.appConfig = appConfig;
	}

	public static class AppConfig
	{
		/**
		 * Only the GSANTV entry of app_conf is read; Gson ignores any other key in that object.
		 */
		@SerializedName("GSANTV")
		@Expose
		private AppConfigItem tvAppConfig;

		public AppConfigItem getTvAppConfig()
		{
			return tvAppConfig;
		}

		public void setTvAppConfig(AppConfigItem tvAppConfig)
		{
			this.tvAppConfig = tvAppConfig;
		}

		public static class AppConfigItem
		{
			/**
			 * Primitive booleans stay false when guest_mode or fingerprint is missing from the
			 * JSON, so an absent flag reads as off.
			 */
			@SerializedName("guest_mode")
			@Expose
			private boolean guestMode;

			@SerializedName("fingerprint")
			@Expose
			private boolean fingerprint;

			public boolean getGuestMode()
			{
				return guestMode;
			}

			public void setGuestMode(boolean guestMode)
			{
				this.guestMode = guestMode;
			}

			public boolean getFingerprint()
			{
				return fingerprint;
			}

			public void setFingerprint(boolean fingerprint)
			{
				this.fingerprint = fingerprint;
			}
		}
	}
}
