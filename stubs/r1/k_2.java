// Renamed SQLite class: stands for androidx.sqlite.db.SupportSQLiteStatement.
package r1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public interface k_2 extends SupportSQLiteStatement {
    /** Views a statement of the served library under this name; calls go to that statement. */
    static k_2 of(androidx.sqlite.db.SupportSQLiteStatement statement) {
        if (statement instanceof k_2) return (k_2) statement;
        return (k_2) Proxy.newProxyInstance(k_2.class.getClassLoader(), new Class<?>[] {k_2.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    try {
                        return method.invoke(statement, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
