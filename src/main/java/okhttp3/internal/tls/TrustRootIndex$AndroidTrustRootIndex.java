/*
 * Finds the trusted root that issued a certificate by calling a supplied reflective Method on an
 * X509TrustManager and unwrapping the TrustAnchor it returns.
 */
package okhttp3.internal.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustRootIndex$AndroidTrustRootIndex extends TrustRootIndex {

    private final Method method;

    private final X509TrustManager trustManager;

    TrustRootIndex$AndroidTrustRootIndex(X509TrustManager trustManager, Method method) {
        this.method = method;
        this.trustManager = trustManager;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        X509Certificate trustedCert = null;
        try {
            // The method is invoked on the stored trust manager with the certificate as its only
            // argument; a null anchor, or an exception thrown inside the invoked method, leaves
            // the result null.
            TrustAnchor trustAnchor = (TrustAnchor) this.method.invoke(this.trustManager, x509Certificate);
            if (trustAnchor != null) {
                trustedCert = trustAnchor.getTrustedCert();
            }
        } catch (IllegalAccessException ignored) {
            // An access failure means the Method cannot be called at all, and it is raised as an
            // AssertionError rather than returned as null.
            throw new AssertionError();
        } catch (InvocationTargetException ignored) {
        }
        return trustedCert;
    }
}
