package eu.mirenia.furryarcher.feeder;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;

/**
 * Puts the Graph object's "source" field into slot 0 of the caller's holder. If the request fails
 * or the field is missing, the slot is left unchanged.
 */
class GraphSourceCallback implements Request.Callback {
	final FacebookFeeder feeder;
	final String[] sourceHolder;

	GraphSourceCallback(final FacebookFeeder feeder, final String[] sourceHolder) {
		this.feeder = feeder;
		this.sourceHolder = sourceHolder;
	}

	@Override
	public void onCompleted(Response response) {
		try {
			if (response.getError() == null) {
				sourceHolder[0] = response.getGraphObject().getInnerJSONObject().getString("source");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
