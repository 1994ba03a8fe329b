// Renamed Room class: stands for androidx.room.util.CursorUtil (e is getColumnIndexOrThrow).
package p1;

import android.database.Cursor;

public class CursorUtil {
    public static int e(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
