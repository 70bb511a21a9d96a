/*
 * Appends count notices for one estate to HomeRoutes.messages, with msg_id 100 + i and titles
 * numbered 1 to count. A later fetch of HomeRoutes' messages sees them.
 */
package stubserver;

import com.google.gson.JsonObject;

/** For tests: the property office publishes more notices to an estate (HomeRoutes' messages). */
public final class Notices {
    private Notices() {
    }

    public static void publish(long estateId, int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("msg_id", 100 + i);
            notice.addProperty("house_estate_id", estateId);
            notice.addProperty("channel", 10);
            notice.addProperty("business_id", "http://h5.example/notice/water.html");
            notice.addProperty("msg_title", "社区通知" + i);
            // The day digit is i % 9 + 1, so i = 1 gives 2 and i = 9 gives 1; it always stays a
            // single digit after the literal 0.
            notice.addProperty("push_time", "2026-12-0" + (i % 9 + 1) + " 08:00:00");
            notice.addProperty("has_detail", "1");
            notice.addProperty("member_id", "");
            notice.addProperty("source_type", 3);
            HomeRoutes.messages.add(notice);
        }
    }
}
