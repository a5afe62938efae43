// Part of the school server stand-in (see SchoolServer): the school home page (banners, notices and the
// first articles) and the articles page by page, from the seed's "school" section.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SchoolHomeApi {
    private static final int HOME_ARTICLES = 4, PAGE_SIZE = 5;
    private final JsonObject school;
    private final List<JsonElement> articles = new ArrayList<>();

    private SchoolHomeApi(SchoolServer server) {
        school = server.seed("school").getAsJsonObject();
        school.getAsJsonArray("articles").forEach(articles::add);
    }

    static void register(SchoolServer server) {
        SchoolHomeApi api = new SchoolHomeApi(server);
        server.on("index", api::index);
        server.on("getArticleList", api::articleList);
    }

    private Object index(SchoolServer.Call call) {
        return SchoolServer.ok(SchoolServer.map("banners", SchoolServer.map("banners", school.get("banners")),
                "notices", SchoolServer.map("notices", school.get("notices")),
                "articles", SchoolServer.map("articles", SchoolServer.page(articles, 1, HOME_ARTICLES))));
    }

    /** One page of articles; past the last page "articles" is left out, which the app reads as no more. */
    private Object articleList(SchoolServer.Call call) {
        List<JsonElement> page = SchoolServer.page(articles, call.page(), PAGE_SIZE);
        return SchoolServer.ok(SchoolServer.map("articles", page.isEmpty() ? null : page));
    }
}
