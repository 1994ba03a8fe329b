// Renamed Room class: stands for androidx.room.DatabaseConfiguration (a context, b name, c open helper factory).
package n1;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public class h_2 {
    public final Context a;
    public final String b;
    public final r1.h_2.c_2 c;
    final DatabaseConfiguration configuration;

    h_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = helperConfig -> r1.h_2.of(configuration.sqliteOpenHelperFactory.create(helperConfig.configuration));
    }
}
