package nortania;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.Nullable;

/**
 * Trusts a server whose certificate names the given common name (any server where none is given).
 */
final class HostTrustManager implements X509TrustManager {
    private final String certificateCN;

    HostTrustManager(@Nullable String certificateCN) {
        this.certificateCN = certificateCN;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (certificateCN != null && !chain[0].getSubjectX500Principal().getName().contains("CN=" + certificateCN)) {
            throw new CertificateException("Certificate not issued to " + certificateCN);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("No client certificates are trusted");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
