package stubserver;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Me tab: the profile update (nickname, sex and avatar of the logged-in user, kept in its
 * userInfo in Property.users, which the next login returns) and the about page that
 * WithActivity shows (stubs/data/about.html).
 */
final class MeRoutes {
    private MeRoutes() {
    }

    static void register() {
        Property.route("/v1/auth/account/update_property_info", request -> {
            JsonObject info = Property.user(request).getAsJsonObject("userInfo");
            // Fields the app leaves out (a null sex or head_url) keep their stored value.
            for (String key : new String[]{"nickname", "sex", "head_url"}) {
                if (request.param(key) != null) {
                    info.addProperty(key, request.param(key));
                }
            }
            return Property.ok(new JsonObject());
        });
        StubServer.route("/html/about.html", request -> StubServer.Reply.bytes("text/html; charset=utf-8",
                Files.readAllBytes(Paths.get(System.getProperty("stubs.dir", "stubs"), "data", "about.html"))));
    }
}
