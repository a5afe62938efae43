// Part of the school server stand-in (see SchoolServer): the repairs, listed by state and page.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RepairApi {
    static void register(SchoolServer server) {
        List<JsonObject> repairs = new ArrayList<>();
        for (JsonElement e : server.seed("repair").getAsJsonArray()) {
            JsonObject repair = e.getAsJsonObject();
            JsonObject user = server.user(repair.get("applicant").getAsString());
            repair.addProperty("applicant", user.get("name").getAsString());
            repair.addProperty("applicantHead", "http://image.campus.example" + user.get("head").getAsString());
            repairs.add(repair);
        }
        server.on("repair_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject repair : repairs) {
                if (repair.get("state").getAsString().equals(call.get("state"))) {
                    list.add(repair);
                }
            }
            return SchoolServer.ok(SchoolServer.map("repairs", SchoolServer.page(list, call.page(), 5)));
        });
    }
}
