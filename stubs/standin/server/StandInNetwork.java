// Part of the local stand-in for the app's backends (they can't be reached here): points this JVM
// at the stand-in server from outside the app's code. After install(server):
// - the default ProxySelector sends every http/ws URL to the server's plain port and every
//   https/wss URL to its tunnelling port, so each OkHttpClient built without its own proxy
//   (OkHttpUtils' too) and each HttpURLConnection reaches it, whatever host the code names;
//   the ports are read from system properties at each request, so clients built before a later
//   install follow the newest server;
// - TLS trusts the stand-in CA alone: the default SSLContext, HttpsURLConnection's default socket
//   factory, and javax.net.ssl.trustStore, which the default X509TrustManager that OkHttp builds
//   for its clients reads.
package standin.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class StandInNetwork {
    private StandInNetwork() {
    }

    public static void install(StandInServer server) throws IOException {
        System.setProperty("standin.http.port", String.valueOf(server.httpProxyAddress().getPort()));
        System.setProperty("standin.https.port", String.valueOf(server.httpsProxyAddress().getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String scheme = String.valueOf(uri.getScheme()).toLowerCase(Locale.ROOT);
                String port;
                if (scheme.equals("https") || scheme.equals("wss")) {
                    port = System.getProperty("standin.https.port");
                } else if (scheme.equals("http") || scheme.equals("ws")) {
                    port = System.getProperty("standin.http.port");
                } else {
                    // socket://: the connection to the stand-in server itself
                    return List.of(Proxy.NO_PROXY);
                }
                return List.of(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port))));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        System.setProperty("javax.net.ssl.trustStore", StandInCertificates.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext context = StandInCertificates.clientCertificates().sslContext();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
