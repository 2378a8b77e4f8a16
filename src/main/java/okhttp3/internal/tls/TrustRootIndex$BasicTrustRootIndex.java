/*
 * Indexes a fixed set of certificates by subject name, then finds the one that signed a given
 * certificate by matching its issuer name and checking the signature against each candidate's
 * public key.
 */
package okhttp3.internal.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

final class TrustRootIndex$BasicTrustRootIndex extends TrustRootIndex {

    /**
     * Insertion-ordered, so candidates that share a subject are tried in the order given to the
     * constructor.
     */
    private final Map<X500Principal, List<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

    public TrustRootIndex$BasicTrustRootIndex(X509Certificate... certificates) {
        for (X509Certificate x509Certificate : certificates) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            List<X509Certificate> list = this.certificatesBySubject.get(subjectX500Principal);
            if (list == null) {
                list = new ArrayList<>(1);
                this.certificatesBySubject.put(subjectX500Principal, list);
            }
            list.add(x509Certificate);
        }
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // An issuer with no matching subject gives null with no signature check; this includes an
        // index built from zero certificates.
        List<X509Certificate> list = this.certificatesBySubject.get(x509Certificate.getIssuerX500Principal());
        if (list == null) {
            return null;
        }
        for (X509Certificate candidate : list) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // verify throws on a key mismatch or bad signature; any exception moves on to the
                // next candidate, and the first key that verifies is returned.
                x509Certificate.verify(publicKey);
                return candidate;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
