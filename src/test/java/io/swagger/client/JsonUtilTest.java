/*
 * Feeds JsonUtil JSON text shaped like the server's replies and checks the typed io.swagger.client
 * models it builds. The snake_case keys land in the camelCase getters, nested objects become model
 * objects, and offset-carrying ISO dates become OffsetDateTime values that keep their offset. It
 * also checks writing back: a list element serializes its date unchanged, and plain java.util.Date
 * values are read and written in UTC whatever the JVM's default zone is.
 */
package io.swagger.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.swagger.client.model.Memorial;
import io.swagger.client.model.People;

import org.junit.Test;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * JsonUtil reads a memorial with its people the way the server sends it: snake_case keys, nested
 * people and resources, ISO dates with an offset.
 */
public class JsonUtilTest {

  @Test
  public void readsMemorialWithItsPeople() {
    // Dates come in several forms: Z and +08:00 offsets, a nested people array, and a nested
    // picture_url object.
    String json = "{\"id\": 12, \"title\": \"Zhang San Hall\", \"name\": \"Mr Zhang San\","
        + " \"theme_id\": 2, \"story_id\": 5, \"owner_id\": 3, \"family_index\": 40,"
        + " \"password_required\": false, \"create_time\": \"2020-04-05T10:00:00+08:00\","
        + " \"peoples\": [{\"id\": 7, \"name\": \"Zhang San\", \"sex\": \"male\", \"death_age\": 81,"
        + " \"birth_day\": \"1938-01-02T00:00:00Z\", \"death_day\": \"2019-12-01T00:00:00+08:00\","
        + " \"picture_url\": {\"original_url\": \"http://app-server.example/p/7.jpg\","
        + " \"thumb_small_url\": \"http://app-server.example/p/7_s.jpg\"}}]}";

    Memorial memorial = JsonUtil.deserializeToObject(json, Memorial.class);

    assertEquals(Long.valueOf(12), memorial.getId());
    assertEquals("Zhang San Hall", memorial.getTitle());
    assertEquals("Mr Zhang San", memorial.getName());
    assertEquals(Long.valueOf(2), memorial.getThemeId());
    assertEquals(Long.valueOf(5), memorial.getStoryId());
    // Compared as text so the test doesn't depend on the numeric type that getFamilyIndex returns.
    assertEquals("40", memorial.getFamilyIndex().toString());
    assertFalse(memorial.isPasswordRequired());
    // OffsetDateTime.equals compares the offset as well as the instant, so this proves +08:00 was
    // kept and not converted.
    assertEquals(OffsetDateTime.of(2020, 4, 5, 10, 0, 0, 0, ZoneOffset.ofHours(8)), memorial.getCreateTime());

    assertEquals(1, memorial.getPeoples().size());
    People person = memorial.getPeoples().get(0);
    assertEquals("Zhang San", person.getName());
    assertEquals("male", person.getSex());
    assertEquals(Integer.valueOf(81), person.getDeathAge());
    assertEquals(1938, person.getBirthDay().getYear());
    // The +08:00 offset of death_day survives the read.
    assertEquals(ZoneOffset.ofHours(8), person.getDeathDay().getOffset());
    assertEquals("http://app-server.example/p/7_s.jpg", person.getPictureUrl().getThumbSmallUrl());
  }

  @Test
  public void readsAListAndWritesItsDatesBack() {
    java.util.List<People> people = JsonUtil.deserializeToList(
        "[{\"id\": 7, \"name\": \"Zhang San\", \"death_day\": \"2019-12-01T00:00:00+08:00\"}]", People.class);

    assertEquals(Long.valueOf(7), people.get(0).getId());
    String json = JsonUtil.serialize(people.get(0));
    // Written compactly, with no spaces, and with the same offset form that was read.
    assertTrue(json, json.contains("\"death_day\":\"2019-12-01T00:00:00+08:00\""));
  }

  @Test
  public void readsAndWritesPlainDatesInUtcWhateverTheLocalZone() {
    java.util.TimeZone local = java.util.TimeZone.getDefault();
    // The default zone is switched to one far from UTC, so a parse or format that used the local
    // zone would shift the time by hours.
    java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
    try {
      java.util.Date date = JsonUtil.getGson().fromJson("\"2020-04-05T02:00:00.005Z\"", java.util.Date.class);
      // Epoch milliseconds for 2020-04-05T02:00:00.005Z: 1586044800 seconds at midnight, plus 7200
      // for two hours, then times 1000 and plus 5.
      assertEquals(1586052000005L, date.getTime());
      assertEquals("\"2020-04-05T02:00:00.005Z\"", JsonUtil.getGson().toJson(date));
    } finally {
      // Restoring the default zone in finally keeps other tests from running in the changed zone,
      // even when an assertion fails.
      java.util.TimeZone.setDefault(local);
    }
  }
}
