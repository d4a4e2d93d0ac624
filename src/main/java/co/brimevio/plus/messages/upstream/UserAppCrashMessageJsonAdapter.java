/*
 * Converts UserAppCrashMessage to and from a JSON object with the keys brimevio_related and time
 * using Moshi. fromJson rejects a JSON null for either key. brimevio_related is an optional
 * constructor argument tracked by bit 0 of an int mask. time is not passed to any constructor and
 * is applied afterwards through setTime. When brimevio_related is missing, a reflected
 * default-argument constructor cached in constructorRef builds the message. toJson writes both
 * keys and takes time from getTime.
 */
package co.brimevio.plus.messages.upstream;

import co.brimevio.plus.messaging.UpstreamMessage;

import com.microsoft.clarity.e4.o;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.internal.Util;
import com.microsoft.clarity.u4.v0;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class UserAppCrashMessageJsonAdapter extends JsonAdapter<UserAppCrashMessage> {
   public final JsonReader.Options options;
   public final JsonAdapter<Boolean> brimevioRelatedCrashAdapter;
   /**
    * fromJson rejects a null result from this adapter, so a read time is never null.
    */
   public final JsonAdapter<v0> timeAdapter;
   public volatile Constructor<UserAppCrashMessage> constructorRef;

   public UserAppCrashMessageJsonAdapter(Moshi moshi) {
      this.options = JsonReader.Options.of(new String[]{"brimevio_related", "time"});
      this.brimevioRelatedCrashAdapter = o.a(moshi, boolean.class, "brimevioRelatedCrash", "moshi.adapter(Boolean::c…     \"brimevioRelatedCrash\")");
      this.timeAdapter = o.a(moshi, v0.class, "time", "moshi.adapter(Time::clas…java, emptySet(), \"time\")");
   }

   @Override
   public UserAppCrashMessage fromJson(JsonReader reader) {
      try {
         UpstreamMessage result;
         // false is only a placeholder: when the key is absent, bit 0 of the mask stays set and
         // the constructor uses its own default for this argument.
         Boolean brimevioRelatedCrash = false;
         reader.beginObject();
         v0 time = null;
         // A cleared bit marks an optional property that was read
         int mask = -1;

         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     continue;
                  }

                  time = (v0)this.timeAdapter.fromJson(reader);
                  if (time == null) {
                     JsonDataException exception = Util.unexpectedNull("time", "time", reader);
                     throw exception;
                  }
               } else {
                  brimevioRelatedCrash = (Boolean)this.brimevioRelatedCrashAdapter.fromJson(reader);
                  if (brimevioRelatedCrash == null) {
                     JsonDataException exception = Util.unexpectedNull("brimevioRelatedCrash", "brimevio_related", reader);
                     throw exception;
                  }

                  // -2 is ~1, so bit 0 is cleared only after the null check has passed.
                  mask &= -2;
               }
            } else {
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // Every optional property was present, so the plain constructor applies
         if (mask == -2) {
            // mask equal to -2 means brimevio_related was read, so its unboxed value goes straight
            // to the one-argument constructor.
            result = new UserAppCrashMessage(brimevioRelatedCrash);
         } else {
            // Otherwise the constructor with default values is used, driven by the mask
            Constructor<UserAppCrashMessage> constructor = this.constructorRef;
            if (constructor == null) {
               // The parameters are the boolean, the default mask and the marker type; the lookup
               // is done once and kept in constructorRef.
               constructor = UserAppCrashMessage.class.getDeclaredConstructor(Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            // With brimevio_related absent, mask is still -1, so the false passed here is replaced
            // by the constructor's default and the marker slot gets null.
            Object instance = constructor.newInstance(brimevioRelatedCrash, mask, null);
            result = (UserAppCrashMessage)instance;
         }

         // The time is kept from the message itself when the JSON has none
         result.setTime(time != null ? time : result.getTime());
         // result is held as UpstreamMessage, so it is cast back to the concrete type being
         // returned.
         return (UserAppCrashMessage)result;
      } catch (Throwable thrown) {
         // Reflection failures and InvocationTargetException from the constructor leave unchanged,
         // as do JSON errors.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, UserAppCrashMessage value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("brimevio_related");
         this.brimevioRelatedCrashAdapter.toJson(writer, value_.brimevioRelatedCrash);
         writer.name("time");
         // time is written through getTime, the same accessor fromJson falls back on when the key
         // is missing.
         this.timeAdapter.toJson(writer, value_.getTime());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 41 is exactly the length of the finished text.
      StringBuilder builder = new StringBuilder(41);
      builder.append("GeneratedJsonAdapter(");
      builder.append("UserAppCrashMessage");
      builder.append(')');
      return builder.toString();
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The erased cast rethrows the original throwable without wrapping it.
      throw (T) thrown;
   }
}
