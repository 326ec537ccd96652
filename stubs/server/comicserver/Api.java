// A stand-in for the app's own server (http://comics.example/), written for the tests and the start
// command: the in-memory store, seeded from comics-seed.json, and the methods of init/APIService.
package comicserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Every value the app reads is kept and answered as a JSON string (Retrofit hands the app doubles
 * for numbers). Lists are oldest first; the answers list newest first where that reads naturally.
 */
class Api {
    static final String IMG = "http://comics.example/images/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Row extends LinkedHashMap<String, String> {
    }

    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    final List<Row> users = new ArrayList<>(), categories = new ArrayList<>(), tags = new ArrayList<>(),
            comics = new ArrayList<>(), stories = new ArrayList<>(), banners = new ArrayList<>(),
            notices = new ArrayList<>(), comments = new ArrayList<>();
    final Map<String, List<String>> comicCategories = new HashMap<>(), comicTags = new HashMap<>();
    /** "user/comic", "user/story/order_position" and "user/story", oldest first. */
    final List<String> favorites = new ArrayList<>(), bookmarks = new ArrayList<>(), views = new ArrayList<>();
    /** Avatars sent with update_avatar, by image name. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject params;

    Api(Reader seed) {
        JsonObject s = new JsonParser().parse(seed).getAsJsonObject();
        for (JsonElement e : s.getAsJsonArray("users")) {
            Row u = row(e);
            u.putIfAbsent("user_avatar", IMG + "avatar-" + u.get("user_id") + ".png");
            users.add(u);
        }
        for (JsonElement e : s.getAsJsonArray("categories")) {
            Row c = row(e, "category_level", "1", "category_parent", "0", "category_status", "1");
            c.putIfAbsent("category_slug", slug(c.get("category_name")));
            categories.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("tags")) {
            Row t = row(e, "tag_status", "1");
            t.putIfAbsent("tag_slug", slug(t.get("tag_name")));
            tags.add(t);
        }
        for (JsonElement e : s.getAsJsonArray("comics")) {
            JsonObject o = e.getAsJsonObject();
            Row c = row(o, "comic_width", "64", "comic_height", "96");
            String id = c.get("comic_id"), title = c.get("comic_title");
            int chapters = Integer.parseInt(c.remove("chapters")), pages = Integer.parseInt(c.remove("pages"));
            c.put("comic_slug", slug(title));
            c.put("comic_image", IMG + "comic-" + id + ".png");
            c.put("comic_story_add_time", c.get("comic_add_time"));
            comicCategories.put(id, strings(o.get("categories")));
            comicTags.put(id, strings(o.get("tags")));
            LocalDateTime added = LocalDateTime.parse(c.get("comic_add_time"), TIME);
            for (int k = 1; k <= chapters; k++) {
                Row st = new Row();
                String sid = String.valueOf(stories.size() + 1);
                st.put("story_id", sid);
                st.put("story_title", "Chapter " + k);
                st.put("story_slug", "http://comics.example/comic/" + c.get("comic_slug") + "/chapter-" + k);
                st.put("story_number", String.valueOf(k));
                st.put("story_image", IMG + "story-" + sid + ".png");
                st.put("story_page_count", String.valueOf(pages));
                st.put("story_value_point", "0");
                st.put("story_add_time", added.plusDays(7L * k).format(TIME));
                st.put("comic_id", id);
                st.put("story_content", "Chapter " + k + " of " + title + ".");
                stories.add(st);
                c.put("comic_story_add_time", st.get("story_add_time"));
            }
            comics.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("favorites"))
            favorites.add(strings(e).get(0) + "/" + strings(e).get(1));
        for (JsonElement e : s.getAsJsonArray("bookmarks")) {
            List<String> b = strings(e);
            bookmarks.add(b.get(0) + "/" + chapter(b.get(1), b.get(2)) + "/" + b.get(3));
        }
        for (JsonElement e : s.getAsJsonArray("views"))
            views.add(strings(e).get(0) + "/" + chapter(strings(e).get(1), strings(e).get(2)));
        int order = 0;
        for (JsonElement e : s.getAsJsonArray("banners")) {
            Row b = row(e, "slider_order", String.valueOf(++order));
            b.putIfAbsent("slider_image", IMG + "banner-" + b.get("slider_id") + ".png");
            banners.add(b);
        }
        for (JsonElement e : s.getAsJsonArray("notices"))
            notices.add(row(e));
        for (JsonElement e : s.getAsJsonArray("comments")) {
            Row c = row(e);
            addComment(c.get("user_id"), chapter(c.get("comic_id"), c.get("chapter")), c.get("comment_content"), "", c.get("comment_date"));
        }
    }

    /** Answers one call: {"method": M, "params": {...}} -> {"is_success", "message", "data"}. */
    synchronized Map<String, Object> call(String body) {
        try {
            JsonObject req = new JsonParser().parse(body).getAsJsonObject();
            JsonElement p = req.get("params");
            params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            return method(req.has("method") ? req.get("method").getAsString() : "");
        } catch (Fail f) {
            return reply(0, f.getMessage(), new ArrayList<>());
        } catch (RuntimeException e) {
            return reply(0, "Bad request: " + e.getMessage(), new ArrayList<>());
        }
    }

    private Map<String, Object> method(String m) {
        String uid = p("user_id");
        switch (m) {
            case "register": {
                String mail = p("user_email").trim();
                if (!mail.contains("@") || p("user_pass").isEmpty())
                    throw new Fail("An e-mail and a password are needed");
                for (Row u : users)
                    if (u.get("user_email").equalsIgnoreCase(mail))
                        throw new Fail("The e-mail " + mail + " is already registered");
                Row u = new Row();
                String id = String.valueOf(users.size() + 1);
                u.put("user_id", id);
                u.put("user_email", mail);
                u.put("user_password", p("user_pass"));
                u.put("user_full_name", p("user_full_name"));
                u.put("user_description", "");
                u.put("user_phone", p("user_phone"));
                u.put("user_avatar", IMG + "avatar-" + id + ".png");
                u.put("is_active_email", "0");
                users.add(u);
                return ok("Registered " + mail + ", you can sign in now", userOut(u));
            }
            case "is_login":
                for (Row u : users)
                    if (u.get("user_email").equalsIgnoreCase(p("user_email").trim()) && u.get("user_password").equals(p("user_password")))
                        return ok("Welcome, " + u.get("user_full_name"), userOut(u));
                throw new Fail("Wrong e-mail or password");
            case "forget_password":
                for (Row u : users)
                    if (u.get("user_email").equalsIgnoreCase(p("user_email").trim()))
                        return ok("A link to reset the password was sent to " + u.get("user_email"), new ArrayList<>());
                throw new Fail("No account has the e-mail " + p("user_email"));
            case "list_category": {
                String cid = p("category_id");
                return ok(filter(categories, c -> cid.isEmpty() || cid.equals("0") || c.get("category_parent").equals(cid)));
            }
            case "list_home_comic":
                return ok(map(page(categories), cat -> {
                    Map<String, Object> out = new LinkedHashMap<>(cat);
                    List<Row> in = filter(comics, c -> comicCategories.get(c.get("comic_id")).contains(cat.get("category_id")));
                    in.sort(Comparator.comparing((Row c) -> c.get("comic_story_add_time")).reversed());
                    out.put("comic", map(in, this::comicOut));
                    return out;
                }));
            case "list_banner": {
                List<Row> list = new ArrayList<>(banners);
                list.sort(Comparator.comparingInt((Row b) -> Integer.parseInt(b.get("slider_order"))));
                return ok(list);
            }
            case "detail_comic": {
                Row c = comic(p("comic_id"));
                String id = c.get("comic_id");
                c.put("view_count", String.valueOf(Integer.parseInt(c.get("view_count")) + 1));
                Map<String, Object> out = comicOut(c);
                out.put("is_favorite", favorites.contains(uid + "/" + id) ? "1" : "0");
                out.put("category", filter(categories, x -> comicCategories.get(id).contains(x.get("category_id"))));
                out.put("tag", filter(tags, x -> comicTags.get(id).contains(x.get("tag_id"))));
                return ok(out);
            }
            case "list_story": {
                String id = comic(p("comic_id")).get("comic_id");
                return ok(map(page(filter(stories, s -> s.get("comic_id").equals(id))), this::storyOut));
            }
            case "list_story_page": {
                Row st = story(p("story_id"));
                List<Map<String, Object>> pages = new ArrayList<>();
                for (int k = 1; k <= Integer.parseInt(st.get("story_page_count")); k++) {
                    Map<String, Object> pg = new LinkedHashMap<>();
                    String sid = st.get("story_id");
                    pg.put("id", String.valueOf(Integer.parseInt(sid) * 1000 + k));
                    pg.put("story_id", sid);
                    pg.put("order_position", String.valueOf(k));
                    pg.put("image", IMG + "page-" + sid + "-" + k + ".png");
                    pg.put("is_bookmark", bookmarks.contains(uid + "/" + sid + "/" + k) ? "1" : "0");
                    pages.add(pg);
                }
                return ok(page(pages));
            }
            case "detail_story": {
                // The detail screen asks for the chapter before it opens it: that is a read.
                Row st = story(p("story_id"));
                if (!uid.isEmpty()) {
                    user(uid);
                    views.remove(uid + "/" + st.get("story_id"));
                    views.add(uid + "/" + st.get("story_id"));
                }
                return ok(storyOut(st));
            }
            case "user_comment_list": {
                String sid = story(p("story_id")).get("story_id");
                return ok(map(page(newestFirst(filter(comments, c -> c.get("comment_story_id").equals(sid)))), this::commentOut));
            }
            case "add_story_comment": {
                user(uid);
                String sid = story(p("story_id")).get("story_id");
                if (p("comment_content").trim().isEmpty())
                    throw new Fail("The comment is empty");
                return ok("Comment added", commentOut(addComment(uid, sid, p("comment_content").trim(), p("comment_parent"), LocalDateTime.now().format(TIME))));
            }
            case "detail_user":
                return ok(userOut(user(uid)));
            case "list_manage_comic":
                user(uid);
                return ok(map(page(filter(comics, c -> c.get("author_id").equals(uid))), this::comicOut));
            case "list_view_comic":
                user(uid);
                return ok(map(page(newestFirst(mine(views, uid))), v -> storyOut(story(v.split("/")[1]))));
            case "favorite_action": {
                user(uid);
                String key = uid + "/" + comic(p("comic_id")).get("comic_id");
                if (p("action").equals("add")) {
                    if (!favorites.contains(key))
                        favorites.add(key);
                } else if (p("action").equals("remove")) {
                    favorites.remove(key);
                } else {
                    throw new Fail("Unknown action " + p("action"));
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("is_favorite", favorites.contains(key) ? "1" : "0");
                out.put("favorite_count", favoriteCount(key.split("/")[1]));
                return ok(p("action").equals("add") ? "Added to favourites" : "Removed from favourites", out);
            }
            case "list_favorite_comic":
                user(uid);
                return ok(map(page(newestFirst(mine(favorites, uid))), f -> comicOut(comic(f.split("/")[1]))));
            case "update_user": {
                Row u = user(uid);
                for (String k : new String[]{"user_full_name", "user_description"})
                    if (params.has(k) && !params.get(k).isJsonNull())
                        u.put(k, p(k));
                return ok("Profile saved", userOut(u));
            }
            case "update_avatar": {
                Row u = user(uid);
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(p("user_avatar"));
                } catch (IllegalArgumentException e) {
                    throw new Fail("The avatar is not base64");
                }
                if (image.length == 0)
                    throw new Fail("No avatar was sent");
                String name = "avatar-" + uid + "-" + (uploads.size() + 1) + ".png";
                uploads.put(name, image);
                u.put("user_avatar", IMG + name);
                return ok("Avatar saved", userOut(u));
            }
            case "bookmark_action": {
                user(uid);
                Row st = story(p("story_id"));
                String pos = p("order_position");
                if (!pos.matches("[0-9]+") || Integer.parseInt(pos) < 1 || Integer.parseInt(pos) > Integer.parseInt(st.get("story_page_count")))
                    throw new Fail("Unknown page " + pos);
                String key = uid + "/" + st.get("story_id") + "/" + Integer.parseInt(pos);
                if (p("action").equals("add")) {
                    bookmarks.remove(key);
                    bookmarks.add(key);
                } else if (p("action").equals("remove")) {
                    bookmarks.remove(key);
                } else {
                    throw new Fail("Unknown action " + p("action"));
                }
                return ok(p("action").equals("add") ? "Bookmark added" : "Bookmark removed", new ArrayList<>());
            }
            case "list_read_comic": {
                // One row per bookmarked chapter, at its latest bookmark; latest first.
                user(uid);
                Map<String, String> latest = new LinkedHashMap<>();
                for (String b : mine(bookmarks, uid)) {
                    String[] k = b.split("/");
                    latest.remove(k[1]);
                    latest.put(k[1], k[2]);
                }
                List<Map.Entry<String, String>> list = newestFirst(new ArrayList<>(latest.entrySet()));
                return ok(map(page(list), b -> {
                    Map<String, Object> out = storyOut(story(b.getKey()));
                    out.put("order_position", b.getValue());
                    out.put("is_bookmark", "1");
                    out.put("bookmark_position", b.getValue());
                    return out;
                }));
            }
            case "search_comic": {
                String kw = p("keyword").trim().toLowerCase(), cid = p("category_id");
                List<Row> found = filter(comics, c -> (cid.isEmpty() || cid.equals("0") || comicCategories.get(c.get("comic_id")).contains(cid))
                        && searchText(c).contains(kw));
                Comparator<Row> order;
                switch (p("sort_type")) {
                    case "1": // newest comic first
                        order = Comparator.comparing((Row c) -> c.get("comic_add_time")).reversed();
                        break;
                    case "3": // most viewed
                        order = Comparator.comparingInt((Row c) -> -Integer.parseInt(c.get("view_count")));
                        break;
                    case "4": // most favourited
                        order = Comparator.comparingInt((Row c) -> -Integer.parseInt(favoriteCount(c.get("comic_id"))));
                        break;
                    default: // "2" or none: latest chapter first
                        order = Comparator.comparing((Row c) -> c.get("comic_story_add_time")).reversed();
                }
                found.sort(order);
                return ok(map(page(found), this::comicOut));
            }
            case "list_notice": {
                user(uid);
                List<Row> list = filter(notices, n -> n.get("user_id_to").equals(uid));
                list.sort(Comparator.comparing((Row n) -> n.get("notice_send_date")).reversed());
                return ok(map(page(list), n -> {
                    Map<String, Object> out = new LinkedHashMap<>(n);
                    for (String side : new String[]{"from", "to"}) {
                        Row u = user(n.get("user_id_" + side));
                        out.put("user_full_name_" + side, u.get("user_full_name"));
                        out.put("user_avatar_" + side, u.get("user_avatar"));
                    }
                    return out;
                }));
            }
            case "change_pass": {
                Row u = user(uid);
                if (!u.get("user_password").equals(p("pass_old")))
                    throw new Fail("The old password is wrong");
                if (p("pass_new").isEmpty())
                    throw new Fail("The new password is empty");
                u.put("user_password", p("pass_new"));
                return ok("Password changed", new ArrayList<>());
            }
            case "activation_email": {
                Row u = user(uid);
                if (u.get("is_active_email").equals("1"))
                    return ok("The e-mail " + u.get("user_email") + " is already activated", new ArrayList<>());
                return ok("An activation e-mail was sent to " + u.get("user_email"), new ArrayList<>());
            }
            default:
                throw new Fail("Unknown method " + m);
        }
    }

    private Row addComment(String uid, String sid, String content, String parent, String date) {
        Row c = new Row();
        c.put("comment_id", String.valueOf(comments.size() + 1));
        c.put("comment_date", date);
        c.put("comment_content", content);
        c.put("comment_parent", parent);
        c.put("comment_story_id", sid);
        c.put("comment_user_id", uid);
        comments.add(c);
        return c;
    }

    private Map<String, Object> comicOut(Row c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        Row author = user(c.get("author_id"));
        out.put("favorite_count", favoriteCount(c.get("comic_id")));
        out.put("author_name", author.get("user_full_name"));
        out.put("author_avatar", author.get("user_avatar"));
        return out;
    }

    private Map<String, Object> storyOut(Row s) {
        Map<String, Object> out = new LinkedHashMap<>(s);
        out.put("comment_count", String.valueOf(filter(comments, c -> c.get("comment_story_id").equals(s.get("story_id"))).size()));
        return out;
    }

    private Map<String, Object> commentOut(Row c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        Row u = user(c.get("comment_user_id"));
        out.put("comment_user_full_name", u.get("user_full_name"));
        out.put("comment_user_avatar", u.get("user_avatar"));
        return out;
    }

    private static Map<String, Object> userOut(Row u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("user_password");
        return out;
    }

    private String favoriteCount(String comicId) {
        return String.valueOf(filter(favorites, f -> f.endsWith("/" + comicId)).size());
    }

    private String searchText(Row c) {
        StringBuilder b = new StringBuilder(c.get("comic_title")).append(' ').append(c.get("comic_summary"))
                .append(' ').append(user(c.get("author_id")).get("user_full_name"));
        for (Row t : tags)
            if (comicTags.get(c.get("comic_id")).contains(t.get("tag_id")))
                b.append(' ').append(t.get("tag_name"));
        return b.toString().toLowerCase();
    }

    private Row find(List<Row> list, String key, String id, String what) {
        for (Row r : list)
            if (r.get(key).equals(id))
                return r;
        throw new Fail("Unknown " + what + " '" + id + "'");
    }

    private Row user(String id) {
        return find(users, "user_id", id, "user");
    }

    private Row comic(String id) {
        return find(comics, "comic_id", id, "comic");
    }

    private Row story(String id) {
        return find(stories, "story_id", id, "chapter");
    }

    /** The story id of chapter number n of a comic (seed links). */
    private String chapter(String comicId, String n) {
        for (Row s : stories)
            if (s.get("comic_id").equals(comicId) && s.get("story_number").equals(n))
                return s.get("story_id");
        throw new IllegalArgumentException("seed: no chapter " + n + " of comic " + comicId);
    }

    /** A string param, "" when missing or null. */
    private String p(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The page current_page (from 1) of amount_page items; empty past the end. */
    private <T> List<T> page(List<T> all) {
        int size = Math.max(1, number(p("amount_page"), 10)), from = (Math.max(1, number(p("current_page"), 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<String> mine(List<String> keys, String uid) {
        return filter(keys, k -> k.startsWith(uid + "/"));
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list)
            if (keep.test(t))
                out.add(t);
        return out;
    }

    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : list)
            out.add(f.apply(t));
        return out;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(1, "OK", data);
    }

    private static Map<String, Object> ok(String message, Object data) {
        return reply(1, message, data);
    }

    private static Map<String, Object> reply(int success, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("is_success", success);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static Row row(JsonElement e, String... defaults) {
        Row r = new Row();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
            if (f.getValue().isJsonPrimitive())
                r.put(f.getKey(), f.getValue().getAsString());
        for (int i = 0; i < defaults.length; i += 2)
            r.putIfAbsent(defaults[i], defaults[i + 1]);
        return r;
    }

    private static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray())
            out.add(e.getAsString());
        return out;
    }

    private static String slug(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
