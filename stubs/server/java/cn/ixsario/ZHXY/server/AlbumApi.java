// Part of the school server stand-in (see SchoolServer): each user's photo album from the seed's
// "album" section, one list of picture paths per user id. The paths end in "=<milliseconds>.jpg", the
// time the photo was taken; their bytes are the pictures SchoolServer draws for any image path.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AlbumApi {
    static void register(SchoolServer server) {
        JsonObject albums = server.seed("album").getAsJsonObject();
        server.on("getMyPhotoAlbum", call -> {
            String userId = call.get("userId") == null || call.get("userId").isEmpty() ? call.userId : call.get("userId");
            if (server.user(userId) == null) {
                return SchoolServer.fail(501, "用户不存在");
            }
            List<Object> pics = new ArrayList<>();
            if (albums.has(userId)) {
                for (JsonElement path : albums.getAsJsonArray(userId)) {
                    pics.add(SchoolServer.map("url", path.getAsString()));
                }
            }
            return SchoolServer.ok(SchoolServer.map("pics", pics));
        });
    }
}
