/*
 * Lets Gson write booleans as the numbers 1 and 0 and read them back from either words or digits;
 * it takes effect only when registered for Boolean.
 */
package supervisor.gpslab.com.Service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializerDeserializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public JsonElement serialize(final Boolean aBoolean, final Type type, final JsonSerializationContext jsonSerializationContext) {
        // Writes numbers, not JSON true or false: true becomes 1 and false becomes 0; a null
        // Boolean fails when unboxed here.
        return new JsonPrimitive(aBoolean ? 1 : 0);
    }

    @Override
    public Boolean deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        String value = jsonElement.getAsString();
        // The match ignores case, so "TRUE" and "1" give true, while "0", "yes" or "2" all give
        // false.
        return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1"));
    }
}
