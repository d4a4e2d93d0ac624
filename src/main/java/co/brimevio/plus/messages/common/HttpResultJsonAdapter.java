/*
 * Converts HttpResult to and from a JSON object with the keys status, message and message_id using
 * Moshi. fromJson requires an integer status and treats the two string keys as optional, clearing
 * one bit of an int mask for each one that is read. When both strings are present it calls the
 * three-argument constructor. Otherwise a reflected default-argument constructor cached in
 * constructorRef receives the mask, so the absent strings take their defaults. toJson writes all
 * three keys in order.
 */
package co.brimevio.plus.messages.common;

import com.microsoft.clarity.e4.o;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class HttpResultJsonAdapter extends JsonAdapter<HttpResult> {
   public final JsonReader.Options options;
   public final JsonAdapter<Integer> statusAdapter;
   /**
    * Shared by message and message_id for reading and writing; fromJson stores its null results
    * without checks.
    */
   public final JsonAdapter<String> stringAdapter;
   public volatile Constructor<HttpResult> constructorRef;

   public HttpResultJsonAdapter(Moshi moshi) {
      // Index 0 is status, 1 is message and 2 is message_id; the nested ifs in fromJson compare
      // against these positions.
      this.options = JsonReader.Options.of(new String[]{"status", "message", "message_id"});
      this.statusAdapter = o.a(moshi, int.class, "status", "moshi.adapter(Int::class…va, emptySet(), \"status\")");
      this.stringAdapter = o.a(moshi, String.class, "message", "moshi.adapter(String::cl…   emptySet(), \"message\")");
   }

   @Override
   public HttpResult fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         Integer status = null;
         String message = null;
         String messageId = null;
         // A cleared bit marks an optional property that was read
         int mask = -1;

         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        continue;
                     }

                     messageId = (String)this.stringAdapter.fromJson(reader);
                     // -5 is ~4, which clears bit 2 for messageId; the -3 below clears bit 1 for
                     // message.
                     mask &= -5;
                     continue;
                  }

                  message = (String)this.stringAdapter.fromJson(reader);
                  mask &= -3;
                  continue;
               }

               // status leaves the mask untouched because it is required and has no default.
               status = (Integer)this.statusAdapter.fromJson(reader);
               if (status == null) {
                  JsonDataException exception = Util.unexpectedNull("status", "status", reader);
                  throw exception;
               }
            } else {
               // Unknown keys are skipped together with their values.
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // Every optional property was present, so the plain constructor applies
         if (mask == -7) {
            // -7 is ~6, so bits 1 and 2 were both cleared; status can still be null here if its
            // key never appeared.
            if (status == null) {
               JsonDataException exception = Util.missingProperty("status", "status", reader);
               throw exception;
            }

            return new HttpResult(status, message, messageId);
         }

         // Otherwise the constructor with default values is used, driven by the mask
         Constructor<HttpResult> constructor = this.constructorRef;
         if (constructor == null) {
            // The parameters are the status int, both strings, the default mask and the marker
            // type of Kotlin's synthetic default-argument constructor; the lookup is done once and
            // kept in constructorRef.
            constructor = HttpResult.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = constructor;
         }

         Object[] objectArr = new Object[5];
         if (status == null) {
            JsonDataException exception = Util.missingProperty("status", "status", reader);
            throw exception;
         }

         objectArr[0] = status;
         objectArr[1] = message;
         objectArr[2] = messageId;
         // Example: status and message present without message_id gives mask -1 & -3 = -3; bit 2
         // stays set, so the constructor supplies its default for messageId instead of the null in
         // slot 2.
         objectArr[3] = mask;
         objectArr[4] = null;
         Object instance = constructor.newInstance(objectArr);
         return (HttpResult)instance;
      } catch (Throwable thrown) {
         // Any throwable, checked ones included, leaves unchanged, including reflection failures
         // and InvocationTargetException from the constructor.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, HttpResult value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("status");
         this.statusAdapter.toJson(writer, value_.status);
         writer.name("message");
         this.stringAdapter.toJson(writer, value_.message);
         writer.name("message_id");
         this.stringAdapter.toJson(writer, value_.messageId);
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 32 is exactly the length of the finished text.
      StringBuilder builder = new StringBuilder(32);
      builder.append("GeneratedJsonAdapter(");
      builder.append("HttpResult");
      builder.append(')');
      return builder.toString();
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown as it is.
      throw (T) thrown;
   }
}
