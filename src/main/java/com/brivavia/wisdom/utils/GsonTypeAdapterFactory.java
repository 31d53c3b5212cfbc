/*
 * Makes Gson tolerant of values of the wrong type. For each type it is asked about, it wraps the
 * next adapter in the chain and writes through it unchanged. On read it converts a parsed tree and
 * returns null instead of throwing when conversion fails.
 */
package com.brivavia.wisdom.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 容错解析：某个值的类型与实体不符（如对象字段返回 ""、数字字段返回 "abc"）时，
 * 该值按 null 处理而不是让整个解析失败。
 */
public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The whole value is read into a tree first, so the reader moves past it even when
                // conversion fails and the enclosing object keeps parsing. For example, "" for an
                // object field makes the delegate throw, and that field becomes null.
                JsonElement element = JsonParser.parseReader(in);
                try {
                    return delegate.fromJsonTree(element);
                } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                    return null;
                }
            }
        };
    }
}
