/*
 * Trims the raw VAST response, parses it with a new VastParser, and in onPostExecute passes the
 * VastDto, or null on failure, to the parse listener together with the response headers.
 */
package com.dorvero.android.ads.common.vast;

import com.dorvero.android.ads.common.BaseManager;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.util.AsyncTask;

import java.util.Map;

public class VastParserTask extends AsyncTask<String, Void, VastDto> {

	private BaseManager.VastParseListener mParseListener;
	private Map<String, String> mResponseHeaders;

	public VastParserTask(BaseManager.VastParseListener aParseListener, Map<String, String> aResponseHeaders) {
		mParseListener = aParseListener;
		mResponseHeaders = aResponseHeaders;
	}

	@Override
	protected VastDto doInBackground(String... params) {
		VastDto vastDto = null;

		// Only the first argument is used; trimming stops leading whitespace from coming before an
		// XML declaration, which XML does not allow.
		String assetResponse = params[0].trim();
		vastDto = parseThroughCustomParser(assetResponse);
		return vastDto;
	}

	private VastDto parseThroughCustomParser(String assetResponse) {
		VastParser vastParser = new VastParser();
		VastDto vastDto = null;
		try {
			vastDto = vastParser.parse(assetResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vastDto;
	}

	@Override
	protected void onPostExecute(VastDto result) {
		mParseListener.onParseComplete(result, mResponseHeaders);
	}
}
