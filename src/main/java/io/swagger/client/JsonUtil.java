/*
 * Converts between JSON text and the client's model classes using Gson, from one static
 * GsonBuilder that the static block configures once. That block sets a UTC timestamp pattern,
 * registers a synchronized Date adapter that shares one SimpleDateFormat, and registers an adapter
 * for threetenbp OffsetDateTime. Callers go through deserializeToObject, deserializeToList and
 * serialize, and each of these asks getGson for a new Gson built from the shared builder. The two
 * deserialize methods choose the target type through getTypeForDeserialization or
 * getListTypeForDeserialization. Both match the given class's simple name, ignoring case, against
 * a fixed set of model names and fall back to Object or List<Object>.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.client.model.Album;
import io.swagger.client.model.Attachment;
import io.swagger.client.model.Body;
import io.swagger.client.model.Body1;
import io.swagger.client.model.Body2;
import io.swagger.client.model.Captcha;
import io.swagger.client.model.Comment;
import io.swagger.client.model.Event;
import io.swagger.client.model.FollowRequest;
import io.swagger.client.model.Grave;
import io.swagger.client.model.ImageUploadAddr;
import io.swagger.client.model.ListApiResp;
import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.ListEventApiResp;
import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.ListMessageApiResp;
import io.swagger.client.model.ListPhotoApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListSacrificeApiResp;
import io.swagger.client.model.ListThemeApiResp;
import io.swagger.client.model.ListUserApiResp;
import io.swagger.client.model.ListUserWithActionApiResp;
import io.swagger.client.model.ListUserWithContributionApiResp;
import io.swagger.client.model.ListUserWithRoleApiResp;
import io.swagger.client.model.Location;
import io.swagger.client.model.Memorial;
import io.swagger.client.model.Message;
import io.swagger.client.model.NewAttachment;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.NewEvent;
import io.swagger.client.model.NewGrave;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.NewPeople;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.NewReport;
import io.swagger.client.model.NewSacrifice;
import io.swagger.client.model.NewStory;
import io.swagger.client.model.NewUser;
import io.swagger.client.model.ObjectId;
import io.swagger.client.model.People;
import io.swagger.client.model.Photo;
import io.swagger.client.model.PhotoSize;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostApiResp;
import io.swagger.client.model.PostCaptchaApiResp;
import io.swagger.client.model.PostCommentApiResp;
import io.swagger.client.model.PostEventApiResp;
import io.swagger.client.model.PostMemorialApiResp;
import io.swagger.client.model.PostMessageApiResp;
import io.swagger.client.model.PostPhotoApiResp;
import io.swagger.client.model.PostPostApiResp;
import io.swagger.client.model.PostSacrificeApiResp;
import io.swagger.client.model.PostUserApiResp;
import io.swagger.client.model.Resource;
import io.swagger.client.model.Sacrifice;
import io.swagger.client.model.Story;
import io.swagger.client.model.Theme;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;
import io.swagger.client.model.UserWithAction;
import io.swagger.client.model.UserWithContribution;
import io.swagger.client.model.UserWithRole;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class JsonUtil {

    /**
     * Public, static and mutable: getGson builds from it on every call. Any setting or adapter
     * added to it after class load therefore changes every Gson created afterwards, while a Gson
     * already returned keeps the configuration it was built with.
     */
    public static GsonBuilder gsonBuilder;

    static {
        // Runs once when the class is first initialised, before any static method body can run, so
        // every caller sees a builder that is already configured.
        gsonBuilder = new GsonBuilder();
        // The quotes make T and Z literal text, and the trailing Z marks UTC, so java.util.Date is
        // read and written through a formatter set to UTC, whatever the device's own time zone.
        // SSS always writes three digits, so 5 ms becomes .005. A date string that does not match
        // this pattern makes the read throw.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        // The pattern is also stored in the builder for Gson's own date handling. java.util.Date
        // values go through the adapter registered below, because Gson consults user-registered
        // adapters before its built-in date adapters.
        gsonBuilder.setDateFormat(pattern);
        // Locale.US fixes the digits and symbols the formatter writes and expects. A device whose
        // default locale uses other numerals therefore still produces and parses the same ASCII
        // text.
        final SimpleDateFormat utc = new SimpleDateFormat(pattern, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // nullSafe wraps the adapter so that a JSON null reads as a null Date and a null Date
        // writes JSON null, without ever reaching format or parse.
        gsonBuilder.registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override
            public synchronized void write(JsonWriter out, Date date) throws IOException {
                // For example, a Date 1500 ms past the epoch writes the time part 00:00:01.500
                // followed by the literal Z, because the formatter works in UTC.
                out.value(utc.format(date));
            }

            @Override
            public synchronized Date read(JsonReader in) throws IOException {
                try {
                    // A string in the shape written above parses back to the same millisecond
                    // value, 1500 in that example. nextString also accepts a JSON number token and
                    // returns its text, but that text can never contain the literal T the pattern
                    // requires, so the parse fails.
                    return utc.parse(in.nextString());
                } catch (ParseException e) {
                    // ParseException is checked and cannot leave read, so it is wrapped in
                    // JsonSyntaxException. That exception is unchecked and propagates out of
                    // fromJson to the callers of deserializeToObject and deserializeToList.
                    throw new JsonSyntaxException(e);
                }
            }
        }.nullSafe());
        // The models' own dates are threetenbp OffsetDateTime, which the format above does not cover.
        gsonBuilder.registerTypeAdapter(org.threeten.bp.OffsetDateTime.class, new OffsetDateTimeTypeAdapter());
    }

    /**
     * Expects body to hold a JSON array and returns a List of the model chosen by
     * getListTypeForDeserialization; for example, Photo.class yields a List<Photo>. T is inferred
     * from the caller's assignment and is not checked here, so a mismatch surfaces as
     * ClassCastException at the caller. A JSON object in place of an array makes Gson throw
     * JsonSyntaxException, and a null body returns null.
     */
    public static <T> T deserializeToList(String body, Class returnClass){
        return getGson().fromJson(body, getListTypeForDeserialization(returnClass));
    }

    /**
     * Reads body as a single value of the bare type chosen by getTypeForDeserialization. A JSON
     * array therefore fails to parse into any of the listed model classes, though it parses into a
     * List under the Object fallback.
     */
    public static <T> T deserializeToObject(String body, Class returnClass){
        return getGson().fromJson(body, getTypeForDeserialization(returnClass));
    }

    /**
     * Creates a new Gson on every call instead of caching one. Each serialize or deserialize call
     * pays for create, and each one reflects the builder's current state.
     */
    public static Gson getGson(){ return gsonBuilder.create(); }

    /**
     * Generics are erased, so Gson cannot learn a list's element type from a Class alone; this
     * method returns a complete List<X> Type for the model whose simple name equals that of cls,
     * ignoring case. Only the simple name is compared, so a class with the same name in another
     * package, or one differing only in case, maps to the model here. An array class such as
     * Photo[] has the simple name Photo[] and matches nothing. A null cls throws
     * NullPointerException at getSimpleName.
     */
    public static Type getListTypeForDeserialization(Class cls) {
        String className = cls.getSimpleName();

        // Each anonymous TypeToken subclass records its type argument in its generic superclass,
        // and getType reads that back as List<Captcha>. With a plain List.class, Gson would fill
        // the list with untyped values instead of Captcha objects.
        if ("Captcha".equalsIgnoreCase(className)) {
            return new TypeToken<List<Captcha>>() {
            }.getType();
        }

        if ("ImageUploadAddr".equalsIgnoreCase(className)) {
            return new TypeToken<List<ImageUploadAddr>>() {
            }.getType();
        }

        if ("PostApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostApiResp>>() {
            }.getType();
        }

        if ("PostUserApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostUserApiResp>>() {
            }.getType();
        }

        if ("PostMemorialApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostMemorialApiResp>>() {
            }.getType();
        }

        if ("PostPostApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostPostApiResp>>() {
            }.getType();
        }

        if ("PostMessageApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostMessageApiResp>>() {
            }.getType();
        }

        if ("PostCommentApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostCommentApiResp>>() {
            }.getType();
        }

        if ("PostEventApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostEventApiResp>>() {
            }.getType();
        }

        if ("PostSacrificeApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostSacrificeApiResp>>() {
            }.getType();
        }

        if ("PostPhotoApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostPhotoApiResp>>() {
            }.getType();
        }

        if ("PostCaptchaApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<PostCaptchaApiResp>>() {
            }.getType();
        }

        if ("ListApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListApiResp>>() {
            }.getType();
        }

        if ("ListUserApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListUserApiResp>>() {
            }.getType();
        }

        if ("ListUserWithRoleApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListUserWithRoleApiResp>>() {
            }.getType();
        }

        if ("ListUserWithActionApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListUserWithActionApiResp>>() {
            }.getType();
        }

        if ("ListUserWithContributionApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListUserWithContributionApiResp>>() {
            }.getType();
        }

        if ("ListMemorialApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListMemorialApiResp>>() {
            }.getType();
        }

        if ("ListPostApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListPostApiResp>>() {
            }.getType();
        }

        if ("ListMessageApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListMessageApiResp>>() {
            }.getType();
        }

        if ("ListCommentApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListCommentApiResp>>() {
            }.getType();
        }

        if ("ListEventApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListEventApiResp>>() {
            }.getType();
        }

        if ("ListSacrificeApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListSacrificeApiResp>>() {
            }.getType();
        }

        if ("ListPhotoApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListPhotoApiResp>>() {
            }.getType();
        }

        if ("ListThemeApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<List<ListThemeApiResp>>() {
            }.getType();
        }

        if ("Token".equalsIgnoreCase(className)) {
            return new TypeToken<List<Token>>() {
            }.getType();
        }

        if ("UserWithRole".equalsIgnoreCase(className)) {
            return new TypeToken<List<UserWithRole>>() {
            }.getType();
        }

        if ("UserWithContribution".equalsIgnoreCase(className)) {
            return new TypeToken<List<UserWithContribution>>() {
            }.getType();
        }

        if ("ObjectId".equalsIgnoreCase(className)) {
            return new TypeToken<List<ObjectId>>() {
            }.getType();
        }

        if ("UserWithAction".equalsIgnoreCase(className)) {
            return new TypeToken<List<UserWithAction>>() {
            }.getType();
        }

        if ("NewUser".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewUser>>() {
            }.getType();
        }

        // equalsIgnoreCase compares whole strings, so NewUser and the UserWith names can never
        // match here. No two names in this chain are equal when case is ignored, so the order of
        // the checks does not change the result.
        if ("User".equalsIgnoreCase(className)) {
            return new TypeToken<List<User>>() {
            }.getType();
        }

        if ("NewMemorial".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewMemorial>>() {
            }.getType();
        }

        if ("FollowRequest".equalsIgnoreCase(className)) {
            return new TypeToken<List<FollowRequest>>() {
            }.getType();
        }

        if ("Memorial".equalsIgnoreCase(className)) {
            return new TypeToken<List<Memorial>>() {
            }.getType();
        }

        if ("NewPeople".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewPeople>>() {
            }.getType();
        }

        if ("People".equalsIgnoreCase(className)) {
            return new TypeToken<List<People>>() {
            }.getType();
        }

        if ("NewEvent".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewEvent>>() {
            }.getType();
        }

        if ("Event".equalsIgnoreCase(className)) {
            return new TypeToken<List<Event>>() {
            }.getType();
        }

        if ("NewStory".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewStory>>() {
            }.getType();
        }

        if ("Story".equalsIgnoreCase(className)) {
            return new TypeToken<List<Story>>() {
            }.getType();
        }

        if ("NewGrave".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewGrave>>() {
            }.getType();
        }

        if ("Grave".equalsIgnoreCase(className)) {
            return new TypeToken<List<Grave>>() {
            }.getType();
        }

        if ("NewSacrifice".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewSacrifice>>() {
            }.getType();
        }

        if ("Sacrifice".equalsIgnoreCase(className)) {
            return new TypeToken<List<Sacrifice>>() {
            }.getType();
        }

        if ("Album".equalsIgnoreCase(className)) {
            return new TypeToken<List<Album>>() {
            }.getType();
        }

        if ("Photo".equalsIgnoreCase(className)) {
            return new TypeToken<List<Photo>>() {
            }.getType();
        }

        if ("NewPost".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewPost>>() {
            }.getType();
        }

        if ("Post".equalsIgnoreCase(className)) {
            return new TypeToken<List<Post>>() {
            }.getType();
        }

        if ("NewAttachment".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewAttachment>>() {
            }.getType();
        }

        if ("Attachment".equalsIgnoreCase(className)) {
            return new TypeToken<List<Attachment>>() {
            }.getType();
        }

        if ("NewComment".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewComment>>() {
            }.getType();
        }

        if ("Comment".equalsIgnoreCase(className)) {
            return new TypeToken<List<Comment>>() {
            }.getType();
        }

        if ("NewMessage".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewMessage>>() {
            }.getType();
        }

        if ("Message".equalsIgnoreCase(className)) {
            return new TypeToken<List<Message>>() {
            }.getType();
        }

        if ("Theme".equalsIgnoreCase(className)) {
            return new TypeToken<List<Theme>>() {
            }.getType();
        }

        if ("NewReport".equalsIgnoreCase(className)) {
            return new TypeToken<List<NewReport>>() {
            }.getType();
        }

        if ("Location".equalsIgnoreCase(className)) {
            return new TypeToken<List<Location>>() {
            }.getType();
        }

        if ("Resource".equalsIgnoreCase(className)) {
            return new TypeToken<List<Resource>>() {
            }.getType();
        }

        if ("Body".equalsIgnoreCase(className)) {
            return new TypeToken<List<Body>>() {
            }.getType();
        }

        if ("Body1".equalsIgnoreCase(className)) {
            return new TypeToken<List<Body1>>() {
            }.getType();
        }

        if ("Body2".equalsIgnoreCase(className)) {
            return new TypeToken<List<Body2>>() {
            }.getType();
        }

        // PhotoSize is the last named case. A model class missing from this chain, or from the
        // matching chain in getTypeForDeserialization, takes the fallback, so a new model has to
        // be added to both chains to be recognised.
        if ("PhotoSize".equalsIgnoreCase(className)) {
            return new TypeToken<List<PhotoSize>>() {
            }.getType();
        }

        // Any class not named above yields List<Object>. Gson then fills the list with its own
        // generic values instead of model instances: maps for JSON objects, lists for arrays,
        // Double for numbers, and String or Boolean for the rest.
        return new TypeToken<List<Object>>() {
        }.getType();
    }

    /**
     * Names the same models as getListTypeForDeserialization but returns the bare type. For these
     * non-generic classes the TypeToken type equals the class itself, so a listed class gives the
     * same result as passing it straight to Gson. The method only changes the outcome for classes
     * that are not listed.
     */
    public static Type getTypeForDeserialization(Class cls) {
        String className = cls.getSimpleName();

        // Matching works as in the list version: the whole simple name is compared with case
        // ignored, and one pass through the chain finds at most one match.
        if ("Captcha".equalsIgnoreCase(className)) {
            return new TypeToken<Captcha>() {
            }.getType();
        }

        if ("ImageUploadAddr".equalsIgnoreCase(className)) {
            return new TypeToken<ImageUploadAddr>() {
            }.getType();
        }

        if ("PostApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostApiResp>() {
            }.getType();
        }

        if ("PostUserApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostUserApiResp>() {
            }.getType();
        }

        if ("PostMemorialApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostMemorialApiResp>() {
            }.getType();
        }

        if ("PostPostApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostPostApiResp>() {
            }.getType();
        }

        if ("PostMessageApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostMessageApiResp>() {
            }.getType();
        }

        if ("PostCommentApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostCommentApiResp>() {
            }.getType();
        }

        if ("PostEventApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostEventApiResp>() {
            }.getType();
        }

        if ("PostSacrificeApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostSacrificeApiResp>() {
            }.getType();
        }

        if ("PostPhotoApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostPhotoApiResp>() {
            }.getType();
        }

        if ("PostCaptchaApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<PostCaptchaApiResp>() {
            }.getType();
        }

        if ("ListApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListApiResp>() {
            }.getType();
        }

        if ("ListUserApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListUserApiResp>() {
            }.getType();
        }

        if ("ListUserWithRoleApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListUserWithRoleApiResp>() {
            }.getType();
        }

        if ("ListUserWithActionApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListUserWithActionApiResp>() {
            }.getType();
        }

        if ("ListUserWithContributionApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListUserWithContributionApiResp>() {
            }.getType();
        }

        if ("ListMemorialApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListMemorialApiResp>() {
            }.getType();
        }

        if ("ListPostApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListPostApiResp>() {
            }.getType();
        }

        if ("ListMessageApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListMessageApiResp>() {
            }.getType();
        }

        if ("ListCommentApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListCommentApiResp>() {
            }.getType();
        }

        if ("ListEventApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListEventApiResp>() {
            }.getType();
        }

        if ("ListSacrificeApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListSacrificeApiResp>() {
            }.getType();
        }

        if ("ListPhotoApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListPhotoApiResp>() {
            }.getType();
        }

        if ("ListThemeApiResp".equalsIgnoreCase(className)) {
            return new TypeToken<ListThemeApiResp>() {
            }.getType();
        }

        if ("Token".equalsIgnoreCase(className)) {
            return new TypeToken<Token>() {
            }.getType();
        }

        if ("UserWithRole".equalsIgnoreCase(className)) {
            return new TypeToken<UserWithRole>() {
            }.getType();
        }

        if ("UserWithContribution".equalsIgnoreCase(className)) {
            return new TypeToken<UserWithContribution>() {
            }.getType();
        }

        if ("ObjectId".equalsIgnoreCase(className)) {
            return new TypeToken<ObjectId>() {
            }.getType();
        }

        if ("UserWithAction".equalsIgnoreCase(className)) {
            return new TypeToken<UserWithAction>() {
            }.getType();
        }

        if ("NewUser".equalsIgnoreCase(className)) {
            return new TypeToken<NewUser>() {
            }.getType();
        }

        if ("User".equalsIgnoreCase(className)) {
            return new TypeToken<User>() {
            }.getType();
        }

        if ("NewMemorial".equalsIgnoreCase(className)) {
            return new TypeToken<NewMemorial>() {
            }.getType();
        }

        if ("FollowRequest".equalsIgnoreCase(className)) {
            return new TypeToken<FollowRequest>() {
            }.getType();
        }

        if ("Memorial".equalsIgnoreCase(className)) {
            return new TypeToken<Memorial>() {
            }.getType();
        }

        if ("NewPeople".equalsIgnoreCase(className)) {
            return new TypeToken<NewPeople>() {
            }.getType();
        }

        if ("People".equalsIgnoreCase(className)) {
            return new TypeToken<People>() {
            }.getType();
        }

        if ("NewEvent".equalsIgnoreCase(className)) {
            return new TypeToken<NewEvent>() {
            }.getType();
        }

        if ("Event".equalsIgnoreCase(className)) {
            return new TypeToken<Event>() {
            }.getType();
        }

        if ("NewStory".equalsIgnoreCase(className)) {
            return new TypeToken<NewStory>() {
            }.getType();
        }

        if ("Story".equalsIgnoreCase(className)) {
            return new TypeToken<Story>() {
            }.getType();
        }

        if ("NewGrave".equalsIgnoreCase(className)) {
            return new TypeToken<NewGrave>() {
            }.getType();
        }

        if ("Grave".equalsIgnoreCase(className)) {
            return new TypeToken<Grave>() {
            }.getType();
        }

        if ("NewSacrifice".equalsIgnoreCase(className)) {
            return new TypeToken<NewSacrifice>() {
            }.getType();
        }

        if ("Sacrifice".equalsIgnoreCase(className)) {
            return new TypeToken<Sacrifice>() {
            }.getType();
        }

        if ("Album".equalsIgnoreCase(className)) {
            return new TypeToken<Album>() {
            }.getType();
        }

        if ("Photo".equalsIgnoreCase(className)) {
            return new TypeToken<Photo>() {
            }.getType();
        }

        if ("NewPost".equalsIgnoreCase(className)) {
            return new TypeToken<NewPost>() {
            }.getType();
        }

        if ("Post".equalsIgnoreCase(className)) {
            return new TypeToken<Post>() {
            }.getType();
        }

        if ("NewAttachment".equalsIgnoreCase(className)) {
            return new TypeToken<NewAttachment>() {
            }.getType();
        }

        if ("Attachment".equalsIgnoreCase(className)) {
            return new TypeToken<Attachment>() {
            }.getType();
        }

        if ("NewComment".equalsIgnoreCase(className)) {
            return new TypeToken<NewComment>() {
            }.getType();
        }

        if ("Comment".equalsIgnoreCase(className)) {
            return new TypeToken<Comment>() {
            }.getType();
        }

        if ("NewMessage".equalsIgnoreCase(className)) {
            return new TypeToken<NewMessage>() {
            }.getType();
        }

        if ("Message".equalsIgnoreCase(className)) {
            return new TypeToken<Message>() {
            }.getType();
        }

        if ("Theme".equalsIgnoreCase(className)) {
            return new TypeToken<Theme>() {
            }.getType();
        }

        if ("NewReport".equalsIgnoreCase(className)) {
            return new TypeToken<NewReport>() {
            }.getType();
        }

        if ("Location".equalsIgnoreCase(className)) {
            return new TypeToken<Location>() {
            }.getType();
        }

        if ("Resource".equalsIgnoreCase(className)) {
            return new TypeToken<Resource>() {
            }.getType();
        }

        // Body, Body1 and Body2 each need their own check, since Body1 is not equal to Body even
        // when case is ignored.
        if ("Body".equalsIgnoreCase(className)) {
            return new TypeToken<Body>() {
            }.getType();
        }

        if ("Body1".equalsIgnoreCase(className)) {
            return new TypeToken<Body1>() {
            }.getType();
        }

        if ("Body2".equalsIgnoreCase(className)) {
            return new TypeToken<Body2>() {
            }.getType();
        }

        if ("PhotoSize".equalsIgnoreCase(className)) {
            return new TypeToken<PhotoSize>() {
            }.getType();
        }

        // An unlisted class gives Object, so deserializeToObject returns a Gson map for a JSON
        // object, a list for an array, or a Double for a number, never an instance of the
        // requested class. Assigning that value to the requested type then throws
        // ClassCastException at the caller.
        return new TypeToken<Object>() {
        }.getType();
    }

    /**
     * Uses the same configured builder, so Date fields are written through the UTC adapter above,
     * and Gson picks the fields from the runtime class of obj. By Gson's default, fields whose
     * value is null are left out, and a null obj serializes to the text null.
     */
    public static String serialize(Object obj){
        return getGson().toJson(obj);
    }
}
