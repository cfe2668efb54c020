package parameters;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

/**
 * Sends the app's events through the tracker the screens use.
 */
public class Utils {

	/**
	 * One hit carrying the name of the screen that opens.
	 */
	public static void pushOpenScreenEvent(Context context, String screen) {
		HashMap<String, String> hit = new HashMap<String, String>();
		hit.put("screen", screen);
		EasyTracker.getInstance(context).send(hit);
	}

	/**
	 * One hit carrying the result word (WIN, LOSE or EGAL) and the user's score.
	 */
	public static void pushResultEvent(Context context, String result, int score) {
		HashMap<String, String> hit = new HashMap<String, String>();
		hit.put("result", result);
		// Hits hold only strings, so the score goes in as its decimal text: 25 becomes "25" and -3
		// becomes "-3".
		hit.put("score", "" + score);
		EasyTracker.getInstance(context).send(hit);
	}
}
