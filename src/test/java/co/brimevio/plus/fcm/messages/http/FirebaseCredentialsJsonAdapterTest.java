/*
 * Round-trips FirebaseCredentials through FirebaseCredentialsJsonAdapter built on a default Moshi.
 * All five keys read into their fields and write back as the same JSON. An absent sync_url reads
 * as null rather than failing. A project_id given as null makes fromJson throw JsonDataException,
 * whose message names the field, its JSON name and the path.
 */
package co.brimevio.plus.fcm.messages.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push credentials through their generated adapter: every key, a missing optional one, a null required one. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseCredentialsJsonAdapterTest {

    /**
     * Keys are in the order toJson is expected to write them, since the round trip compares whole
     * strings and so also depends on key order.
     */
    private static final String ALL = "{\"project_id\":\"p\",\"app_id\":\"a\",\"api_key\":\"k\",\"sender_id\":\"s\",\"sync_url\":\"u\"}";

    private final FirebaseCredentialsJsonAdapter adapter = new FirebaseCredentialsJsonAdapter(new Moshi.Builder().build());

    @Test
    public void readsEveryKeyAndDefaultsAMissingOptionalOne() throws Exception {
        FirebaseCredentials all = adapter.fromJson(ALL);
        assertEquals("p a k s u", all.projectId + " " + all.applicationId + " " + all.apiKey + " " + all.senderId + " " + all.syncUrl);
        assertEquals(ALL, adapter.toJson(all));

        // Without sync_url the other four fields still read, and the missing key leaves syncUrl
        // null.
        FirebaseCredentials noUrl = adapter.fromJson("{\"project_id\":\"p\",\"app_id\":\"a\",\"api_key\":\"k\",\"sender_id\":\"s\"}");
        assertEquals("s", noUrl.senderId);
        assertNull(noUrl.syncUrl);
    }

    @Test
    public void aRequiredKeyGivenAsNullFails() {
        // sender_id is also absent here, but the asserted failure is the null project_id at
        // $.project_id.
        JsonDataException error = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"project_id\":null,\"app_id\":\"a\",\"api_key\":\"k\"}"));
        assertEquals("Non-null value 'projectId' (JSON name 'project_id') was null at $.project_id", error.getMessage());
    }
}
