package example;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.ChannelHandler;
import app.core.EventMetadataBuilder;
import app.dispatch.MultiDispatcher;
import app.transport.EncodedPayload;
import app.transport.EventRecord;
import kotlin.jvm.internal.TypeIntrinsics;
import logging.Logger;
import model.Priority;
import storage.EventLimits;
import storage.EventRepository;
import transport.EventQuery;

/**
 * A short tour of the library on Android as Robolectric hosts it: run it with
 * `mvn -q test -Dtest=LibraryExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /**
     * Only the arity check below is caught; any other failure fails the test.
     */
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // A stored message, read back through ChannelHandler.
        Logger.applicationContext = context;
        // commit writes at once, so the read on the next line sees the message.
        context.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0).edit()
                .putString("msg-1", "{\"data\":{\"greeting\":\"hello\"}}").commit();
        System.out.println("stored message: " + new ChannelHandler(0, false).readStoredMessage("msg-1"));

        // A transport event, built, stored and loaded with its metadata.
        EventMetadataBuilder builder = new EventMetadataBuilder();
        builder.lock = "example-log";
        builder.primary = new EncodedPayload("json", "{}".getBytes());
        builder.app = 1000L;
        builder.listeners = 5L;
        builder.metadata = new HashMap();
        builder.putAutoMetadata("country", "NZ");
        EventRecord event = builder.build();
        // Holds at most 10 events.
        EventRepository repository = new EventRepository(context, null, new EventLimits(10));
        EventQuery query = new EventQuery("cct", Priority.DEFAULT, "backend");
        // Stored under the same query that applyQuery reads back below.
        repository.store(query, 1000L, event);
        List loaded = (List) new MultiDispatcher(0, repository, query).applyQuery(repository.getDatabase());
        // get(0) needs the store above to have saved at least one event for this query.
        storage.EventRecord first = (storage.EventRecord) loaded.get(0);
        System.out.println("loaded " + loaded.size() + " event(s); metadata " + ((EventRecord) first.payload).autoMetadata);
        // Closed only after the loaded records have been read.
        repository.close();

        // An arity check: a string is no function of one argument.
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(1, "not a function");
        } catch (ClassCastException e) {
            // The message says why the string is not a function of one argument.
            System.out.println("arity check: " + e.getMessage());
        }
    }
}
