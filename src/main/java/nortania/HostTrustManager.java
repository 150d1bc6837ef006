package nortania;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.Nullable;

/**
 * Trusts a server whose certificate chain the system trusts and names the given common name (any such server where
 * none is given).
 */
final class HostTrustManager implements X509TrustManager {
    private final String certificateCN;
    private final X509TrustManager systemTrust;

    HostTrustManager(@Nullable String certificateCN) throws GeneralSecurityException {
        this.certificateCN = certificateCN;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        factory.init((KeyStore) null);
        // The cast throws ClassCastException if the first manager is not an X509TrustManager.
        systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The system check comes first, so an untrusted chain fails before its name is looked at;
        // chain[0] is the server's own certificate.
        systemTrust.checkServerTrusted(chain, authType);
        if (certificateCN != null && !chain[0].getSubjectX500Principal().getName().contains("CN=" + certificateCN)) {
            throw new CertificateException("Certificate not issued to " + certificateCN);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Every client chain is refused, whatever its issuer.
        throw new CertificateException("No client certificates are trusted");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
