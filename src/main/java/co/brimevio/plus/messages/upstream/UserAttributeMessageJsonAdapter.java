/*
 * Converts a user-attribute message to and from a JSON object with seventeen short keys. The
 * constructor fixes the key order in options and gets one delegate adapter for each value type
 * from the Moshi instance. fromJson and toJson both walk that same key list, reading or writing
 * each field through its delegate. While reading, a bit mask records which of the sixteen
 * constructor fields appeared, and that mask chooses between the plain constructor and a cached
 * reflective one that fills defaults. The time value is not a constructor argument and is applied
 * afterwards through a setter.
 */
package co.brimevio.plus.messages.upstream;

import com.microsoft.clarity.e4.o;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import com.microsoft.clarity.u4.v0;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Generated JSON Adapter For UserAttributeMessage
 */
public final class UserAttributeMessageJsonAdapter extends JsonAdapter<UserAttributeMessage> {
    /**
     * selectName returns the index of a name in this list, so the switch cases in fromJson depend
     * on this order; inserting a key shifts every later case and its mask bit.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Boolean> booleanAdapter;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Double> doubleAdapter;

    public final JsonAdapter<Map<String, String>> mapAdapter;

    /**
     * Used only for the time key, which fromJson applies through setTime rather than passing to a
     * constructor.
     */
    public final JsonAdapter<v0> timeAdapter;

    /**
     * Looked up on the first read that lacks some field, then reused; volatile so other threads
     * see the cached value, and a race between threads only repeats the lookup.
     */
    public volatile Constructor<UserAttributeMessage> constructorRef;

    public UserAttributeMessageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("sms_opt", "phone", "email_opt", "email", "birth", "f_name", "l_name", "city", "region", "locality", "postal", "company", "lat", "lng", "gender", "attrs", "time");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"sms_opt\", \"phone\", \"…gender\", \"attrs\", \"time\")");
        this.options = options;
        this.booleanAdapter = o.a(moshi, Boolean.class, "smsOptedIn", "moshi.adapter(Boolean::c…emptySet(), \"smsOptedIn\")");
        this.stringAdapter = o.a(moshi, String.class, "phoneNumber", "moshi.adapter(String::cl…mptySet(), \"phoneNumber\")");
        this.doubleAdapter = o.a(moshi, Double.class, "lat", "moshi.adapter(Double::cl…tType, emptySet(), \"lat\")");
        // A Map needs a parameterized type built through Types, because a raw class literal cannot
        // carry the String key and value types.
        JsonAdapter<Map<String, String>> mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), SetsKt.emptySet(), "attrs");
        Intrinsics.checkNotNullExpressionValue(mapAdapter, "moshi.adapter(Types.newP…va), emptySet(), \"attrs\")");
        this.mapAdapter = mapAdapter;
        this.timeAdapter = o.a(moshi, v0.class, "time", "moshi.adapter(Time::clas…java, emptySet(), \"time\")");
    }

    @Override
    public UserAttributeMessage fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each cleared bit marks a constructor parameter that was read; set bits take their defaults.
            int mask = -1;
            Boolean smsOptedIn = null;
            String phoneNumber = null;
            Boolean emailOptedIn = null;
            String email = null;
            String birthDate = null;
            String firstName = null;
            String lastName = null;
            String city = null;
            String region = null;
            String locality = null;
            String postalCode = null;
            String company = null;
            Double lat = null;
            Double lng = null;
            String gender = null;
            Map<String, String> attrs = null;
            v0 time = null;
            // Keys may arrive in any order; a repeated key overwrites the earlier value, and its
            // bit stays cleared.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName returns -1 for a key not in options, so the name and its whole
                    // value, nested or not, are skipped.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null is accepted here and stored as null, yet it still clears the
                        // bit, so the constructor receives null rather than its own default.
                        smsOptedIn = this.booleanAdapter.fromJson(reader);
                        // Case index i clears bit i: -2 is every bit except bit 0, -3 every bit
                        // except bit 1, and so on up to -32769 for bit 15.
                        mask &= -2;
                        break;
                    case 1:
                        phoneNumber = this.stringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        emailOptedIn = this.booleanAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        email = this.stringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        birthDate = this.stringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        firstName = this.stringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        lastName = this.stringAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        city = this.stringAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                    case 8:
                        region = this.stringAdapter.fromJson(reader);
                        mask &= -257;
                        break;
                    case 9:
                        locality = this.stringAdapter.fromJson(reader);
                        mask &= -513;
                        break;
                    case 10:
                        postalCode = this.stringAdapter.fromJson(reader);
                        mask &= -1025;
                        break;
                    case 11:
                        company = this.stringAdapter.fromJson(reader);
                        mask &= -2049;
                        break;
                    case 12:
                        lat = this.doubleAdapter.fromJson(reader);
                        mask &= -4097;
                        break;
                    case 13:
                        lng = this.doubleAdapter.fromJson(reader);
                        mask &= -8193;
                        break;
                    case 14:
                        gender = this.stringAdapter.fromJson(reader);
                        mask &= -16385;
                        break;
                    case 15:
                        attrs = this.mapAdapter.fromJson(reader);
                        mask &= -32769;
                        break;
                    case 16:
                        time = this.timeAdapter.fromJson(reader);
                        // Unlike the other keys, time rejects an explicit null with a
                        // JsonDataException that names the key and the reader path.
                        if (time == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("time", "time", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"time\", \"time\",\n            reader)");
                            throw unexpectedNull;
                        }
                        break;
                }
            }
            reader.endObject();
            UserAttributeMessage userAttributeMessage;
            // -65536 has bits 0 to 15 all clear, meaning all sixteen constructor keys were
            // present, so the ordinary constructor runs with no defaults. Example: a body with
            // only phone and email leaves mask -1 & -3 & -9 = -11, which takes the reflective
            // branch.
            if (mask == -65536) {
                userAttributeMessage = new UserAttributeMessage(smsOptedIn, phoneNumber, emailOptedIn, email, birthDate, firstName, lastName, city, region, locality, postalCode, company, lat, lng, gender, attrs);
            } else {
                Constructor<UserAttributeMessage> constructor = this.constructorRef;
                if (constructor == null) {
                    // The trailing int carries the mask and the marker type selects the
                    // defaults-filling constructor; the parameter types must match the field order
                    // exactly or the lookup fails.
                    constructor = UserAttributeMessage.class.getDeclaredConstructor(Boolean.class, String.class, Boolean.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Double.class, Double.class, String.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "UserAttributeMessage::cl…his.constructorRef = it }");
                }
                // The final null fills the marker slot; bits still set in mask, such as every bit
                // except 1 and 3 in the -11 example, tell the constructor to use its own defaults
                // for those parameters.
                Object newInstance = constructor.newInstance(smsOptedIn, phoneNumber, emailOptedIn, email, birthDate, firstName, lastName, city, region, locality, postalCode, company, lat, lng, gender, attrs, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                userAttributeMessage = (UserAttributeMessage) newInstance;
            }
            // When time was absent, the object's own value is written back, so setTime runs on
            // both paths.
            userAttributeMessage.setTime(time == null ? userAttributeMessage.getTime() : time);
            return userAttributeMessage;
        } catch (Throwable throwable) {
            // Catches every throwable, including IOException from the reader and reflection
            // failures, and rethrows it unchanged, because fromJson here declares no checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, UserAttributeMessage userAttributeMessage) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null message is rejected rather than written as JSON null; callers that need null
        // output must wrap the adapter.
        if (userAttributeMessage == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written in the same order as options, null fields included; how a null
        // value is emitted is left to each delegate adapter and the writer.
        writer.beginObject();
        writer.name("sms_opt");
        this.booleanAdapter.toJson(writer, userAttributeMessage.smsOptedIn);
        writer.name("phone");
        this.stringAdapter.toJson(writer, userAttributeMessage.phoneNumber);
        writer.name("email_opt");
        this.booleanAdapter.toJson(writer, userAttributeMessage.emailOptedIn);
        writer.name("email");
        this.stringAdapter.toJson(writer, userAttributeMessage.email);
        writer.name("birth");
        this.stringAdapter.toJson(writer, userAttributeMessage.birthDate);
        writer.name("f_name");
        this.stringAdapter.toJson(writer, userAttributeMessage.firstName);
        writer.name("l_name");
        this.stringAdapter.toJson(writer, userAttributeMessage.lastName);
        writer.name("city");
        this.stringAdapter.toJson(writer, userAttributeMessage.city);
        writer.name("region");
        this.stringAdapter.toJson(writer, userAttributeMessage.region);
        writer.name("locality");
        this.stringAdapter.toJson(writer, userAttributeMessage.locality);
        writer.name("postal");
        this.stringAdapter.toJson(writer, userAttributeMessage.postalCode);
        writer.name("company");
        this.stringAdapter.toJson(writer, userAttributeMessage.company);
        writer.name("lat");
        this.doubleAdapter.toJson(writer, userAttributeMessage.lat);
        writer.name("lng");
        this.doubleAdapter.toJson(writer, userAttributeMessage.lng);
        writer.name("gender");
        this.stringAdapter.toJson(writer, userAttributeMessage.gender);
        writer.name("attrs");
        this.mapAdapter.toJson(writer, userAttributeMessage.attrs);
        writer.name("time");
        // time is read through its getter, matching the setter used in fromJson.
        this.timeAdapter.toJson(writer, userAttributeMessage.getTime());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 22 is the length of "GeneratedJsonAdapter(" (21) plus the closing parenthesis, so the
        // capacity of 20 + 22 = 42 exactly fits the result.
        int length = "UserAttributeMessage".length() + 22;
        StringBuilder sb = new StringBuilder(length);
        sb.append("GeneratedJsonAdapter(");
        String string = sb.append("UserAttributeMessage").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the throw compile without a throws clause at call sites;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
