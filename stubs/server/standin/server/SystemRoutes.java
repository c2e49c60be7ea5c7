/*
 * Stand-in backend: the endpoints of com.frame.core.request.api.SystemApi that the start reaches:
 * the list of service hosts (name -> ApiBean), all served by this one server.
 */
package standin.server;

import com.google.gson.JsonObject;

final class SystemRoutes {

    /** The first path parts of the app's *Api interfaces. */
    private static final String[] SERVICES = {"user", "shop", "order", "payment", "data_update", "machine",
            "report", "system", "media"};

    void register(Router router) {
        router.add("GET", "user/v2/system/services", Router.Access.OPEN, this::services);
    }

    private Object services(Call call) {
        JsonObject apis = new JsonObject();
        for (String name : SERVICES) {
            JsonObject api = new JsonObject();
            api.addProperty("name", name);
            api.addProperty("uri", call.baseUrl() + "/" + name + "/");
            apis.add(name, api);
        }
        return apis;
    }
}
