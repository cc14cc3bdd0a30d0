package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;
import stub.server.State.Comment;
import stub.server.State.Moment;

/**
 * Moments (动态, /v1/person/news/...): the feeds (all, own, one user's, nearby, followed), a
 * moment's detail, likes and comments, publishing, deleting and reporting, and the feed's banners.
 * Lists page by pageNo (from 1) and pageSize and answer {list, totalNums, totalPages}, newest
 * first (comments oldest first). A new moment waits in review (authStatus 0): only its author sees
 * it until it passes; a refused one (2) only shows in the author's own list.
 */
public final class MomentsArea {
    /** The code the app closes a moment's page on: no such moment (any more). */
    public static final int MOMENT_GONE = 100019;
    /** How many likes and comments a feed item carries with it. */
    static final int PREVIEW = 3;

    private MomentsArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/person/news/list", MomentsArea::feed);
        h.path("/v1/person/news/mine/list", MomentsArea::mine);
        h.path("/v1/person/news/other/list", MomentsArea::other);
        h.path("/v1/person/news/nearbyList", MomentsArea::nearby);
        h.path("/v1/person/news/follow/list", MomentsArea::followed);
        h.path("/v1/person/news/detail", MomentsArea::detail);
        h.path("/v1/person/news/like", MomentsArea::like);
        h.path("/v1/person/news/like/list", MomentsArea::likeList);
        h.path("/v1/person/news/comment", MomentsArea::comment);
        h.path("/v1/person/news/comment/list", MomentsArea::commentList);
        h.path("/v1/person/news/comment/delete", MomentsArea::deleteComment);
        h.path("/v1/person/news/create", MomentsArea::create);
        h.path("/v1/person/news/delete", MomentsArea::delete);
        h.path("/v1/person/news/report", MomentsArea::report);
        h.path("/v1/person/news/bannerList", MomentsArea::banners);
        h.path("/v1/person/news/bannerList/audit", MomentsArea::banners);
    }

    // Feeds

    /** Everyone's passed moments, and the viewer's own in review. */
    static JsonObject feed(Call call) {
        Account viewer = call.user();
        return page(call, viewer, m -> m.authStatus == 1 || (m.authStatus == 0 && m.uid == viewer.uid));
    }

    /** The viewer's own moments, whatever their review state. */
    static JsonObject mine(Call call) {
        Account viewer = call.user();
        return page(call, viewer, m -> m.uid == viewer.uid);
    }

    /** One user's passed moments (all of them when it is the viewer). */
    static JsonObject other(Call call) {
        Account viewer = call.user();
        int uid = call.num("userId");
        return page(call, viewer, m -> m.uid == uid && (m.authStatus == 1 || uid == viewer.uid));
    }

    /** Passed moments of others in the viewer's city whose authors show their location. */
    static JsonObject nearby(Call call) {
        Account viewer = call.user();
        State s = call.state;
        String city = viewer.str("currCity");
        return page(call, viewer, m -> {
            Account author = s.user(m.uid);
            return m.authStatus == 1 && m.uid != viewer.uid && author != null && !city.isEmpty()
                    && city.equals(author.str("currCity")) && !hidesLocation(author);
        });
    }

    /** Passed moments of the users the viewer follows. */
    static JsonObject followed(Call call) {
        Account viewer = call.user();
        State s = call.state;
        return page(call, viewer, m -> m.authStatus == 1 && s.relation(viewer.uid, m.uid) != null);
    }

    static JsonObject page(Call call, Account viewer, Predicate<Moment> shown) {
        List<Moment> all = new ArrayList<>();
        for (Moment m : call.state.moments) {
            if (shown.test(m)) {
                all.add(m);
            }
        }
        all.sort(Comparator.comparing((Moment m) -> m.time).reversed());
        JsonArray list = new JsonArray();
        for (Moment m : slice(all, call)) {
            list.add(item(call.state, viewer, m));
        }
        return Replies.info(pageOf(list, all.size(), call));
    }

    static <T> List<T> slice(List<T> all, Call call) {
        int size = Math.max(1, call.num("pageSize") == 0 ? 20 : call.num("pageSize"));
        int pageNo = Math.max(1, call.num("pageNo"));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject pageOf(JsonArray list, int total, Call call) {
        int size = Math.max(1, call.num("pageSize") == 0 ? 20 : call.num("pageSize"));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalNums", total);
        o.addProperty("totalPages", (total + size - 1) / size);
        return o;
    }

    /** A moment as StateItem, seen by the viewer. */
    static JsonObject item(State s, Account viewer, Moment m) {
        Account author = s.user(m.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("userId", m.uid);
        o.addProperty("avatar", author == null ? "" : author.str("avatar"));
        o.addProperty("nickName", author == null ? "" : author.str("nickName"));
        o.addProperty("gender", author == null ? "" : author.str("gender"));
        o.addProperty("age", author == null ? 0 : Math.max(State.age(author), 0));
        boolean hidden = author == null || hidesLocation(author);
        o.addProperty("location", hidden ? "" : author.str("currCity"));
        o.addProperty("hideLocation", hidden ? 1 : 0);
        String city = viewer.str("currCity");
        o.addProperty("distance", !hidden && !city.isEmpty() && city.equals(author.str("currCity")) ? "同城" : "");
        o.addProperty("content", m.content);
        o.addProperty("audioUrl", m.audioUrl);
        o.addProperty("audioTime", m.audioTime);
        o.add("gallery", m.gallery.deepCopy());
        o.addProperty("showAddTime", displayTime(m.time));
        o.addProperty("authStatus", m.authStatus);
        o.addProperty("isLike", m.likes.containsKey(viewer.uid) ? 1 : 0);
        o.addProperty("likeNum", m.likes.size());
        o.addProperty("commentNum", m.comments.size());
        boolean online = author != null && s.isOnline(author.uid);
        o.addProperty("onlineStatus", online ? 1 : 0);
        o.addProperty("active", online ? 1 : 0);
        o.addProperty("auth", author == null ? 0 : author.num("auth"));
        o.addProperty("vipType", author != null && State.isVip(author) ? Math.max(1, author.num("vipType")) : 0);
        JsonArray likes = new JsonArray();
        for (Integer uid : m.likes.keySet()) {
            if (likes.size() == PREVIEW) {
                break;
            }
            Account liker = s.user(uid);
            JsonObject l = new JsonObject();
            l.addProperty("userId", uid);
            l.addProperty("nickName", liker == null ? "" : liker.str("nickName"));
            likes.add(l);
        }
        o.add("likeList", likes);
        JsonArray comments = new JsonArray();
        for (Comment c : m.comments) {
            if (comments.size() == PREVIEW) {
                break;
            }
            comments.add(comment(s, m, c));
        }
        o.add("commentList", comments);
        return o;
    }

    /** Location hidden: the geoState switch is on. */
    static boolean hidesLocation(Account a) {
        return a.num("geoState") == 1;
    }

    /** 刚刚, N分钟前, N小时前, N天前 within a month, else the date. */
    static String displayTime(LocalDateTime time) {
        Duration d = Duration.between(time, LocalDateTime.now());
        if (d.toMinutes() < 1) {
            return "刚刚";
        }
        if (d.toHours() < 1) {
            return d.toMinutes() + "分钟前";
        }
        if (d.toDays() < 1) {
            return d.toHours() + "小时前";
        }
        if (d.toDays() < 30) {
            return d.toDays() + "天前";
        }
        return time.toLocalDate().toString();
    }

    static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** StateComment: pid 0 for a comment, -1 for a reply with whom it answers. */
    static JsonObject comment(State s, Moment m, Comment c) {
        Account author = s.user(c.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", String.valueOf(c.uid));
        o.addProperty("avatar", author == null ? "" : author.str("avatar"));
        o.addProperty("nickname", author == null ? "" : author.str("nickName"));
        o.addProperty("vipType", author != null && State.isVip(author) ? Math.max(1, author.num("vipType")) : 0);
        o.addProperty("content", c.content);
        o.addProperty("createTime", millis(c.time));
        if (c.replyTo == 0) {
            o.addProperty("pid", 0);
        } else {
            o.addProperty("pid", -1);
            for (Comment answered : m.comments) {
                if (answered.id == c.replyTo) {
                    Account to = s.user(answered.uid);
                    o.addProperty("toUserId", answered.uid);
                    o.addProperty("toNickname", to == null ? "" : to.str("nickName"));
                }
            }
        }
        return o;
    }

    /** The moment the request names by "id", as the viewer may see it. */
    static Moment visible(Call call, Account viewer) {
        return visible(call, viewer, call.num("id"));
    }

    static Moment visible(Call call, Account viewer, int id) {
        Moment m = call.state.moment(id);
        if (m == null || (m.authStatus != 1 && m.uid != viewer.uid)) {
            throw new ApiError(MOMENT_GONE, "该动态已被删除");
        }
        return m;
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        JsonObject reply = Replies.info(o);
        reply.addProperty("message", text);
        return reply;
    }

    // One moment

    static JsonObject detail(Call call) {
        Account viewer = call.user();
        return Replies.info(item(call.state, viewer, visible(call, viewer)));
    }

    /** Likes the moment, or takes the like back. */
    static JsonObject like(Call call) {
        Account viewer = call.user();
        Moment m = visible(call, viewer);
        if (m.likes.remove(viewer.uid) != null) {
            return message("已取消点赞");
        }
        m.likes.put(viewer.uid, LocalDateTime.now());
        return message("点赞成功");
    }

    /** StateLike {avatar, nickname, vipType, showAddTime}, newest first. */
    static JsonObject likeList(Call call) {
        Account viewer = call.user();
        State s = call.state;
        Moment m = visible(call, viewer);
        List<Map.Entry<Integer, LocalDateTime>> likes = new ArrayList<>(m.likes.entrySet());
        likes.sort(Map.Entry.<Integer, LocalDateTime>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, LocalDateTime> e : slice(likes, call)) {
            Account liker = s.user(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("avatar", liker == null ? "" : liker.str("avatar"));
            o.addProperty("nickname", liker == null ? "" : liker.str("nickName"));
            o.addProperty("vipType", liker != null && State.isVip(liker) ? Math.max(1, liker.num("vipType")) : 0);
            o.addProperty("showAddTime", millis(e.getValue()));
            list.add(o);
        }
        return Replies.info(pageOf(list, likes.size(), call));
    }

    /** Comments on the moment (body id, content, pid: the comment answered, 0 for none). */
    static JsonObject comment(Call call) {
        Account viewer = call.user();
        Moment m = visible(call, viewer);
        String content = call.str("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(Replies.FAILED, "评论内容不能为空");
        }
        int pid = call.num("pid");
        if (pid != 0 && m.comments.stream().noneMatch(c -> c.id == pid)) {
            throw new ApiError(Replies.FAILED, "回复的评论已被删除");
        }
        Comment c = new Comment();
        c.id = call.state.nextCommentId++;
        c.uid = viewer.uid;
        c.content = content;
        c.replyTo = pid;
        c.time = LocalDateTime.now();
        m.comments.add(c);
        return message("评论成功");
    }

    static JsonObject commentList(Call call) {
        Account viewer = call.user();
        Moment m = visible(call, viewer);
        JsonArray list = new JsonArray();
        for (Comment c : slice(m.comments, call)) {
            list.add(comment(call.state, m, c));
        }
        return Replies.info(pageOf(list, m.comments.size(), call));
    }

    /** Deletes a comment (body newsId, id): its author or the moment's may. */
    static JsonObject deleteComment(Call call) {
        Account viewer = call.user();
        Moment m = visible(call, viewer, call.num("newsId"));
        int id = call.num("id");
        for (Comment c : m.comments) {
            if (c.id == id) {
                if (c.uid != viewer.uid && m.uid != viewer.uid) {
                    throw new ApiError(Replies.FAILED, "只能删除自己的评论");
                }
                m.comments.remove(c);
                // Replies to it go with it.
                m.comments.removeIf(r -> r.replyTo == id);
                return message("删除成功");
            }
        }
        throw new ApiError(Replies.FAILED, "评论不存在");
    }

    /**
     * Publishes a moment: content, vaList [{type 2 image / 3 video, url, time}], audio {url, time,
     * ...}. It needs photos, a video or a voice clip; it waits in review.
     */
    static JsonObject create(Call call) {
        Account viewer = call.user();
        JsonArray gallery = new JsonArray();
        JsonElement va = call.params.get("vaList");
        if (va != null && va.isJsonArray()) {
            for (JsonElement e : va.getAsJsonArray()) {
                JsonObject media = e.getAsJsonObject();
                boolean video = media.get("type").getAsInt() == 3;
                JsonObject g = new JsonObject();
                g.addProperty("url", media.get("url").getAsString());
                g.addProperty("cover", video ? media.get("url").getAsString() : "");
                g.addProperty("duration", video && media.has("time") ? media.get("time").getAsInt() : 0);
                gallery.add(g);
            }
        }
        JsonElement audio = call.params.get("audio");
        boolean hasAudio = audio != null && audio.isJsonObject() && audio.getAsJsonObject().has("url");
        if (gallery.size() == 0 && !hasAudio) {
            throw new ApiError(Replies.FAILED, "请添加视频或图片");
        }
        Moment m = new Moment();
        m.id = call.state.nextMomentId++;
        m.uid = viewer.uid;
        m.content = call.str("content");
        m.gallery = gallery;
        if (hasAudio) {
            m.audioUrl = audio.getAsJsonObject().get("url").getAsString();
            m.audioTime = audio.getAsJsonObject().has("time") ? audio.getAsJsonObject().get("time").getAsInt() : 0;
        }
        m.authStatus = 0;
        m.time = LocalDateTime.now();
        call.state.moments.add(m);
        return message("发布成功，审核通过后所有人可见");
    }

    /** Deletes one of the viewer's own moments. */
    static JsonObject delete(Call call) {
        Account viewer = call.user();
        Moment m = call.state.moment(call.num("id"));
        if (m == null) {
            throw new ApiError(MOMENT_GONE, "该动态已被删除");
        }
        if (m.uid != viewer.uid) {
            throw new ApiError(Replies.FAILED, "只能删除自己的动态");
        }
        call.state.moments.remove(m);
        return message("删除成功");
    }

    /** Reports a moment; a user reports one once. */
    static JsonObject report(Call call) {
        Account viewer = call.user();
        Moment m = visible(call, viewer);
        if (m.reports.contains(viewer.uid)) {
            return message("您已举报过该动态");
        }
        m.reports.add(viewer.uid);
        return message("举报成功，我们会尽快处理");
    }

    /** RalsaNiaBannerResponse {list: [{banner, linkUrl, urlType}]}. */
    static JsonObject banners(Call call) {
        call.user();
        JsonObject o = new JsonObject();
        JsonElement banners = call.state.config.get("stateBanners");
        o.add("list", banners == null ? new JsonArray() : banners.deepCopy());
        return Replies.info(o);
    }
}
