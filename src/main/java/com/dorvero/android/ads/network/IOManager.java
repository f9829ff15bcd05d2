/*
 * Runs HTTP requests as background tasks and passes each outcome to listeners supplied by the
 * caller. In onPreExecute, a RequestTask first resends any conversion posts stored in the
 * "pending_conversion" preferences, using one small task per adspot and a shared in-flight set.
 * Its own request then runs in downloadUrl. That method applies headers, timeouts and the body,
 * follows one 301/302/303 hop by hand, and stores the status code and headers on the task.
 * onPostExecute calls the success listener on 200 and the error listener otherwise. Text bodies
 * are decoded through readBytes and parseCharset, and images through BitmapFactory.
 */
package com.dorvero.android.ads.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.dorvero.android.ads.util.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class IOManager {

	private static final String GZIP_ENCODING = "gzip";
	// adspots whose pending conversion is being sent, so another task does not post it again
	private static final Set<String> conversionsInFlight = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Integer codes passed to RequestTask as its method; getMethod turns them into HTTP verbs.
	 */
	public interface Method {
		/**
		 * Supported request methods.
		 */
		final public static int DEPRECATED_GET_OR_POST = -1;
		final public static int GET = 0;
		final public static int POST = 1;
		final public static int PUT = 2;
		final public static int DELETE = 3;
		final public static int HEAD = 4;
		final public static int OPTIONS = 5;
		final public static int TRACE = 6;
		final public static int PATCH = 7;
	}

	/**
	 * Receives the decoded body and the headers, flattened to the first value of each.
	 */
	public interface Listener<T> {
		public void onResponse(T response, Map<String, String> headers);
	}

	/**
	 * Within this file the error argument is always the Integer status code of the task.
	 */
	public interface ErrorListener {
		public void onErrorResponse(Object error);
	}

	/**
	 * Maps a Method code to its verb, so DEPRECATED_GET_OR_POST (-1) becomes "POST". Any other
	 * unlisted code throws, and downloadUrl turns that into a null result.
	 */
	public String getMethod(int method) {
		String s = null;
		switch (method) {
		case -1:
			s = "POST";
			break;
		case 0:
			s = "GET";
			break;
		case 1:
			s = "POST";
			break;
		case 2:
			s = "PUT";
			break;
		case 3:
			s = "DELETE";
			break;
		case 4:
			s = "HEAD";
			break;
		case 5:
			s = "OPTIONS";
			break;
		case 6:
			s = "TRACE";
			break;
		case 7:
			s = "PATCH";
			break;
		default:
			throw new IllegalStateException("Unknown method type.");
		}
		return s;
	}

	/**
	 * Holds one request's settings and, once downloadUrl has run, the status and headers of its
	 * response.
	 */
	public class RequestTask extends AsyncTask<String, Void, Object> {
		private final int mMethod;
		private final Listener mSuccessListener;
		private final ErrorListener mErrorListener;

		final int mRequestTimeout;
		/**
		 * Null when the image constructor is used, so no extra headers are sent.
		 */
		Map<String, String> mRequestHeaders;
		private String mdata = null;
		/**
		 * Stays 0 if no response status was ever read, and 0 is then what the error listener
		 * receives.
		 */
		private int mResponseCode;
		private Map<String, List<String>> mResponseHeader;
		private final String mUrl;

		private boolean mIsImageRequest = false;
		/**
		 * Set in onPreExecute and then used by each resend task to delete the entries that
		 * succeeded.
		 */
		private SharedPreferences preferences;

		private Context context;

		public RequestTask(int method, String url, Listener successlistener,
				ErrorListener errorListener,
				Map<String, String> requestHeaders,
				int requestTimeout, Context c) {
			mMethod = method;
			mUrl = url;
			mSuccessListener = successlistener;
			mErrorListener = errorListener;
			mRequestHeaders = requestHeaders;
			context = c;
			// A timeout of 0 means the 30000 ms default. A negative value makes setReadTimeout
			// throw, and downloadUrl then returns null.
			if (requestTimeout == 0) {
				mRequestTimeout = 30000;
			} else {
				mRequestTimeout = requestTimeout;
			}
		}

		/*For Image Request Support*/
		public RequestTask(int method, String url,
				Listener<Bitmap> successlistener, ErrorListener errorListener, boolean isImagerequest,Context c) {
			mMethod = method;
			mUrl = url;
			mSuccessListener = successlistener;
			mErrorListener = errorListener;
			// Image requests always use the 30000 ms default and send no extra headers.
			mRequestTimeout = 30000;
			mIsImageRequest = isImagerequest;
			context = c;
		}

		public RequestTask(int method, String url, String data,
				Listener successlistener, ErrorListener errorListener,
				Map<String, String> requestHeaders, int requestTimeout, Context c) {
			mMethod = method;
			mUrl = url;
			mdata = data;
			mSuccessListener = successlistener;
			mErrorListener = errorListener;
			mRequestHeaders = requestHeaders;
			context = c;
			if (requestTimeout == 0) {
				mRequestTimeout = 30000;
			} else {
				mRequestTimeout = requestTimeout;
			}
		}

		@Override
		protected void onPreExecute() {
			try {
				if(context!=null){
					Log.d("vmax", "looking for pending conversion requests");
					// MODE_MULTI_PROCESS exists only from API 11, so older devices open the file
					// in private mode alone.
					if (Build.VERSION.SDK_INT >= 11) {
						preferences = context.getSharedPreferences("pending_conversion", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
					}else{
						preferences = context.getSharedPreferences("pending_conversion", Context.MODE_PRIVATE);
					}
					Map<String, ?> keys = preferences.getAll();
					if(keys.size()<1){
						Log.d("vmax", "No pending request for Rewarded Conversion");
					}
					for(final Map.Entry<String, ?> entry : keys.entrySet()) {
						final String adspot = entry.getKey();
						Log.d("vmax", "Sending conversion URL request for adspot: "+adspot);
						// Each value must be a JSON string holding "requestData" and
						// "conversionURL". If it does not parse, or a key is missing, the outer
						// catch ends the loop and any remaining adspots are left for a later task.
						JSONObject data = new JSONObject(entry.getValue().toString());
						final String requestData = data.getString("requestData");
						final String converionURL = data.getString("conversionURL");
						// add returns false when another task is already sending this adspot, so
						// the entry is skipped rather than posted twice.
						if (!conversionsInFlight.add(adspot)) continue;
						Log.d("vmax", "failure conversion reattempting URL = "+converionURL + "?" + requestData);
						new AsyncTask<Void, Void, Void>() {
							// outcome of this adspot's request only
							private boolean isConversion_success = false;

							@Override
							protected Void doInBackground(Void... params) {
								HttpURLConnection conn = null;
								try {
									URL url = new URL (converionURL);
									conn = (HttpURLConnection) url.openConnection();
									// The connect and the read use the same limit as the
									// main request.
									conn.setReadTimeout(mRequestTimeout);
									conn.setConnectTimeout(mRequestTimeout);
									conn.setInstanceFollowRedirects(true);
									conn.setRequestMethod("POST");
									conn.setDoInput(true);
									if(requestData!=null){
										conn.setDoOutput(true);
										OutputStreamWriter wr = new OutputStreamWriter(
												conn.getOutputStream());
										wr.write(requestData);
										wr.flush();
									}

									conn.connect();
									int conversionResCode = conn.getResponseCode();
									Log.d("vmax", "Converion Requested URL HTTP statusCode = "+conversionResCode);
									// Only an exact 200 counts as success; any other status keeps
									// the stored entry for a later retry.
									if(conversionResCode == 200 ){
										isConversion_success= true;
									}

								} catch (Exception e) {
									// Any failure leaves isConversion_success false, so the
									// preference entry is kept.
									return null;
								}finally {
									if (conn != null) {
										// clean up
										conn.disconnect();
									}
								}
								return null;

							} 

							@Override
							protected void onPostExecute(Void result) {
								// The mark is cleared whatever the result, so a failed adspot can
								// be picked up by the next task.
								conversionsInFlight.remove(adspot);
								if(isConversion_success){
									SharedPreferences.Editor editor = preferences.edit();
									editor.remove(adspot); 
									editor.apply();
								}else{
									Log.d("vmax", "Conversion request failed");
								}
							}
						}.execute();
					}  
				}else{
					Log.d("vmax", "Context null for pending Conversion requests");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Object doInBackground(String... urls) {
			// Returned only if downloadUrl itself throws.
			Object o = "Unable to retrieve web page. URL may be invalid.";
			try {
				// The varargs URLs are ignored; the URL given to the constructor is always the one
				// fetched.
				o = downloadUrl(mUrl);
			} catch (Exception e) {

			}
			return o;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Success needs both a listener and exactly 200. For example, a 404 or an unreachable
			// host (status 0) goes to the error listener, even when the body is non-null.
			if (mSuccessListener != null && mResponseCode == 200) {
				mSuccessListener.onResponse(result, getResponseHeaders(mResponseHeader));
			} else if (mErrorListener != null) {
				mErrorListener.onErrorResponse(mResponseCode);
			}
		}

		private Object downloadUrl(String myurl) throws IOException {
			InputStream is = null;
			HttpURLConnection conn = null;
			try {
				URL url = new URL(myurl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(mRequestTimeout);
				conn.setConnectTimeout(mRequestTimeout);
				conn.setInstanceFollowRedirects(true);

				// Headers are set before the method and body, because a request property cannot be
				// changed after the output stream is opened.
				if (mRequestHeaders != null) {
					for (Map.Entry<String, String> entry : mRequestHeaders
							.entrySet()) {
						conn.setRequestProperty(entry.getKey(), entry.getValue());
					}
				}

				conn.setRequestMethod(getMethod(mMethod));
				conn.setDoInput(true);

				if (mdata != null) {
					conn.setDoOutput(true);
					OutputStreamWriter wr = new OutputStreamWriter(
							conn.getOutputStream());
					wr.write(mdata);
					wr.flush();
				}
				// getResponseCode below sends the request, including any body written above.
				boolean redirect = false;

				// normally, 3xx is redirect
				int status = conn.getResponseCode();
				// 301, 302 and 303 are followed here once, by hand. The new connection carries
				// the headers and timeouts set above, but not the method or body.
				if (status != HttpURLConnection.HTTP_OK) {
					if (status == HttpURLConnection.HTTP_MOVED_TEMP
							|| status == HttpURLConnection.HTTP_MOVED_PERM
							|| status == HttpURLConnection.HTTP_SEE_OTHER)
						redirect = true;
				}

				if (redirect) {
					// If the Location header is missing, new URL(null) throws and the method
					// returns null.
					String newUrl = conn.getHeaderField("Location");
					Log.d("vmax", "Redirected ... "+newUrl);
					conn.disconnect();
					conn = (HttpURLConnection) new URL(newUrl)
					.openConnection();
					conn.setReadTimeout(mRequestTimeout);
					conn.setConnectTimeout(mRequestTimeout);
					if (mRequestHeaders != null) {
						for (Map.Entry<String, String> entry : mRequestHeaders
								.entrySet()) {
							conn.setRequestProperty(entry.getKey(), entry.getValue());
						}
					}
				}
				// getResponseCode has already connected the first connection, so in practice this
				// starts only a redirected one.
				conn.connect();
				// The status is stored before getInputStream, which throws on error statuses; that
				// way the error listener still gets, for example, 404.
				mResponseCode = conn.getResponseCode();
				Log.d("vmax", "Requested URL HTTP statusCode = "+mResponseCode);
				is = conn.getInputStream();
				InputStream in = is;
				// Headers must be captured before readIt, because readIt picks the charset from
				// them.
				mResponseHeader = conn.getHeaderFields();
				if (conn.getContentEncoding() != null && conn.getContentEncoding().equalsIgnoreCase(GZIP_ENCODING)) {
					in = new GZIPInputStream(is);
				}
				// Decompressed bytes go either to BitmapFactory for images or to readIt for text.
				return mIsImageRequest ? BitmapFactory.decodeStream(in)
						: readIt(in);
			} catch (Exception e) {
				// Any failure, including an error status from getInputStream, yields null;
				// mResponseCode keeps whatever was read before the failure.
				return null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (conn != null) {
					// clean up
					conn.disconnect();
				}
			}
		}

		/**
		 * Reads the whole stream into memory and decodes it with the charset from the Content-Type
		 * header, or ISO-8859-1 when there is none.
		 */
		public String readIt(InputStream stream) throws IOException,
			UnsupportedEncodingException {
			String responseString = new String(readBytes(stream),parseCharset(getResponseHeaders(mResponseHeader)));
			return responseString;
		}
	}


	/**
	 * Flattens the response headers, keeping the first value of each header.
	 */
	private Map<String, String> getResponseHeaders(Map<String, List<String>> headerField) {
		Map<String, String> headers = new HashMap<String, String>();
		if (headerField != null) {
			Set<String> keys = headerField.keySet();
			for (String key : keys) {
				// For example, Set-Cookie with values ["a", "b"] maps to "a". HttpURLConnection's
				// status-line entry has a null key, which HashMap accepts.
				headers.put(key, headerField.get(key).get(0));
			}
		}
		return headers;
	}

	/**
	 * Returns the character set specified in the Content-Type of this header,
	 * or the HTTP default (ISO-8859-1) if none can be found.
	 */
	public static String parseCharset(Map<String, String> headers) {
		// "Content-Type" is matched in any letter case; "charset" is case-sensitive. Example: "text/html;
		// charset=UTF-8" gives "UTF-8". The loop starts at 1 so the media type is skipped.
		String contentType = null;
		// If several keys match in different letter case, the last one met in iteration wins.
		for (Map.Entry<String, String> header : headers.entrySet()) {
			if ("Content-Type".equalsIgnoreCase(header.getKey())) {
				contentType = header.getValue();
			}
		}
		if (contentType != null) {
			String[] params = contentType.split(";");
			for (int i = 1; i < params.length; i++) {
				String[] pair = params[i].trim().split("=");
				// A parameter holding more than one "=" splits into more than two parts and is
				// skipped.
				if (pair.length == 2 && pair[0].equals("charset")) {
					return pair[1];
				}
			}
		}
		return "ISO-8859-1";
	}


	/**
	 * Copies the stream to its end into a byte array, 1024 bytes at a time; an empty stream gives
	 * an empty array.
	 */
	public byte[] readBytes(InputStream inputStream) throws IOException {
		// this dynamically extends to take the bytes you read
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

		// this is storage overwritten on each iteration with bytes
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		// we need to know how may bytes were read to write them to the byteBuffer
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}

		// and then we can return your byte array.
		byte[] rawData = byteBuffer.toByteArray();
		return rawData;
	}
}
