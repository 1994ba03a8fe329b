// Renamed SQLite class: stands for androidx.sqlite.db.SupportSQLiteOpenHelper (b_2 its Configuration, c_2 its Factory).
package r1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface h_2 extends SupportSQLiteOpenHelper {
    default g_2 L() { return g_2.of(getWritableDatabase()); }

    /** Stands for SupportSQLiteOpenHelper.Configuration. */
    final class b_2 {
        public final SupportSQLiteOpenHelper.Configuration configuration;

        b_2(SupportSQLiteOpenHelper.Configuration configuration) {
            this.configuration = configuration;
        }

        public static a_2 a(Context context) {
            return new a_2(SupportSQLiteOpenHelper.Configuration.builder(context));
        }

        /** Stands for SupportSQLiteOpenHelper.Configuration.Builder. */
        public static final class a_2 {
            private final SupportSQLiteOpenHelper.Configuration.Builder builder;

            a_2(SupportSQLiteOpenHelper.Configuration.Builder builder) {
                this.builder = builder;
            }

            public a_2 c(String name) {
                builder.name(name);
                return this;
            }

            public a_2 b(SupportSQLiteOpenHelper.Callback callback) {
                builder.callback(callback);
                return this;
            }

            public b_2 a() {
                return new b_2(builder.build());
            }
        }
    }

    /** Stands for SupportSQLiteOpenHelper.Factory. */
    interface c_2 {
        h_2 a(b_2 configuration);
    }

    /** Views an open helper of the served library under this name. */
    static h_2 of(SupportSQLiteOpenHelper helper) {
        if (helper instanceof h_2) return (h_2) helper;
        return new h_2() {
            @Override public String getDatabaseName() { return helper.getDatabaseName(); }
            @Override public void setWriteAheadLoggingEnabled(boolean enabled) { helper.setWriteAheadLoggingEnabled(enabled); }
            @Override public androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() { return g_2.of(helper.getWritableDatabase()); }
            @Override public androidx.sqlite.db.SupportSQLiteDatabase getReadableDatabase() { return g_2.of(helper.getReadableDatabase()); }
            @Override public void close() { helper.close(); }
        };
    }
}
