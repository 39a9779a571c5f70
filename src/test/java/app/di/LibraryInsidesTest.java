/*
 * Exercises internal building blocks through their own entry points under Robolectric: the app
 * component's providers, the immutable set and list bases, a char-sequence iterable, a statement
 * binder, the migration builder and an invalidation callback stub. Each test builds its object
 * directly and checks only observable results. The binder and stub tests run against an in-memory
 * SQLite database and Parcels.
 */
package app.di;

import android.app.Application;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.IBinder;
import android.os.Parcel;

import app.database.InvalidationCallbackStub;
import app.database.InvalidationTracker;
import app.database.StatementBinder;
import app.database.WorkDatabaseBuilder;
import app.image.ClockModel;
import app.migration.SchemaMigration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;
import text.CharSequenceIterable;

import static org.junit.Assert.*;

/** The library insides of the first commit, through their own entry points. */
public class LibraryInsidesTest extends AppTest {
    /**
     * Interface descriptor that the stub answers with and expects as the token of incoming calls.
     */
    static final String CALLBACK = "androidx.room.IMultiInstanceInvalidationCallback";

    /**
     * Supplies only size and get, so every other List method asserted below comes from
     * ImmutableListBase itself.
     */
    static ImmutableListBase list(Object... items) {
        return new ImmutableListBase() {
            public int size() { return items.length; }
            public Object get(int i) { return items[i]; }
        };
    }

    @Test
    public void appComponentBuildsItsGraphOnceOverTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // A wrapper passed first and the application passed second must give the same component,
        // so a single instance serves both.
        AppComponent component = AppComponent.getInstance(new ContextWrapper(app));
        assertSame(component, AppComponent.getInstance(app));
        ClockModel model = (ClockModel) component.mainProvider.get();
        // mainProvider returns the same model on every call, and the model's first and third
        // fields are the very objects the other providers hand out.
        assertSame(model, component.mainProvider.get());
        assertSame(component.appContextProvider.get(), model.first);
        assertSame(app, ((AppContext) model.first).application);
        assertSame(component.imageLoaderProvider.get(), model.third);
    }

    @Test
    public void setDedupesRejectsNullsAndSizesItsTable() {
        // Each asserted table is a power of two with room to spare: 5 entries still fit in 8
        // slots, but 6 already need 16.
        assertEquals(4, ImmutableSetBase.chooseTableSize(2));
        assertEquals(8, ImmutableSetBase.chooseTableSize(5));
        assertEquals(16, ImmutableSetBase.chooseTableSize(6));
        assertEquals(1 << 30, ImmutableSetBase.chooseTableSize(751619276));
        assertThrows(IllegalArgumentException.class, () -> ImmutableSetBase.chooseTableSize(1 << 30));

        // Duplicates are dropped and first-seen order is kept, as the iteration and toArray checks
        // pin down.
        ImmutableSetBase set = ImmutableSetBase.constructFromArray(5, "a", "b", "a", "c", "b");
        HashSet<String> expected = new HashSet<>(Arrays.asList("a", "b", "c"));
        assertEquals(3, set.size());
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<Object>(set));
        assertArrayEquals(new Object[] {"a", "b", "c"}, set.toArray());
        assertTrue(set.contains("c"));
        assertFalse(set.contains("d"));
        // hashCode and equals follow java.util.Set in both directions, so a HashSet with the same
        // elements compares equal.
        assertEquals(expected.hashCode(), set.hashCode());
        assertTrue(set.equals(expected) && expected.equals(set));
        assertNotEquals(set, ImmutableSetBase.constructFromArray(3, "a", "b", "d"));

        // Ten entries of two values take a 16-slot table first, then are rebuilt into 4 slots.
        ImmutableSetBase two = ImmutableSetBase.constructFromArray(10, "x", "y", "x", "y", "x", "y", "x", "y", "x", "y");
        assertEquals(4, ((RegularSet) two).table.length);
        assertTrue(ImmutableSetBase.constructFromArray(3, "a", "a", "a") instanceof SingletonSet);
        // A null is reported by its position among the elements, here index 1.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ImmutableSetBase.constructFromArray(3, "a", null, "b"));
        assertEquals("at index 1", e.getMessage());
        assertThrows(UnsupportedOperationException.class, () -> set.add("d"));
        assertThrows(UnsupportedOperationException.class, () -> set.iterator().remove());
    }

    @Test
    public void listFollowsJavaUtilListAndRefusesChanges() {
        // The repeated "b" makes indexOf and lastIndexOf differ: 1 and 3.
        ImmutableListBase list = list("a", "b", "c", "b");
        List<String> same = Arrays.asList("a", "b", "c", "b");
        // Equality is checked both ways and against a LinkedList, so it rests on element order and
        // not on the list class; a null, a different element or a shorter list breaks it.
        assertTrue(list.equals(same) && same.equals(list));
        assertEquals(list, new LinkedList<>(same));
        assertNotEquals(list, new LinkedList<>(Arrays.asList("a", "b", "c", "x")));
        assertNotEquals(list, Arrays.asList("a", "b", "c", null));
        assertNotEquals(list, Arrays.asList("a", "b", "c"));
        assertEquals(same.hashCode(), list.hashCode());
        assertEquals(1, list.indexOf("b"));
        assertEquals(3, list.lastIndexOf("b"));
        assertEquals(-1, list.indexOf(null));

        // A cursor at 4, the size, sits after the last element: previous returns index 3 and
        // leaves nextIndex at 3, while 5 lies past the end.
        ListIterator it = list.listIterator(4);
        assertEquals("b", it.previous());
        assertEquals(3, it.nextIndex());
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(5));

        // subList(1, 3) has size 2, so its index 2 is out of range even though the parent has an
        // element there.
        List sub = list.subList(1, 3);
        assertEquals(Arrays.asList("b", "c"), sub);
        assertArrayEquals(new String[] {"b", "c"}, sub.toArray(new String[0]));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(2));
        // A sublist of a sublist refers straight to the original list with the offsets added: 1
        // plus 1 gives parent index 2, "c". A range past the sublist's own size of 2 is refused.
        ImmutableSubList subOfSub = (ImmutableSubList) sub.subList(1, 2);
        assertSame(list, subOfSub.parentList);
        assertEquals(Arrays.asList("c"), subOfSub);
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(1, 3));
        // The full range returns the list itself and an empty range the shared EMPTY instance, so
        // neither case creates a view.
        assertSame(list, list.subList(0, 4));
        assertSame(EmptyImmutableList.EMPTY, list.subList(2, 2));

        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "x"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertThrows(UnsupportedOperationException.class, () -> list.add(0, "x"));
        assertThrows(UnsupportedOperationException.class, list::clear);
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
    }

    @Test
    public void sequenceGivesAFreshIteratorEachTime() {
        // Walks "abc" from index 0 with bound 3, reading each element through the given accessor.
        CharSequenceIterable seq = new CharSequenceIterable("abc", 0, 3, (s, i) -> ((String) s).charAt((Integer) i));
        Iterator first = seq.iterator();
        first.next();
        first.next();
        // A second iterator starts again at 'a' without moving the first one, which then continues
        // to 'c'.
        assertEquals('a', seq.iterator().next());
        assertEquals('c', first.next());
    }

    @Test
    public void binderForwardsEachBindToItsProgram() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (b BLOB, d REAL, l INTEGER, n TEXT, s TEXT)");
        SQLiteStatement statement = db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)");
        // Bound before wrapping and later cleared by bindNull through the binder; the null read at
        // column 3 shows that the binder acts on this same statement.
        statement.bindString(4, "stale");
        StatementBinder binder = new StatementBinder(statement);
        binder.bindBlob(1, new byte[] {7});
        binder.bindDouble(2, 1.5);
        binder.bindLong(3, 42);
        binder.bindNull(4);
        binder.bindString("text", 5);
        statement.executeInsert();
        binder.close();
        // After close, executing the statement fails, so close releases the wrapped statement.
        assertThrows(IllegalStateException.class, statement::executeInsert);

        Cursor row = db.rawQuery("SELECT * FROM t", null);
        assertTrue(row.moveToFirst());
        assertArrayEquals(new byte[] {7}, row.getBlob(0));
        assertEquals(1.5, row.getDouble(1), 0);
        assertEquals(42, row.getLong(2));
        assertTrue(row.isNull(3));
        assertEquals("text", row.getString(4));
        row.close();
        db.close();
    }

    @Test
    public void migrationsRecordBothVersions() {
        WorkDatabaseBuilder builder = new WorkDatabaseBuilder(RuntimeEnvironment.getApplication(), "work");
        SchemaMigration first = new SchemaMigration(1, 2), second = new SchemaMigration(2, 4);
        builder.addMigrations(first, second);
        // Both the start and the end version of every migration are recorded: (1, 2) and (2, 4)
        // give {1, 2, 4}. The migrations themselves keep their order.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 4)), builder.migrationVersions);
        assertEquals(Arrays.asList(first, second), builder.migrationContainer.migrations);
    }

    @Test
    public void stubAnswersItsDescriptorAndHandsCodeOneToTheExecutor() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        InvalidationTracker tracker = new InvalidationTracker(queued::add, null, null);
        InvalidationCallbackStub stub = new InvalidationCallbackStub(tracker);
        assertSame(stub, stub.queryLocalInterface(CALLBACK));

        Parcel reply = Parcel.obtain();
        // The interface transaction writes the descriptor into the reply, which is rewound before
        // it is read.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(CALLBACK, reply.readString());

        // Code 1 is accepted at once but only queues its work; invalidatedTables stays empty until
        // the queued runnable runs.
        assertTrue(stub.transact(1, tables(CALLBACK, "a", "b"), null, 0));
        assertTrue(tracker.invalidatedTables.isEmpty());
        queued.get(0).run();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), tracker.invalidatedTables);

        // Code 2 is not handled: transact returns false and nothing new is queued.
        assertFalse(stub.transact(2, tables(CALLBACK, "c"), null, 0));
        assertEquals(1, queued.size());
    }

    static Parcel tables(String token, String... names) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        data.writeStringArray(names);
        data.setDataPosition(0);
        return data;
    }
}
