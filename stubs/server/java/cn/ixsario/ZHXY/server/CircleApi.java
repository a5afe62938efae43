// Part of the school server stand-in (see SchoolServer): circle posts and new messages. publishPost
// takes a multipart body (token, content, pic1..pic9 files), keeps the post and serves each picture
// at /upload/circle/<post id>/<file name>. getMessageList gives the messages to the caller from the
// seed's "circle" section, newest first, with the sender's name.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CircleApi {
    private final SchoolServer server;
    private final List<Object> posts = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();

    private CircleApi(SchoolServer server) {
        this.server = server;
        for (JsonElement m : server.seed("circle").getAsJsonObject().getAsJsonArray("messages")) {
            messages.add(m.getAsJsonObject());
        }
        messages.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
    }

    static void register(SchoolServer server) {
        CircleApi api = new CircleApi(server);
        server.on("publishPost", api::publish);
        server.on("getMessageList", api::messages);
    }

    private Object publish(SchoolServer.Call call) {
        String content = call.get("content") == null ? "" : call.get("content");
        if (content.isEmpty() && call.files.isEmpty()) {
            return SchoolServer.fail(501, "说点什么吧...");
        }
        int id = posts.size() + 1;
        List<String> pics = new ArrayList<>();
        for (SchoolServer.Upload upload : call.files.values()) {
            String path = "/upload/circle/" + id + "/" + upload.fileName;
            server.putImage(path, upload.bytes);
            pics.add(path);
            server.log("post " + id + " picture " + path + " " + upload.bytes.length + " bytes");
        }
        posts.add(SchoolServer.map("id", id, "userId", call.userId, "content", content, "pics", pics));
        server.log("post " + id + " by " + call.userId + ": " + content);
        return SchoolServer.ok(SchoolServer.map("id", id));
    }

    private Object messages(SchoolServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("to").getAsString().equals(call.userId)) {
                JsonObject from = server.user(m.get("from").getAsString());
                list.add(SchoolServer.map("name", from.get("name").getAsString(),
                        "content", m.get("content").getAsString(), "time", m.get("time").getAsString()));
            }
        }
        return SchoolServer.ok(SchoolServer.map("messages", list));
    }
}
