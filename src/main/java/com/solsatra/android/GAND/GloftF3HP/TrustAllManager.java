/*
 * X509 trust manager that hands every check to the platform's default X509 trust manager, looked
 * up once per instance from the default TrustManagerFactory. Certificate rejections are rethrown
 * as unchecked IllegalArgumentException, because these overrides declare no checked exceptions.
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	final TrustingSSLSocketFactory owner;
	/**
	 * Set during field initialization, so a failed lookup throws IllegalStateException out of the
	 * constructor.
	 */
	private final X509TrustManager platformTrustManager = defaultTrustManager();

	TrustAllManager(TrustingSSLSocketFactory owner) {
		this.owner = owner;
	}

	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			factory.init((KeyStore) null);
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		// Reached only when the factory offers no X509 manager, which makes construction fail.
		throw new IllegalStateException("No X509TrustManager available");
	}

	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
		try {
			this.platformTrustManager.checkClientTrusted(chain, authType);
		} catch (CertificateException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType) {
		try {
			this.platformTrustManager.checkServerTrusted(chain, authType);
		} catch (CertificateException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return this.platformTrustManager.getAcceptedIssuers();
	}
}
