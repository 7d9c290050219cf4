/*
 * Keeps events in SQLite through SQLiteOpenHelper. onCreate builds three tables: events,
 * event_metadata (tied to events by event_id with cascading delete) and dropped_events. store
 * writes one event and its metadata rows in a single transaction. load reads events back for one
 * query without their metadata. recordDrop appends one drop-count row. onConfigure turns on
 * foreign keys so the cascade takes effect, and toInClause builds an SQL IN list from ids.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.transport.EncodedPayload;
import metrics.DropReason;
import transport.EventQuery;

/**
 * The event store: events, their metadata rows and the counts of dropped events. A null name
 * keeps the database in memory.
 */
public class EventRepository extends SQLiteOpenHelper {
    public final EventLimits limits;

    public EventRepository(Context context, String name, EventLimits limits) {
        // Schema version 1 with the default cursor factory; onUpgrade does nothing, so raising
        // this number leaves the existing tables as they are.
        super(context, name, null, 1);
        this.limits = limits;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // code, encoding and payload are the only nullable event columns; load maps a NULL code
        // back to null.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport TEXT NOT NULL, priority INTEGER NOT NULL, query_id TEXT NOT NULL, timestamp INTEGER NOT NULL, transport_name TEXT NOT NULL, code INTEGER, encoding TEXT, payload BLOB, event_millis INTEGER NOT NULL, uptime_millis INTEGER NOT NULL)");
        // Metadata rows go away with their event through ON DELETE CASCADE, which SQLite applies
        // only while foreign keys are on (see onConfigure).
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        // There is no key or uniqueness here, so each recordDrop call adds a new row instead of
        // adding to an existing count.
        db.execSQL("CREATE TABLE dropped_events (log_source TEXT NOT NULL, reason TEXT NOT NULL, count INTEGER NOT NULL)");
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Runs on every open, before onCreate; without it SQLite ignores the REFERENCES clause and
        // the cascade.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens, and on first use creates, the database, then returns its cached
        // connection on later calls.
        return getWritableDatabase();
    }

    /**
     * Stores the event under the query's transport, priority and id, its autoMetadata as
     * event_metadata rows, and returns its id.
     */
    public long store(EventQuery query, long timestamp, app.transport.EventRecord event) {
        SQLiteDatabase db = getDatabase();
        // The event row and its metadata rows commit together or not at all.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("transport", query.transport);
            // Priority goes in as its ordinal, e.g. HIGHEST as 2, and load matches on the same
            // ordinal.
            values.put("priority", query.priority.ordinal());
            values.put("query_id", query.id);
            values.put("timestamp", timestamp);
            values.put("transport_name", event.transportName);
            values.put("code", event.code);
            values.put("encoding", event.encodedPayload.encoding);
            values.put("payload", event.encodedPayload.bytes);
            values.put("event_millis", event.eventMillis);
            values.put("uptime_millis", event.uptimeMillis);
            // insertOrThrow throws instead of returning -1; the finally block then ends the
            // transaction without marking it successful, so nothing is kept.
            long id = db.insertOrThrow("events", null, values);
            // Each autoMetadata entry becomes one event_metadata row tied to the new id; an empty
            // map writes none.
            for (Map.Entry entry : (Iterable<Map.Entry>) event.autoMetadata.entrySet()) {
                db.execSQL("INSERT INTO event_metadata VALUES (?, ?, ?)", new Object[]{id, entry.getKey(), entry.getValue()});
            }
            // Reached only when every insert succeeded; endTransaction in the finally block then
            // commits.
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns, oldest first, at most limit events of the query's transport, priority and id, each
     * with an empty autoMetadata map (event_metadata is read separately).
     */
    public ArrayList load(SQLiteDatabase db, EventQuery query, int limit) {
        ArrayList list = new ArrayList();
        // Selection arguments are bound as strings, with priority as its ordinal text, e.g. "0"
        // for DEFAULT; limit caps the number of rows in SQL itself.
        Cursor c = db.query("events", new String[]{"_id", "timestamp", "transport_name", "code", "encoding", "payload", "event_millis", "uptime_millis"},
                "transport = ? AND priority = ? AND query_id = ?", new String[]{query.transport, String.valueOf(query.priority.ordinal()), query.id},
                null, null, "_id", String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                // Column indexes follow the projection order above (0 _id, 1 timestamp, 2
                // transport_name, ...), so changing the projection means changing these; isNull
                // keeps a NULL code as null instead of the 0 that getInt would return.
                list.add(new EventRecord(c.getLong(0), c.getLong(1), new app.transport.EventRecord(c.getString(2), c.isNull(3) ? null : c.getInt(3),
                        new EncodedPayload(c.getString(4), c.getBlob(5)), c.getLong(6), c.getLong(7), new HashMap())));
            }
        } finally {
            // Closed in finally so that a failing row read still frees the cursor.
            c.close();
        }
        return list;
    }

    /**
     * Wraps the ids' String.valueOf forms in parentheses, separated by commas: [3, 7] gives
     * "(3,7)", and no ids give "()".
     */
    public static String toInClause(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            // The builder starts as "(" (length 1), so the check is false only for the first id
            // and a comma goes before every later one.
            sb.append(sb.length() > 1 ? "," : "").append(id);
        }
        return sb.append(')').toString();
    }

    /**
     * Records that count events of the log source key were dropped for reason.
     */
    public void recordDrop(long count, DropReason reason, String key) {
        // Each call inserts a separate row, with reason stored by name, e.g. "INVALID_PAYLOD".
        getDatabase().execSQL("INSERT INTO dropped_events VALUES (?, ?, ?)", new Object[]{key, reason.name(), count});
    }
}
