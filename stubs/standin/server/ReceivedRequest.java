// Part of the local stand-in for the app's backends (they can't be reached here): one request the
// app sent, as the stand-in server received it.
package standin.server;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class ReceivedRequest {
    public final String method;
    /** The URL the app asked for, e.g. https://sso.campus.example/m/sys/auth/v1/token?x=1 */
    public final HttpUrl url;
    public final String host;
    /** The encoded path, e.g. /m/sys/auth/v1/token */
    public final String path;
    /** The decoded query, or null. */
    public final String query;
    public final Headers headers;
    public final String body;

    ReceivedRequest(String method, HttpUrl url, Headers headers, String body) {
        this.method = method;
        this.url = url;
        this.host = url.host();
        this.path = url.encodedPath();
        this.query = url.query();
        this.headers = headers;
        this.body = body;
    }

    /** A parameter from the query or, failing that, from a form-encoded body; null if absent. */
    public String param(String name) {
        String value = url.queryParameter(name);
        String type = headers.get("Content-Type");
        if (value == null && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + body);
            value = form.queryParameter(name);
        }
        return value;
    }

    @Override
    public String toString() {
        String shown = body.length() > 300 ? body.substring(0, 300) + "..." : body;
        return method + " " + url + " " + headers.toMultimap() + (body.isEmpty() ? "" : " body=" + shown);
    }
}
