/*
 * Converts FirebaseCredentials to and from a JSON object with the keys project_id, app_id,
 * api_key, sender_id and sync_url using Moshi. fromJson reads the keys in any order and requires
 * the first three to be non-null strings. It tracks which of the two optional keys appeared in an
 * int mask. It then calls either the five-argument constructor or, through a reflected constructor
 * cached in constructorRef, the synthetic default-argument constructor that receives that mask.
 * toJson writes all five keys in a fixed order.
 */
package co.brimevio.plus.fcm.messages.http;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class FirebaseCredentialsJsonAdapter extends JsonAdapter<FirebaseCredentials> {
   /**
    * The order of this array fixes the indexes 0 to 4 that selectName returns, and the switch in
    * fromJson depends on them, so reordering it means renumbering the cases.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * Built by the same kind of moshi.adapter call as stringAdapter; the difference lies in
    * fromJson, which stores this adapter's null results as read but rejects null from
    * stringAdapter.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * Filled lazily by the first fromJson call that needs default arguments; volatile so other
    * threads see the stored reference, and a race at worst repeats the lookup.
    */
   private volatile Constructor<FirebaseCredentials> constructorRef;

   public FirebaseCredentialsJsonAdapter(Moshi moshi) {
      this.options = JsonReader.Options.of(new String[]{"project_id", "app_id", "api_key", "sender_id", "sync_url"});
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "projectId");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "senderId");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public FirebaseCredentials fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         String projectId = null;
         String applicationId = null;
         String apiKey = null;
         String senderId = null;
         String syncUrl = null;
         // A cleared bit marks an optional property that was read
         int mask = -1;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               // Unknown keys are skipped together with their values, so extra fields in the JSON
               // are tolerated.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               projectId = (String)this.stringAdapter.fromJson(reader);
               if (projectId == null) {
                  // An explicit JSON null for a required key fails at once, with an
                  // unexpected-null error rather than a missing-property one.
                  JsonDataException exception = Util.unexpectedNull("projectId", "project_id", reader);
                  throw exception;
               }
               break;
            case 1:
               applicationId = (String)this.stringAdapter.fromJson(reader);
               if (applicationId == null) {
                  JsonDataException exception = Util.unexpectedNull("applicationId", "app_id", reader);
                  throw exception;
               }
               break;
            case 2:
               apiKey = (String)this.stringAdapter.fromJson(reader);
               if (apiKey == null) {
                  JsonDataException exception = Util.unexpectedNull("apiKey", "api_key", reader);
                  throw exception;
               }
               break;
            case 3:
               senderId = (String)this.nullableStringAdapter.fromJson(reader);
               // -9 is ~8, which clears bit 3, the position of senderId among the constructor
               // parameters; a JSON null still counts as present.
               mask &= -9;
               break;
            case 4:
               syncUrl = (String)this.nullableStringAdapter.fromJson(reader);
               mask &= -17;
            }
         }

         reader.endObject();
         // Every optional property was present, so the plain constructor applies
         if (mask == -25) {
            // -25 is ~24, so bits 3 and 4 were both cleared; the required values are still checked
            // because an absent key leaves its variable null.
            if (projectId == null) {
               JsonDataException exception = Util.missingProperty("projectId", "project_id", reader);
               throw exception;
            }

            if (applicationId == null) {
               JsonDataException exception = Util.missingProperty("applicationId", "app_id", reader);
               throw exception;
            }

            if (apiKey == null) {
               JsonDataException exception = Util.missingProperty("apiKey", "api_key", reader);
               throw exception;
            }

            return new FirebaseCredentials(projectId, applicationId, apiKey, senderId, syncUrl);
         }

         // Otherwise the constructor with default values is used, driven by the mask
         Constructor<FirebaseCredentials> constructor = this.constructorRef;
         if (constructor == null) {
            // The Integer.TYPE parameter takes the default mask and the marker type selects
            // Kotlin's synthetic default-argument constructor; the lookup happens once and is kept
            // in constructorRef.
            constructor = FirebaseCredentials.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = constructor;
         }

         Object[] objectArr = new Object[7];
         if (projectId == null) {
            JsonDataException exception = Util.missingProperty("projectId", "project_id", reader);
            throw exception;
         }

         objectArr[0] = projectId;
         if (applicationId == null) {
            JsonDataException exception = Util.missingProperty("applicationId", "app_id", reader);
            throw exception;
         }

         objectArr[1] = applicationId;
         if (apiKey == null) {
            JsonDataException exception = Util.missingProperty("apiKey", "api_key", reader);
            throw exception;
         }

         objectArr[2] = apiKey;
         objectArr[3] = senderId;
         objectArr[4] = syncUrl;
         // Example: JSON with every key except sync_url gives mask -1 & -9 = -9, so bit 4 stays
         // set and the constructor uses its default for syncUrl, ignoring the null in slot 4; slot
         // 6 is the marker and takes null.
         objectArr[5] = mask;
         objectArr[6] = null;
         // An exception thrown inside the constructor arrives wrapped in InvocationTargetException
         // and leaves through the catch below in that form.
         Object instance = constructor.newInstance(objectArr);
         return (FirebaseCredentials)instance;
      } catch (Throwable thrown) {
         // JsonDataException and reflection failures pass out unchanged, checked ones included,
         // even though fromJson declares no exceptions.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, FirebaseCredentials value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // The optional fields go through nullableStringAdapter, so a null senderId or syncUrl
         // reaches the writer as null, and the writer's serializeNulls setting decides whether the
         // key is written.
         writer.beginObject();
         writer.name("project_id");
         this.stringAdapter.toJson(writer, value_.projectId);
         writer.name("app_id");
         this.stringAdapter.toJson(writer, value_.applicationId);
         writer.name("api_key");
         this.stringAdapter.toJson(writer, value_.apiKey);
         writer.name("sender_id");
         this.nullableStringAdapter.toJson(writer, value_.senderId);
         writer.name("sync_url");
         this.nullableStringAdapter.toJson(writer, value_.syncUrl);
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 41 is exactly the length of the finished text, so the builder never resizes.
      StringBuilder builder = new StringBuilder(41);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FirebaseCredentials");
      builder.append(')');
      return builder.toString();
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException return
      // type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
