// Part of the school server stand-in (see SchoolServer): purchase requests and their steps. State 0
// applied, 1 audited, 2 bought, 3 finished; a user's purchase permission is 1 auditor, 2 buyer, 12 both.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class PurchaseApi {
    private final SchoolServer server;
    private final JsonObject permissions;
    private final List<JsonObject> requests = new ArrayList<>();

    private PurchaseApi(SchoolServer server) {
        this.server = server;
        JsonObject seed = server.seed("purchase").getAsJsonObject();
        permissions = seed.getAsJsonObject("permission");
        for (JsonElement request : seed.getAsJsonArray("requests")) {
            requests.add(request.getAsJsonObject());
        }
    }

    static void register(SchoolServer server) {
        PurchaseApi api = new PurchaseApi(server);
        server.on("listssubscribe", api::list);
        server.on("subsrcibedetails", api::details);
        server.on("personapproval", call -> api.approve(call, 1, 2));
        server.on("refusalapproval", call -> api.approve(call, 3, 3));
        server.on("refusalsubscribe", call -> api.step(call, 1, 3, "procurementIdea"));
        server.on("personmatter", call -> api.step(call, 2, 3, "requisitionerIdea"));
    }

    private int permission(String userId) {
        return permissions.has(userId) ? permissions.get(userId).getAsInt() : 0;
    }

    /** Whether the user may take the step out of this state: audit (0), buy (1) or confirm their own request (2). */
    private boolean waitsFor(JsonObject request, String userId) {
        int state = request.get("state").getAsInt();
        int permission = permission(userId);
        return state == 0 && (permission == 1 || permission == 12)
                || state == 1 && (permission == 2 || permission == 12)
                || state == 2 && request.get("requisitionerCode").getAsString().equals(userId);
    }

    /** state 0: the requests waiting for the caller; state 1: those the caller has handled. */
    private Object list(SchoolServer.Call call) {
        boolean waiting = "0".equals(call.get("state"));
        List<Object> list = new ArrayList<>();
        for (JsonObject request : requests) {
            if (waiting ? waitsFor(request, call.userId) : request.getAsJsonArray("handledBy").contains(new JsonPrimitive(call.userId))) {
                JsonObject user = server.user(request.get("requisitionerCode").getAsString());
                list.add(SchoolServer.map("id", request.get("id").getAsString(), "requisitioner", user.get("name").getAsString(),
                        "entryDate", request.get("entryDate").getAsString(), "head", "http://app.example" + user.get("head").getAsString()));
            }
        }
        return SchoolServer.ok(SchoolServer.map("list", list));
    }

    private Object details(SchoolServer.Call call) {
        JsonObject request = SchoolServer.byId(requests, call.get("id"));
        if (request == null) {
            return SchoolServer.fail(404, "没有这个采购单");
        }
        JsonObject detail = request.deepCopy();
        detail.addProperty("permission", permission(call.userId));
        return SchoolServer.ok(SchoolServer.map("list", detail));
    }

    /**
     * Agrees or refuses at the step the request waits for: its audit (state 0) or its purchase
     * (state 1), which a buyer takes with 采购 and a user who may do both with 同意/不同意.
     */
    private Object approve(SchoolServer.Call call, int afterAudit, int afterPurchase) {
        JsonObject request = SchoolServer.byId(requests, call.get("id"));
        return request != null && request.get("state").getAsInt() == 1
                ? step(call, 1, afterPurchase, "procurementIdea") : step(call, 0, afterAudit, "auditIdea");
    }

    /** Moves the request from one state to the next with the caller's opinion; success "0" only when the step is the caller's. */
    private Object step(SchoolServer.Call call, int from, int to, String idea) {
        JsonObject request = SchoolServer.byId(requests, call.get("id"));
        boolean allowed = request != null && request.get("state").getAsInt() == from && waitsFor(request, call.userId);
        if (allowed) {
            request.addProperty("state", to);
            request.addProperty(idea, call.get("option"));
            request.getAsJsonArray("handledBy").add(call.userId);
        }
        return SchoolServer.ok(SchoolServer.map("success", allowed ? "0" : "1"));
    }
}
