package cn.norletor.game.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Converts JSON into objects using a shared {@link Gson} instance.
 * */
public class Convert
{
    private static Gson getGson() { return GsonHolder.gson; }
    /**
     * The holder class creates the Gson on the first getGson call. JVM class initialization
     * guarantees a single instance even under concurrent first use.
     */
    private static class GsonHolder { private static Gson gson = new Gson (); }
    /**
     * Deserializes the JSON read from the given reader into an object of the given type.
     *
     * @param reader json reader to read the object from.
     * @param type of the desired object.
     * @return an object of the type T read from the reader.
     * @throws JsonIOException if there was a problem reading from the Reader.
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     *     {@code type}.
     */
    public static <T> T fromJson2(final JsonReader reader, final Type type) throws JsonIOException, JsonSyntaxException
    {
        // Gson instances are thread-safe, so all callers share this one.
        return getGson().fromJson (reader, type);
    }
}
