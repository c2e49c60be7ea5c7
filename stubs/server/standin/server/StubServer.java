/*
 * Stand-in for the shop backend that the app reaches through Retrofit (com.frame.core.request.api
 * *Api): a plain JDK HTTP server on 127.0.0.1 with an in-memory Store seeded from
 * stubs/server/seed.json. The app is pointed at it by the system property shop.host (read in
 * com.frame.core.Constants), e.g. -Dshop.host=http://127.0.0.1:8080
 *
 *   java -cp <classes>:gson.jar standin.server.StubServer [port] [seed file]
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StubServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final Store store;
    private final Router router;
    private HttpServer server;

    /** Seeded from the file named by the system property shop.seed, else stubs/server/seed.json. */
    public StubServer() {
        this(System.getProperty("shop.seed", DEFAULT_SEED));
    }

    public StubServer(String seedPath) {
        store = new Store(seedPath);
        router = new Router(store);
        new UserRoutes(store).register(router);
        new SystemRoutes().register(router);
        new ShopRoutes(store).register(router);
        new HomeRoutes(store).register(router);
        new AccountRoutes(store).register(router);
        new PrintingRoutes(store).register(router);
        new SaleOrderRoutes(store).register(router);
        new StockRoutes(store).register(router);
        new PurchaseRoutes(store).register(router);
        new ShippingRoutes(store).register(router);
        new AllotRoutes(store).register(router);
        new QuickGoodsRoutes(store).register(router);
        new OrderListRoutes(store).register(router);
        new ExportRoutes(store).register(router);
        new CustomerRoutes(store).register(router);
        new SupplierRoutes(store).register(router);
        new DataUpdateRoutes(store).register(router);
    }

    /** Starts on 127.0.0.1 (port 0: a free one) and returns the base URL, e.g. http://127.0.0.1:8080 */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router::dispatch);
        server.start();
        return baseUrl();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? new StubServer(args[1]) : new StubServer();
        System.out.println(server.start(port));
    }
}
