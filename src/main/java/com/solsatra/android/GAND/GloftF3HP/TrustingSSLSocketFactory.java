/*
 * Apache HttpClient socket factory whose sockets come from its own TLS context, not the
 * superclass; the truststore argument reaches only the superclass constructor.
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustingSSLSocketFactory extends SSLSocketFactory {
	/**
	 * getInstance runs at field initialization, so an unsupported TLS throws
	 * NoSuchAlgorithmException from the constructor.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustingSSLSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);
		// platform default trust managers verify the server certificate
		this.sslContext.init(null, null, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
