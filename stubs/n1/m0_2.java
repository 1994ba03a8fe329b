// Renamed Room class: stands for androidx.room.Room.
package n1;

import android.content.Context;

public final class m0_2 {
    private m0_2() {
    }

    public static <T extends androidx.room.RoomDatabase> n0_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new n0_2.a_2<>(context, klass, name);
    }
}
