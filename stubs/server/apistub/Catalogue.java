/*
 * Reads the seed JSON file once, in the constructor, into maps keyed by path and into Entity
 * objects for movies, channels, series and seasons, then builds the JSON answers from them on
 * demand. Episodes are generated from each season's episode count, with paths of the season path
 * plus a two-digit number. Seasons and episodes share their genre, navigation, cast and
 * classification lists with their parent by reference. Channel schedules are computed from the
 * current UTC date at load time. Many answer members are fixed values, and any key that s() cannot
 * find reads as an empty string.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed catalogue (stubs/server/catalogue.json) read into entities, and the JSON shapes the
 * app's models read (keys from their @SerializedName, or the field name for models without one).
 */
final class Catalogue {

    static final String BASE = "https://" + ApiServer.HOST;

    /** One playable or browsable item: a movie, a series, a season, an episode or a live channel. */
    static final class Entity {
        String path, kind, title, description = "", duration = "", airStartDate = "", trailer;
        boolean premium;
        List<String> genres = new ArrayList<>(), menuCategories = new ArrayList<>();
        List<Integer> navigation = new ArrayList<>(), classifications = new ArrayList<>(), cast = new ArrayList<>(), plans = new ArrayList<>();
        List<String> allowedCountries;          // null: everywhere
        Entity parent;                          // season of an episode, series of a season
        List<Entity> children = new ArrayList<>();
        List<JsonObject> schedule = new ArrayList<>();

        boolean live() { return "channel".equals(kind); }
        String type() { return "series".equals(kind) ? "asset_group" : "season".equals(kind) ? "asset_category" : "asset"; }
        Entity series() { Entity e = this; while (e.parent != null) e = e.parent; return e; }
    }

    final JsonObject root;
    final Map<String, Entity> entities = new LinkedHashMap<>();
    final Map<String, JsonObject> genres = new LinkedHashMap<>(), navigation = new LinkedHashMap<>(), menuCategories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> plans = new LinkedHashMap<>(), cast = new LinkedHashMap<>(), footer = new LinkedHashMap<>(), classifications = new LinkedHashMap<>();
    final Map<String, String> menuParent = new LinkedHashMap<>();
    final List<JsonObject> pageCategories = new ArrayList<>(), carousel = new ArrayList<>();
    final Map<String, String> trailers = new LinkedHashMap<>();   // trailer id -> entity path
    /** The ad media's id (served like a title's media) and the titles whose details carry ads. */
    static final String AD = "ad";
    final List<String> adPaths = new ArrayList<>();
    final String midRollSeconds;

    Catalogue(Path file) throws IOException {
        root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement g : root.getAsJsonArray("genres")) genres.put(s(g, "path"), g.getAsJsonObject());
        for (JsonElement c : root.getAsJsonArray("classifications")) classifications.put(c.getAsJsonObject().get("path").getAsInt(), c.getAsJsonObject());
        for (JsonElement p : root.getAsJsonArray("plans")) plans.put(p.getAsJsonObject().get("path").getAsInt(), p.getAsJsonObject());
        for (JsonElement c : root.getAsJsonArray("cast")) cast.put(c.getAsJsonObject().get("path").getAsInt(), c.getAsJsonObject());
        for (JsonElement f : root.getAsJsonArray("footer")) footer.put(f.getAsJsonObject().get("path").getAsInt(), f.getAsJsonObject());
        for (JsonElement n : root.getAsJsonArray("navigation")) {
            navigation.put(s(n, "path"), n.getAsJsonObject());
            for (JsonElement m : n.getAsJsonObject().getAsJsonArray("menuCategories")) {
                menuCategories.put(s(m, "path"), m.getAsJsonObject());
                menuParent.put(s(m, "path"), s(n, "path"));
            }
        }
        for (JsonElement a : root.getAsJsonObject("ads").getAsJsonArray("paths")) adPaths.add(a.getAsString());
        midRollSeconds = s(root.get("ads"), "midRollSeconds");
        for (JsonElement p : root.getAsJsonArray("pageCategories")) pageCategories.add(p.getAsJsonObject());
        for (JsonElement c : root.getAsJsonArray("carousel")) carousel.add(c.getAsJsonObject());
        for (JsonElement a : root.getAsJsonArray("assets")) add(entity(a.getAsJsonObject(), "movie", null));
        for (JsonElement c : root.getAsJsonArray("channels")) {
            Entity ch = add(entity(c.getAsJsonObject(), "channel", null));
            buildSchedule(ch, c.getAsJsonObject().getAsJsonObject("schedule"));
        }
        for (JsonElement se : root.getAsJsonArray("series")) {
            JsonObject so = se.getAsJsonObject();
            Entity series = add(entity(so, "series", null));
            for (JsonElement sn : so.getAsJsonArray("seasons")) {
                JsonObject sno = sn.getAsJsonObject();
                Entity season = add(entity(sno, "season", series));
                series.children.add(season);
                series.plans.addAll(season.plans);
                int count = sno.get("episodes").getAsInt();
                for (int i = 1; i <= count; i++) {
                    Entity ep = new Entity();
                    ep.kind = "episode";
                    ep.parent = season;
                    ep.path = season.path + String.format("%02d", i);
                    ep.title = series.title + " " + season.title.replace("Season ", "S") + " E" + i;
                    ep.description = "<p>Episode " + i + " of " + series.title + ", " + season.title.toLowerCase() + ".</p>";
                    ep.duration = s(sno, "episodeDuration");
                    ep.airStartDate = series.airStartDate;
                    ep.premium = season.premium;
                    ep.plans = season.plans;
                    ep.genres = series.genres;
                    ep.navigation = series.navigation;
                    ep.classifications = series.classifications;
                    ep.cast = series.cast;
                    if (sno.has("episodeTrailers") && sno.getAsJsonObject("episodeTrailers").has("" + i)) ep.trailer = s(sno.get("episodeTrailers"), "" + i);
                    season.children.add(add(ep));
                }
            }
        }
    }

    private Entity add(Entity e) {
        entities.put(e.path, e);
        if (e.trailer != null) trailers.put(e.trailer, e.path);
        return e;
    }

    private Entity entity(JsonObject o, String kind, Entity parent) {
        Entity e = new Entity();
        e.kind = kind;
        e.parent = parent;
        e.path = s(o, "path");
        e.title = s(o, "title");
        e.description = o.has("description") ? s(o, "description") : "";
        e.duration = o.has("duration") ? s(o, "duration") : "";
        e.airStartDate = o.has("airStartDate") ? s(o, "airStartDate") : parent != null ? parent.airStartDate : "";
        e.trailer = o.has("trailer") ? s(o, "trailer") : null;
        e.premium = o.has("premium") && o.get("premium").getAsBoolean();
        if (o.has("genres")) for (JsonElement x : o.getAsJsonArray("genres")) e.genres.add(x.getAsString());
        if (o.has("menuCategories")) for (JsonElement x : o.getAsJsonArray("menuCategories")) e.menuCategories.add(x.getAsString());
        if (o.has("navigation")) for (JsonElement x : o.getAsJsonArray("navigation")) e.navigation.add(x.getAsInt());
        if (o.has("classifications")) for (JsonElement x : o.getAsJsonArray("classifications")) e.classifications.add(x.getAsInt());
        if (o.has("cast")) for (JsonElement x : o.getAsJsonArray("cast")) e.cast.add(x.getAsInt());
        if (o.has("plans")) for (JsonElement x : o.getAsJsonArray("plans")) e.plans.add(x.getAsInt());
        if (o.has("allowedCountries")) {
            e.allowedCountries = new ArrayList<>();
            for (JsonElement x : o.getAsJsonArray("allowedCountries")) e.allowedCountries.add(x.getAsString());
        }
        if (parent != null) {
            e.genres = parent.genres;
            e.navigation = parent.navigation;
            e.cast = parent.cast;
            e.classifications = parent.classifications;
        }
        return e;
    }

    /** Programmes cycle from midnight UTC of (today + startDayOffset) for the given number of days. */
    private void buildSchedule(Entity ch, JsonObject sched) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        ZonedDateTime t = ZonedDateTime.now(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.UTC).plusDays(sched.get("startDayOffset").getAsInt());
        ZonedDateTime end = t.plusDays(sched.get("days").getAsInt());
        JsonArray programmes = sched.getAsJsonArray("programmes");
        for (int i = 0; t.isBefore(end); i++) {
            JsonObject p = programmes.get(i % programmes.size()).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("start", f.format(t));
            item.addProperty("title", s(p, "title"));
            item.addProperty("description", s(p, "description"));
            ch.schedule.add(item);
            t = t.plusMinutes(p.get("minutes").getAsInt());
        }
    }

    // ---------------------------------------------------------------- JSON shapes of the models

    static String image(String name, boolean vertical) {
        return BASE + "/media/img/" + name + (vertical ? "-v" : "-h") + ".png";
    }

    static String media(String id) {
        return BASE + "/media/" + id + ".m3u8";
    }

    JsonObject genre(String path) {
        JsonObject g = genres.get(path), o = new JsonObject();
        String name = g == null ? path : s(g, "name");
        o.addProperty("path", path);
        o.addProperty("genreId", path);
        o.addProperty("genreName", name);
        o.addProperty("title", name);
        o.addProperty("label", name);
        o.addProperty("type", "genre");
        o.addProperty("isActive", "1");
        o.addProperty("isVisible", "1");
        return o;
    }

    JsonObject classification(int path, String pageCategory) {
        JsonObject o = new JsonObject();
        o.addProperty("path", path);
        o.addProperty("pageCategoryId", Integer.parseInt(pageCategory));
        o.addProperty("classificationName", s(classifications.get(path), "name"));
        o.addProperty("type", "asset_group_classification");
        return o;
    }

    /** Premium state of an entity for a user: its own plans or, for episodes, the season's. */
    boolean isPremium(Entity e) {
        return e.premium && !e.plans.isEmpty();
    }

    String subscriptionType(Entity e) {
        for (int p : e.plans) if ("TVOD".equalsIgnoreCase(s(plans.get(p), "subscriptionType"))) return "TVOD";
        return e.plans.isEmpty() ? "" : "SVOD";
    }

    String rate(Entity e) {
        String rate = "";
        for (int p : e.plans) {
            if (rate.isEmpty() || "TVOD".equalsIgnoreCase(s(plans.get(p), "subscriptionType"))) rate = s(plans.get(p), "rate");
        }
        return rate.isEmpty() ? "0" : rate;
    }

    boolean geoAllowed(Entity e, String country) {
        Entity s = e;
        while (s != null) {
            if (s.allowedCountries != null && !s.allowedCountries.contains(country)) return false;
            s = s.parent;
        }
        return true;
    }

    /** AssetDetailsData / AssetGroupData-compatible object; per-user members are filled by Api. */
    JsonObject asset(Entity e) {
        JsonObject o = new JsonObject();
        String imageName = e.kind.equals("episode") ? e.parent.path : e.path;
        o.addProperty("path", e.path);
        o.addProperty("type", e.type());
        o.addProperty("title", e.title);
        o.addProperty("label", e.title);
        o.addProperty("shortDescription", e.description.replaceAll("<[^>]+>", ""));
        o.addProperty("description", e.description);
        o.addProperty("verticalFileName", imageName + "-v.png");
        o.addProperty("verticalFilePath", image(imageName, true));
        o.addProperty("horizontalFileName", imageName + "-h.png");
        o.addProperty("horizontalFilePath", image(imageName, false));
        o.addProperty("uploadVerticalImage", image(imageName, true));
        o.addProperty("uploadHorizontalImage", image(imageName, false));
        o.addProperty("isActive", "1");
        o.addProperty("dtypeId", "2");
        o.addProperty("langId", "1");
        o.addProperty("contentType", e.live() ? "Live" : "VOD");
        o.addProperty("assetType", e.live() ? "live" : "vod");
        if (e.live()) o.addProperty("liveType", "linear");
        o.addProperty("airStartDate", e.airStartDate);
        o.addProperty("airEndDate", "");
        o.addProperty("duration", e.duration);
        o.addProperty("mapTrailerVideo", e.trailer == null ? "" : media(e.trailer));
        o.addProperty("playbackUrl", "series".equals(e.kind) || "season".equals(e.kind) ? "" : media(e.path));
        boolean ads = adPaths.contains(e.path);
        o.addProperty("csaiAdServer", ads ? media(AD) : "");
        o.addProperty("csaidMidRollAds", ads ? "1" : "0");
        o.addProperty("csaiMidRollDuration", ads ? midRollSeconds : "");
        o.addProperty("csaiPreRollAds", ads ? "1" : "0");
        o.addProperty("csaiPostRollAds", ads ? "1" : "0");
        JsonArray g = new JsonArray();
        for (String id : e.genres) g.add(genre(id));
        o.add("genre", g);
        JsonArray pn = new JsonArray();
        for (int id : e.navigation) {
            JsonObject n = new JsonObject();
            n.addProperty("primaryNavigationId", id);
            n.addProperty("primaryNavigationName", s(navigation.get(String.valueOf(id)), "title"));
            pn.add(n);
        }
        o.add("primaryNavigation", pn);
        JsonArray mc = new JsonArray();
        for (String id : e.menuCategories) {
            JsonObject m = new JsonObject();
            m.addProperty("menuCategoryId", id);
            m.addProperty("menuCategoryName", s(menuCategories.get(id), "title"));
            mc.add(m);
        }
        o.add("menuCategory", mc);
        o.add("assetGroupClassification", new JsonArray());
        o.addProperty("isPremium", isPremium(e) ? 1 : 0);
        o.addProperty("rate", rate(e));
        o.addProperty("subscription_type", subscriptionType(e));
        o.addProperty("averageRating", 0);
        o.addProperty("ratingCount", 0);
        o.addProperty("totalRating", 0);
        o.addProperty("userTotalRating", 0);
        if ("series".equals(e.kind)) {
            o.addProperty("assetGroupId", e.path);
            o.addProperty("assetGroupName", e.title);
            o.addProperty("assetGroupType", "series");
            o.addProperty("assetCategoryCount", e.children.size());
            JsonArray seasons = new JsonArray();
            for (Entity season : e.children) {
                JsonObject so = new JsonObject();
                so.addProperty("path", season.path);
                so.addProperty("label", season.title);
                so.addProperty("title", season.title);
                so.addProperty("type", "asset_category");
                so.addProperty("assetCount", season.children.size());
                seasons.add(so);
            }
            o.add("assetCategory", seasons);
        }
        if ("season".equals(e.kind)) o.addProperty("assetCount", e.children.size());
        return o;
    }

    /** PlansInnerData. */
    JsonObject plan(int path) {
        JsonObject p = plans.get(path), o = new JsonObject();
        o.addProperty("type", "subscription");
        o.addProperty("path", path);
        o.addProperty("title", s(p, "title"));
        o.addProperty("label", s(p, "title"));
        o.addProperty("description", s(p, "title") + " - valid for " + s(p, "validityDays") + " days");
        o.addProperty("sameForAllZone", 1);
        o.addProperty("packageStartDate", "2020-01-01T00:00:00.000Z");
        o.addProperty("packageEndDate", "2099-12-31T23:59:59.000Z");
        o.addProperty("liefetimeFree", 0);
        o.addProperty("minutes", "0");
        o.addProperty("ticketFreeCount", "0");
        o.addProperty("ticketCount", "0");
        o.addProperty("validityDays", s(p, "validityDays"));
        o.addProperty("subscriptionFrequency", s(p, "frequency"));
        o.addProperty("rate", s(p, "rate"));
        o.addProperty("subscriptionType", s(p, "subscriptionType"));
        o.add("globalMapping", new JsonArray());
        o.addProperty("isActive", 1);
        return o;
    }

    /** CastInnerData with one CastCharacterData. */
    JsonObject castMember(int path) {
        JsonObject c = cast.get(path), o = new JsonObject(), ch = new JsonObject();
        o.addProperty("path", path);
        o.addProperty("firstName", s(c, "firstName"));
        o.addProperty("lastName", s(c, "lastName"));
        o.addProperty("shortDescription", s(c, "profession"));
        o.addProperty("description", s(c, "firstName") + " " + s(c, "lastName"));
        o.addProperty("verticalFilePath", image("cast-" + path, true));
        o.addProperty("horizontalFilePath", image("cast-" + path, false));
        o.addProperty("likeCount", 0);
        o.addProperty("isUserLikes", 0);
        ch.addProperty("castId", path);
        ch.addProperty("path", path);
        ch.addProperty("characterFirstName", c.has("character") ? s(c, "character") : s(c, "firstName"));
        ch.addProperty("characterLastName", "");
        ch.addProperty("professionType", s(c, "profession"));
        ch.addProperty("professionTypeId", "Director".equals(s(c, "profession")) ? "1" : "2");
        JsonArray chars = new JsonArray();
        chars.add(ch);
        o.add("character", chars);
        return o;
    }

    /** NavigationInnerData with its MenuCategory list. */
    JsonObject navigationItem(JsonObject n, int index) {
        JsonObject o = new JsonObject();
        String path = s(n, "path");
        o.addProperty("path", path);
        o.addProperty("title", s(n, "title"));
        o.addProperty("label", s(n, "title"));
        o.addProperty("description", s(n, "title"));
        o.addProperty("primaryNavigationType", s(n, "type"));
        o.addProperty("sameForAllZone", "1");
        o.addProperty("sameForAllProductType", "1");
        o.addProperty("mapWithHeaderOrBurgerMenu", "header");
        o.addProperty("isCarouselApplicable", hasCarousel("primary_navigation:" + path) ? "1" : "0");
        o.addProperty("displayIndexing", String.valueOf(index + 1));
        o.addProperty("fileName", "nav-" + path + "-h.png");
        o.addProperty("filePath", image("nav-" + path, false));
        JsonArray menus = new JsonArray();
        for (JsonElement m : n.getAsJsonArray("menuCategories")) {
            JsonObject mo = new JsonObject(), orientation = new JsonObject();
            mo.addProperty("path", s(m, "path"));
            mo.addProperty("type", "menu_category");
            mo.addProperty("title", s(m, "title"));
            mo.addProperty("label", s(m, "title"));
            orientation.addProperty("label", s(m, "title"));
            JsonArray or = new JsonArray();
            or.add(orientation);
            mo.add("orientation", or);
            menus.add(mo);
        }
        o.add("menuCategory", menus);
        return o;
    }

    boolean hasCarousel(String parent) {
        for (JsonObject c : carousel) if (s(c, "parent").equals(parent)) return true;
        return false;
    }

    /** CarouselData. */
    JsonObject carouselItem(JsonObject c, int index) {
        JsonObject o = new JsonObject();
        String path = s(c, "path");
        o.addProperty("path", path);
        o.addProperty("type", s(c, "type"));
        o.addProperty("title", s(c, "title"));
        o.addProperty("label", s(c, "title"));
        o.addProperty("description", s(c, "description"));
        o.addProperty("isActive", 1);
        o.addProperty("isVisible", 1);
        o.addProperty("sameForAllZone", 1);
        o.addProperty("sameForAllProductType", 1);
        o.addProperty("dtypeId", 2);
        o.addProperty("langId", 1);
        o.addProperty("isButtonRequired", 1);
        o.addProperty("fileName", "carousel-" + path + "-h.png");
        o.addProperty("filePath", image("carousel-" + path, false));
        o.addProperty("uploadImage", image("carousel-" + path, false));
        o.addProperty("carouselType", s(c, "carouselType"));
        o.addProperty("confDisplayIndexing", String.valueOf(index + 1));
        o.addProperty("confAsset", path);
        o.addProperty("clickThrough", BASE + "/v1/asset/" + path);
        Entity e = entities.get(path);
        o.addProperty("confTrailerVideo", e != null && e.trailer != null ? media(e.trailer) : "");
        o.addProperty("playbackUrl", "video".equals(s(c, "carouselType")) ? media(path) : "");
        return o;
    }

    /** FooterData. */
    JsonObject footerPage(int path) {
        JsonObject f = footer.get(path), o = new JsonObject();
        o.addProperty("path", path);
        o.addProperty("title", s(f, "title"));
        o.addProperty("label", s(f, "title"));
        o.addProperty("description", s(f, "description"));
        o.addProperty("urlMapping", s(f, "urlMapping"));
        o.addProperty("isActive", 1);
        o.addProperty("fdlmId", path);
        o.addProperty("deviceName", "Android");
        o.addProperty("dtypeId", 2);
        o.addProperty("sameForAllZone", 1);
        o.addProperty("airStartDate", "2020-01-01T00:00:00.000Z");
        o.addProperty("airEndDate", "");
        return o;
    }

    static String nowIso() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(Instant.now().atZone(ZoneOffset.UTC));
    }

    static String s(JsonElement o, String key) {
        JsonElement v = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
