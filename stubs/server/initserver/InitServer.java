/* Stand-in for the game's init server: answers the launch POST with stubs/server/wallet.json and prints what it was sent. */
package initserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class InitServer extends Dispatcher {

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new InitServer());
        server.start(InetAddress.getByName("127.0.0.1"), 8800);
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        System.out.println("init server was sent: " + request.getBody().readUtf8());
        try {
            return new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/server/wallet.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
