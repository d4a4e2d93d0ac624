/*
 * Converts a login message to and from a JSON object with the keys login, data, login_time and
 * time. The constructor fixes the key order in options and gets delegate adapters, two of them for
 * the same v0 type under different field names. fromJson reads values into locals while a mask
 * tracks which of the three constructor arguments appeared, builds the object through the plain or
 * the cached reflective constructor, and then applies time through a setter. toJson writes all
 * four keys in the option order.
 */
package co.brimevio.plus.messages.upstream;

import com.microsoft.clarity.e4.o;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.internal.Util;
import com.microsoft.clarity.u4.v0;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * Generated JSON Adapter For UserLoginMessage
 */
public final class UserLoginMessageJsonAdapter extends JsonAdapter<UserLoginMessage> {
    public final JsonReader.Options options;

    public final JsonAdapter<Boolean> booleanAdapter;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<v0> loginTimeAdapter;

    public final JsonAdapter<v0> timeAdapter;

    public volatile Constructor<UserLoginMessage> constructorRef;

    public UserLoginMessageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("login", "data", "login_time", "time");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"login\", \"data\", \"login_time\",\n      \"time\")");
        this.options = options;
        // Requested for the primitive boolean type, matching the primitive login field that toJson
        // boxes.
        this.booleanAdapter = o.a(moshi, Boolean.TYPE, "login", "moshi.adapter(Boolean::c…mptySet(),\n      \"login\")");
        this.stringAdapter = o.a(moshi, String.class, "loginData", "moshi.adapter(String::cl… emptySet(), \"loginData\")");
        this.loginTimeAdapter = o.a(moshi, v0.class, "loginTime", "moshi.adapter(Time::clas…Set(),\n      \"loginTime\")");
        this.timeAdapter = o.a(moshi, v0.class, "time", "moshi.adapter(Time::clas…java, emptySet(), \"time\")");
    }

    @Override
    public UserLoginMessage fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starts as FALSE so the reflective constructor always gets a non-null Boolean for its
            // primitive parameter, since reflection rejects null there; when the key is absent,
            // the set mask bit makes the constructor use its own default instead.
            Boolean login = Boolean.FALSE;
            reader.beginObject();
            String loginData = null;
            v0 loginTime = null;
            v0 time = null;
            // Each cleared bit marks a constructor parameter that was read; set bits take their defaults.
            int mask = -1;
            while (reader.hasNext()) {
                // -1 skips an unknown key, 0 to 2 fill constructor arguments and clear bits 0 to
                // 2, and 3 reads time.
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // The assignment sits inside the condition, so time is read only
                                // for index 3 and an explicit null throws at once; time has no
                                // mask bit.
                                if (index == 3 && (time = this.timeAdapter.fromJson(reader)) == null) {
                                    JsonDataException unexpectedNull = Util.unexpectedNull("time", "time", reader);
                                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"time\", \"time\",\n            reader)");
                                    throw unexpectedNull;
                                }
                            } else {
                                loginTime = this.loginTimeAdapter.fromJson(reader);
                                mask &= -5;
                            }
                        } else {
                            loginData = this.stringAdapter.fromJson(reader);
                            mask &= -3;
                        }
                    } else {
                        login = this.booleanAdapter.fromJson(reader);
                        // A JSON null for login throws here rather than reaching the primitive
                        // constructor parameter.
                        if (login == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("login", "login", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"login\", …n\",\n              reader)");
                            throw unexpectedNull;
                        }
                        mask &= -2;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            UserLoginMessage userLoginMessage;
            // -8 is every bit set except 0 to 2, so all three keys were present. Example:
            // {"login": true} alone leaves mask -2, and the reflective constructor supplies
            // defaults for loginData and loginTime.
            if (mask == -8) {
                userLoginMessage = new UserLoginMessage(login.booleanValue(), loginData, loginTime);
            } else {
                Constructor<UserLoginMessage> constructor = this.constructorRef;
                if (constructor == null) {
                    // Boolean.TYPE matches the primitive parameter; the int and the marker type
                    // select the defaults-filling constructor.
                    constructor = UserLoginMessage.class.getDeclaredConstructor(Boolean.TYPE, String.class, v0.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "UserLoginMessage::class.…his.constructorRef = it }");
                }
                Object newInstance = constructor.newInstance(login, loginData, loginTime, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                userLoginMessage = (UserLoginMessage) newInstance;
            }
            // When time was absent, the object's own value is kept by passing its getter result
            // back to setTime.
            userLoginMessage.setTime(time == null ? userLoginMessage.getTime() : time);
            return userLoginMessage;
        } catch (Throwable throwable) {
            // Rethrows every throwable unchanged, including IOException, since fromJson declares
            // no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, UserLoginMessage userLoginMessage) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (userLoginMessage == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("login");
        // Boxed only so the primitive field can pass through the generic adapter.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(userLoginMessage.login));
        writer.name("data");
        this.stringAdapter.toJson(writer, userLoginMessage.loginData);
        writer.name("login_time");
        this.loginTimeAdapter.toJson(writer, userLoginMessage.loginTime);
        writer.name("time");
        this.timeAdapter.toJson(writer, userLoginMessage.getTime());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 16 + 22 = 38, exactly the length of "GeneratedJsonAdapter(UserLoginMessage)".
        int length = "UserLoginMessage".length() + 22;
        StringBuilder sb = new StringBuilder(length);
        sb.append("GeneratedJsonAdapter(");
        String string = sb.append("UserLoginMessage").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
