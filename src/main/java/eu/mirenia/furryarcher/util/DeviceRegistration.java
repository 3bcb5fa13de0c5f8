/*
 * Registers this device's push token with the app's backend. register posts a form with the device
 * type, token, package name and app version to apiUrl plus the package name plus "/register". Only
 * when the JSON reply has result true does it mark the device as registered on the server through
 * GCMRegistrar. Any failure, from network to JSON parsing, goes to ErrorReports and leaves that
 * mark unchanged.
 */
package eu.mirenia.furryarcher.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.android.gcm.GCMRegistrar;

import eu.mirenia.furryarcher.ArcherApplication;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DeviceRegistration {

	public static void register(String regId, Context context) {

		ArrayList<BasicNameValuePair> nameValuePairs = buildRegistrationParams(
				regId, context);
		DefaultHttpClient httpclient = HttpUtils.newHttpClient();
		HttpPost httppost = HttpUtils.newPostRequest(ArcherApplication.apiUrl
				+ context.getPackageName() + "/register");

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			String result = EntityUtils.toString(entity);
			JSONObject jObject = new JSONObject(result);

			// getBoolean throws JSONException when "result" is missing or not a boolean, which
			// lands in the catch below.
			if (jObject.getBoolean("result")) {
				GCMRegistrar.setRegisteredOnServer(context, true);
			}
		} catch (Exception e) {
			ErrorReports.report(e);
		}

	}

	private static ArrayList<BasicNameValuePair> buildRegistrationParams(
			String regId, Context context) {
		ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("deviceType", "android"));
		nameValuePairs.add(new BasicNameValuePair("deviceToken", regId));
		nameValuePairs.add(new BasicNameValuePair("applicationName", context
				.getPackageName()));
		nameValuePairs.add(new BasicNameValuePair("applicationVersion",
				getAppVersion(context)));
		return nameValuePairs;
	}

	/**
	 * Reads versionName from this package's own PackageInfo; register sends it as
	 * applicationVersion.
	 */
	public static String getAppVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;

		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return info.versionName;
	}

}
