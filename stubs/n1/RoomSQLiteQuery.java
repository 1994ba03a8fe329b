// Renamed Room class: stands for androidx.room.RoomSQLiteQuery (f acquire, A release), delegating to it.
package n1;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery {
    final androidx.room.RoomSQLiteQuery query;

    RoomSQLiteQuery(androidx.room.RoomSQLiteQuery query) {
        this.query = query;
    }

    public static RoomSQLiteQuery f(String sql, int argumentCount) {
        return new RoomSQLiteQuery(androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    @Override
    public String getSql() { return query.getSql(); }

    @Override
    public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }

    @Override
    public int getArgCount() { return query.getArgCount(); }

    public void g0(int index) { query.bindNull(index); }

    public void q(int index, String value) { query.bindString(index, value); }

    public void E(int index, long value) { query.bindLong(index, value); }

    public void A() { query.release(); }
}
