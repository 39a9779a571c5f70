/*
 * Binds SQL parameters either into a SQLiteProgram or into a List of values, chosen by mode. Each
 * bind method switches on mode: mode 0 stores the value through bindValue at the 1-based index,
 * and any other mode forwards the call to the SQLiteProgram. close only closes the program. The
 * constructor shown sets mode 1, so it wraps a SQLiteProgram.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

import app.sqlite.SqlProgram;
import kotlin.jvm.internal.Intrinsics;

public class StatementBinder implements SqlProgram {
    public final Object target;
    // 0: target is a List of bound values, otherwise an SQLiteProgram.
    public final int mode;

    /**
     * The null check runs before target is assigned, so a null delegate throws and no binder is
     * produced.
     */
    public StatementBinder(SQLiteProgram delegate) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.target = delegate;
    }

    // Pads the list with nulls so that the 1-based index fits, then stores the value.
    public final void bindValue(int index, Object value) {
        // Example: binding index 3 into an empty list gives i = 2; the loop adds a null for size
        // 0, 1 and 2, giving three slots, and set(2, value) fills the last one. An existing index
        // is simply overwritten. Index 0 gives i = -1, which skips the padding and makes set throw
        // IndexOutOfBoundsException.
        int i = index - 1;
        List list = (List) target;
        if (i >= list.size()) {
            int size = list.size();
            if (size <= i) {
                while (true) {
                    ((List) target).add(null);
                    if (size == i) {
                        break;
                    } else {
                        size++;
                    }
                }
            }
        }
        ((List) target).set(i, value);
    }

    @Override
    public final void bindBlob(int i, byte[] value) {
        switch (mode) {
            case 0:
                bindValue(i, value);
                break;
            default:
                ((SQLiteProgram) target).bindBlob(i, value);
                break;
        }
    }

    @Override
    public final void bindDouble(int i, double d) {
        switch (mode) {
            case 0:
                bindValue(i, Double.valueOf(d));
                break;
            default:
                ((SQLiteProgram) target).bindDouble(i, d);
                break;
        }
    }

    @Override
    public final void bindLong(int i, long value) {
        switch (mode) {
            case 0:
                bindValue(i, Long.valueOf(value));
                break;
            default:
                ((SQLiteProgram) target).bindLong(i, value);
                break;
        }
    }

    @Override
    public final void bindNull(int i) {
        switch (mode) {
            case 0:
                bindValue(i, null);
                break;
            default:
                ((SQLiteProgram) target).bindNull(i);
                break;
        }
    }

    /**
     * Unlike the other bind methods, this one takes the value first and the index second; the
     * arguments are swapped back when forwarding to SQLiteProgram.bindString.
     */
    @Override
    public final void bindString(String value, int i) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(value, "value");
                bindValue(i, value);
                break;
            default:
                Intrinsics.checkNotNullParameter(value, "value");
                ((SQLiteProgram) target).bindString(i, value);
                break;
        }
    }

    @Override
    public final void close() {
        switch (mode) {
            case 0:
                break;
            default:
                ((SQLiteProgram) target).close();
                break;
        }
    }
}
