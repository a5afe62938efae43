// Part of the school server stand-in (see SchoolServer): the paid items whose name holds the text searched.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class PayApi {
    static void register(SchoolServer server) {
        List<JsonElement> paid = new ArrayList<>();
        server.seed("pay").getAsJsonArray().forEach(paid::add);
        server.on("queryPay", call -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement item : paid) {
                if (item.getAsJsonObject().get("name").getAsString().contains(call.get("name"))) {
                    list.add(item);
                }
            }
            return SchoolServer.ok(SchoolServer.map("list", list));
        });
    }
}
