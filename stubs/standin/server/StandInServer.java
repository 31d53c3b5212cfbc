// Local stand-in for the app's backends (they can't be reached here; the real ones would outgrow
// all their callers). Two okhttp MockWebServers on this machine act as the HTTP proxy that
// StandInNetwork points every http and https URL at: one takes plain http requests (absolute URLs),
// the other takes CONNECT and then speaks TLS with a certificate made for the requested host.
// Every request is recorded (method, URL, headers, body) and answered from what the caller gives:
// answers set in code (tests), else JSON files in a data folder (the start run), else a 404 whose
// body names the request and the file that would answer it.
//
// Data files: <folder>/<host>/<path>.json, e.g. server-data/sso.campus.example/m/sys/auth/v1/token.json
// (a path ending in "/" uses the same file as without it; "/" alone is index.json). A file named
// <path>@<param>=<value>.json answers only requests whose query has that parameter value, e.g.
// hall.campus.example/dock/leave/leave-api.php@act=list.json; it is tried before <path>.json.
package standin.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class StandInServer {
    /** An answer given in code. */
    public interface Answer {
        MockResponse answer(ReceivedRequest request);
    }

    /** The host named in the CONNECT that opened the tunnel this thread serves. */
    private static final ThreadLocal<String> TUNNEL_HOST = new ThreadLocal<>();

    private final Path dataFolder;
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<ReceivedRequest> received = new CopyOnWriteArrayList<>();

    /** @param dataFolder folder of JSON answer files, or null for answers given in code only */
    public StandInServer(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void start() throws IOException {
        StandInCertificates.ca();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // a proxied plain request names the whole URL: GET http://host/path HTTP/1.1
                String target = request.getRequestLine().split(" ")[1];
                HttpUrl url = target.startsWith("/")
                        ? HttpUrl.get("http://" + request.getHeader("Host") + target)
                        : HttpUrl.get(target);
                return handle(request, url);
            }
        });
        https.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    String authority = request.getRequestLine().split(" ")[1];
                    TUNNEL_HOST.set(HttpUrl.get("https://" + authority).host());
                    return new MockResponse().clearHeaders().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                String target = request.getRequestLine().split(" ")[1];
                return handle(request, HttpUrl.get("https://" + request.getHeader("Host") + target));
            }

            @Override
            public MockResponse peek() {
                // every connection to this server starts with CONNECT, then switches to TLS
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        https.useHttps(new PerHostSocketFactory(), true);
        http.setProtocols(List.of(Protocol.HTTP_1_1));
        https.setProtocols(List.of(Protocol.HTTP_1_1));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http.start(loopback, 0);
        https.start(loopback, 0);
    }

    public void shutdown() throws IOException {
        http.shutdown();
        https.shutdown();
    }

    /** Where plain http requests are to be sent, as to an HTTP proxy. */
    public InetSocketAddress httpProxyAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), http.getPort());
    }

    /** Where https requests are to be sent, as to an HTTP proxy that tunnels them with CONNECT. */
    public InetSocketAddress httpsProxyAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), https.getPort());
    }

    /** Answers requests for this path on this host; host null means any host. */
    public void answer(String host, String path, Answer answer) {
        answers.put((host == null ? "*" : host) + path, answer);
    }

    /** Answers requests for this path on any host with a JSON body. */
    public void answer(String path, String json) {
        answer(null, path, request -> json(json));
    }

    /** Drops the answers given in code and the record of requests. */
    public void reset() {
        answers.clear();
        received.clear();
    }

    /** The requests received so far, oldest first. */
    public List<ReceivedRequest> received() {
        return new ArrayList<>(received);
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body);
    }

    private MockResponse handle(RecordedRequest recorded, HttpUrl url) {
        ReceivedRequest request = new ReceivedRequest(recorded.getMethod(), url, recorded.getHeaders(),
                recorded.getBody().readUtf8());
        received.add(request);
        Answer answer = answers.get(request.host + request.path);
        if (answer == null) {
            answer = answers.get("*" + request.path);
        }
        if (answer != null) {
            return answer.answer(request);
        }
        String base = request.path.equals("/") ? "/index" : request.path.replaceAll("/+$", "");
        List<String> names = new ArrayList<>();
        for (String name : url.queryParameterNames()) {
            names.add(base + "@" + name + "=" + url.queryParameter(name) + ".json");
        }
        names.add(base + ".json");
        if (dataFolder != null) {
            for (String name : names) {
                Path file = dataFolder.resolve(request.host + name);
                if (Files.isRegularFile(file)) {
                    try {
                        return json(Files.readString(file));
                    } catch (IOException e) {
                        return new MockResponse().setResponseCode(500).setBody("cannot read " + file + ": " + e);
                    }
                }
            }
        }
        return new MockResponse().setResponseCode(404)
                .setHeader("Content-Type", "text/plain;charset=utf-8")
                .setBody("stand-in server: no answer for " + request.method + " " + url
                        + " (path " + request.path + "; give one in code, or as the file "
                        + request.host + base + ".json in the data folder)");
    }

    /** Serves each tunnel with a certificate made for the host its CONNECT named. */
    private static final class PerHostSocketFactory extends SSLSocketFactory {
        private SSLSocketFactory current() {
            String host = TUNNEL_HOST.get();
            return StandInCertificates.serverSocketFactory(host == null ? "localhost" : host);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return current().createSocket(socket, host, port, autoClose);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return current().getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return current().getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return current().createSocket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return current().createSocket(host, port, localHost, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return current().createSocket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                throws IOException {
            return current().createSocket(address, port, localAddress, localPort);
        }
    }
}
