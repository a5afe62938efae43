// Part of the school server stand-in (see SchoolServer): the campuses, their classes with head counts
// and each class's seats, a seat marked present when its student is in the class's "present" list.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CampusApi {
    static void register(SchoolServer server) {
        JsonArray campuses = server.seed("campus").getAsJsonArray();
        server.on("getCampusList", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : campuses) {
                list.add(SchoolServer.map("id", id(c), "name", c.getAsJsonObject().get("name").getAsString()));
            }
            return SchoolServer.ok(SchoolServer.map("campus", list));
        });
        server.on("getCampusClass", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : campuses) {
                if (id(c).equals(call.get("campusId"))) {
                    for (JsonElement k : c.getAsJsonObject().getAsJsonArray("classes")) {
                        int sum = 0;
                        for (JsonElement stu : k.getAsJsonObject().getAsJsonArray("seats")) {
                            sum += stu.getAsString().equals("4") ? 0 : 1;
                        }
                        list.add(SchoolServer.map("id", id(k), "classname", k.getAsJsonObject().get("classname").getAsString(), "sumstu", sum));
                    }
                }
            }
            return SchoolServer.ok(SchoolServer.map("list", list));
        });
        server.on("getCampusSeat", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : campuses) {
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("classes")) {
                    if (id(k).equals(call.get("classId"))) {
                        JsonArray present = k.getAsJsonObject().getAsJsonArray("present");
                        for (JsonElement stu : k.getAsJsonObject().getAsJsonArray("seats")) {
                            list.add(SchoolServer.map("stu", stu.getAsString(), "isCome", present.contains(stu) ? 1 : 0));
                        }
                    }
                }
            }
            return SchoolServer.ok(SchoolServer.map("list", list));
        });
    }

    private static String id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsString();
    }
}
