// Part of the school server stand-in (see SchoolServer).
package cn.ixsario.ZHXY.server;

public class PayApi {
    static void register(SchoolServer server) {
    }
}
