// Part of the school server stand-in (see SchoolServer): the address book, parents and students by
// class, teachers by department. Seeded users (T001...) take their name, phone, bcId and head from "users".
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsApi {
    private final SchoolServer server;
    private final JsonObject classes;
    private final List<JsonObject> people = new ArrayList<>();

    private ContactsApi(SchoolServer server, JsonObject seed) {
        this.server = server;
        classes = seed.getAsJsonObject("classes");
        for (JsonElement person : seed.getAsJsonArray("people")) {
            people.add(person.getAsJsonObject());
        }
    }

    static void register(SchoolServer server) {
        ContactsApi api = new ContactsApi(server, server.seed("contacts").getAsJsonObject());
        server.on("getContacts", api::getContacts);
    }

    private Object getContacts(SchoolServer.Call call) {
        Map<String, List<JsonObject>> parents = new LinkedHashMap<>(), students = new LinkedHashMap<>(), teachers = new LinkedHashMap<>();
        for (JsonObject person : people) {
            JsonObject p = person.deepCopy();
            JsonObject user = server.user(p.get("id").getAsString());
            if (user != null) {
                for (String key : new String[]{"name", "phone", "bcId"}) {
                    p.add(key, user.get(key));
                }
                p.addProperty("head", "http://app.example" + user.get("head").getAsString());
            }
            String type = p.get("type").getAsString();
            if (type.equals("teacher")) {
                teachers.computeIfAbsent(p.get("departId").getAsString(), k -> new ArrayList<>()).add(p);
            } else {
                String classname = classes.get(p.get("classId").getAsString()).getAsString();
                (type.equals("parent") ? parents : students).computeIfAbsent(classname, k -> new ArrayList<>()).add(p);
            }
        }
        return SchoolServer.ok(SchoolServer.map("parents", groups(parents, "classname"),
                "students", groups(students, "classname"), "teachers", groups(teachers, "depname")));
    }

    private static List<Object> groups(Map<String, List<JsonObject>> byName, String key) {
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : byName.entrySet()) {
            groups.add(SchoolServer.map(key, group.getKey(), "list", group.getValue()));
        }
        return groups;
    }
}
