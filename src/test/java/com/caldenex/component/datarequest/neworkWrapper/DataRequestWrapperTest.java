/*
 * Checks RequestBuilder's GET path end to end against a local JDK HttpServer on a free port. The
 * handler records the raw path and query it received and answers with either a JSON envelope or an
 * HTML body. One test checks the joined path, the encoded parameter and the parsed code, message
 * and typed data; the other checks that a body which is not JSON gives code -1.
 */
package com.caldenex.component.datarequest.neworkWrapper;

import static org.junit.Assert.assertEquals;
import com.caldenex.Replies;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataRequestWrapperTest {

    private HttpServer server;
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            seen.set(exchange.getRequestURI().getPath() + "?" + query);
            // The query value "broken" selects the HTML body.
            String body = query.contains("broken") ? "<html>not json</html>"
                    : "{\"code\":0,\"msg\":\"好\",\"data\":{\"name\":\"x\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The first test reads name from this field, so the reply's data object is mapped into this
     * map.
     */
    public static class Reply {
        Map<String, String> data;
    }

    private ApiResponse send(String path, String value, Class<?> type) {
        Replies result = new Replies();
        Map<String, String> params = new HashMap<>();
        params.put("q", value);
        new RequestBuilder(DataRequestWrapper.DataRequestMethod.GET,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php", result)
                .setUrl(path).setParams(params).setType(type).setTag("t").build();
        return result.await();
    }

    @Test
    public void replyIsParsedIntoCodeMessageAndData() {
        ApiResponse response = send("/a/b?", "1 2", Reply.class);
        // The trailing ? of the path is dropped, and the space goes out as %20.
        assertEquals("/api.php/a/b?q=1%202", seen.get());
        assertEquals(0, response.getCode());
        assertEquals("好", response.getMsg());
        assertEquals("x", ((Reply) response.getData()).data.get("name"));
    }

    @Test
    public void replyThatIsNoJsonGivesCodeMinusOne() {
        ApiResponse response = send("a/b?", "broken", null);
        // Without a leading slash, the path still joins to the base with exactly one separator.
        assertEquals("/api.php/a/b?q=broken", seen.get());
        assertEquals(-1, response.getCode());
    }
}
