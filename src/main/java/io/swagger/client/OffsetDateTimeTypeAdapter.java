/*
 * Converts OffsetDateTime to and from JSON strings with ISO_OFFSET_DATE_TIME. A missing value is
 * written and read as JSON null.
 */
package io.swagger.client;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Reads and writes the models' OffsetDateTime fields as ISO-8601 text with an offset, e.g.
 * "2020-04-05T10:00:00+08:00" or "2020-04-05T02:00:00Z", the form the server sends. Gson has no
 * adapter of its own for it: register one on the GsonBuilder that reads the models, e.g.
 * gsonBuilder.registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeTypeAdapter()).
 */
public class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {

  @Override
  public void write(JsonWriter out, OffsetDateTime date) throws IOException {
    if (date == null) {
      // A null date becomes JSON null instead of a formatted string.
      out.nullValue();
    } else {
      out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date));
    }
  }

  @Override
  public OffsetDateTime read(JsonReader in) throws IOException {
    // The null token must be consumed with nextNull, because nextString throws when the next token
    // is NULL.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // Text without an offset, such as "2020-04-05T10:00:00", does not match ISO_OFFSET_DATE_TIME,
    // and parse throws DateTimeParseException.
    return OffsetDateTime.parse(in.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
  }
}
