/*
 * Keeps process-wide static state: the UTF-8 bytes of a fixed key string, an ArrayMap of named
 * instances, and the SharedPreferences opened by init.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PersonalizationPrefs {

	public static final byte[] keyBytes;
	public static SharedPreferences preferences;
	public static final Map<String, PersonalizationPrefs> instances;

	static {
		keyBytes = "personalization".getBytes(StandardCharsets.UTF_8);
		instances = new ArrayMap<>();
	}

	public static void init(Context context) {
		// preferences stays null until init runs; mode 0 is MODE_PRIVATE.
		preferences = context.getSharedPreferences(".cpf", 0);
	}
}
