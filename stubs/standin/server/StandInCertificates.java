// Part of the local stand-in for the app's backends (they can't be reached here): the certificate
// authority the stand-in server signs its host certificates with, and the trust in it.
// The CA is made once per JVM and kept in a file named by the system property standin.ca, so that
// every copy of these classes (Robolectric loads one per sandbox) and every HTTP client built
// earlier in the run keep trusting the same CA.
package standin.server;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

final class StandInCertificates {
    private static HeldCertificate ca;
    private static final Map<String, SSLSocketFactory> SERVER_FACTORIES = new ConcurrentHashMap<>();

    private StandInCertificates() {
    }

    static synchronized HeldCertificate ca() throws IOException {
        if (ca == null) {
            String file = System.getProperty("standin.ca");
            if (file != null) {
                ca = HeldCertificate.decode(Files.readString(Path.of(file)));
            } else {
                ca = new HeldCertificate.Builder()
                        .commonName("Stand-in CA (local test servers only)")
                        .certificateAuthority(0)
                        .build();
                Path dir = Files.createTempDirectory("standin-ca");
                Path pem = dir.resolve("ca.pem");
                Files.writeString(pem, ca.certificatePem() + ca.privateKeyPkcs8Pem());
                writeTrustStore(dir.resolve("truststore.p12"));
                System.setProperty("standin.ca", pem.toString());
            }
        }
        return ca;
    }

    /** A PKCS12 trust store holding only the CA, password "standin". */
    private static void writeTrustStore(Path file) throws IOException {
        try (OutputStream out = Files.newOutputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("standin-ca", ca.certificate());
            store.store(out, "standin".toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static Path trustStore() throws IOException {
        ca();
        return Path.of(System.getProperty("standin.ca")).resolveSibling("truststore.p12");
    }

    /** Client side: trusts the CA alone. */
    static HandshakeCertificates clientCertificates() throws IOException {
        return new HandshakeCertificates.Builder().addTrustedCertificate(ca().certificate()).build();
    }

    /** Server side for one host name or IP address: a certificate made for it, signed by the CA. */
    static SSLSocketFactory serverSocketFactory(String host) {
        return SERVER_FACTORIES.computeIfAbsent(host, h -> {
            try {
                HeldCertificate cert = new HeldCertificate.Builder()
                        .commonName(h)
                        .addSubjectAlternativeName(h)
                        .signedBy(ca())
                        .build();
                return new HandshakeCertificates.Builder()
                        .heldCertificate(cert, ca().certificate())
                        .build()
                        .sslSocketFactory();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
