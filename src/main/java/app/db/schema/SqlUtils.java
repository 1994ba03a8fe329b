package app.db.schema;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public final class SqlUtils
{
    /**
     * Writes `column` and its definition, then ", " unless isLastColumn, so calling it per column
     * with the flag true only on the final one leaves no trailing comma.
     */
    public static void appendColumnDefinition(StringBuilder sqlStatement, String column, String definition, boolean isLastColumn)
    {
        sqlStatement.append("`").append(column).append("` ")
            .append(definition);
        if (!isLastColumn)
            sqlStatement.append(", ");
    }

    /**
     * With tableName null, columns [a, b] become `a`, `b`; a non-null tableName is prefixed with
     * no separator or backticks, so passing "t." gives t.a, t.b. An empty list appends nothing.
     */
    public static void appendColumnNames(StringBuilder sqlStatement, String tableName, List<String> columns) {
        int lastIndex = columns.size() - 1;

        for (int index = 0; index <= lastIndex; ++index) {

            if (tableName != null) {
                sqlStatement.append(tableName);
                sqlStatement.append(columns.get(index));
            } else {
                sqlStatement.append("`");
                sqlStatement.append(columns.get(index));
                sqlStatement.append("`");
            }

            if (index != lastIndex) {
                sqlStatement.append(", ");
            }
        }
    }

    public static boolean tableExists(SupportSQLiteDatabase database, String tableName)
    {
        Cursor cursor = null;
        try
        {
            // Single quotes are doubled so the name stays inside the SQL string literal
            cursor = database.query(String.format("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s'", String.valueOf(tableName).replace("'", "''")));
            // COUNT(*) yields one row even when nothing matches, so this lands on a row; a null
            // name becomes the text null through String.valueOf.
            cursor.moveToFirst();
            return cursor.getInt(0) == 1;
        }
        finally
        {
            closeQuietly(cursor);
        }
    }

    public static List<String> getColumnNames(SupportSQLiteDatabase database, String tableName, boolean internalOnly)
    {
        Cursor cursor = null;
        try
        {
            boolean exist = tableExists(database, tableName);
            cursor = database.query(String.format("PRAGMA table_info(%s)", tableName));
            if (cursor.getCount() == 0)
                throw new IllegalStateException("table exist( " + (exist) + ")" + tableName);
            List<String> columns = new LinkedList<>();

            int columnIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext())
            {
                String column = cursor.getString(columnIndex);
                // internalOnly true keeps every column; false drops names starting with an
                // underscore, e.g. _id is skipped and name kept.
                if (internalOnly || !column.startsWith("_"))
                {
                    columns.add(column);
                }
            }
            return columns;
        }
        finally
        {
            closeQuietly(cursor);
        }
    }

    public static String sqlTypeOf(Class<?> type)
    {
        if (type == String.class)
            return "TEXT";
        // byte[] and Byte[] map to BLOB; for a non-array type getComponentType is null, so the
        // second test is false.
        if ((type.isArray() && type.getComponentType() == byte.class) || (type.getComponentType() == Byte.class))
            return "BLOB";
        if (type == byte.class || type == Byte.class || type == short.class || type == Short.class || type == int.class || type == Integer.class
            || type == long.class || type == Long.class)
            return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class)
            return "REAL";
        // Booleans are stored as INTEGER; any type not matched above throws.
        if (type == boolean.class || type == Boolean.class)
            return "INTEGER";
        throw new IllegalArgumentException("not support " + type);
    }

    public static void closeQuietly(Cursor cursor)
    {
        if (cursor == null)
            return;
        try
        {
            cursor.close();
        }
        catch (Exception ignore)
        {}
    }
}
