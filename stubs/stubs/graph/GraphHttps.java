/*
 * Part of the stand-in for Facebook's Graph API servers (see GraphServer): the host's side that
 * lets the real Facebook SDK reach it when the app runs on the JDK's network stack (Robolectric).
 * The SDK calls setChunkedStreamingMode(0) on every connection; Android's stack ignores that for a
 * GET, the JDK's then fails it ("cannot write to a URLConnection if doOutput=false"). install()
 * sets, once per JVM, a URLStreamHandlerFactory whose https connections wrap the JDK's own and
 * apply the chunk mode only when an output stream is really asked for. start() does the whole
 * setup: install, start a GraphServer, point the SDK's Settings at it.
 * Needs (JVM): -Djdk.net.hosts.file=<file mapping graph.facebook.test to 127.0.0.1>,
 * -Djavax.net.ssl.trustStore=<store trusting the server's key>, and for start(appId)
 * -Dgraph.keyStore=<server key store> -Dgraph.keyStorePassword=<its password>.
 */
package stubs.graph;

import com.facebook.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.security.GeneralSecurityException;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public final class GraphHttps {
	private static boolean installed;

	private GraphHttps() {
	}

	/** Sets the factory once per JVM; a copy of this class from another class loader may have set it already. */
	public static synchronized void install() throws MalformedURLException {
		if (installed) return;
		// Made before the factory is set, so it carries the JDK's own https handler; new URL(jdk, spec)
		// hands that handler on to every URL made from it.
		final URL jdk = new URL("https://graph.facebook.test/");
		try {
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				@Override public URLStreamHandler createURLStreamHandler(String protocol) {
					return "https".equals(protocol) ? new Handler(jdk) : null;
				}
			});
		} catch (Error alreadySet) {
			try {
				URLConnection c = new URL("https://graph.facebook.test/").openConnection();
				if (!c.getClass().getName().equals(Connection.class.getName())) throw new IllegalStateException("another URLStreamHandlerFactory is set", alreadySet);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		installed = true;
	}

	/** install(), a GraphServer on a free port, Settings' domain and application id pointed at it. */
	public static GraphServer start(File keyStore, String password, String appId) throws IOException, GeneralSecurityException {
		install();
		GraphServer server = new GraphServer(keyStore, password.toCharArray()).start();
		try {
			Settings.setFacebookDomain("facebook.test:" + server.getPort());
			Settings.setApplicationId(appId);
		} catch (RuntimeException | Error e) {
			server.stop();
			throw e;
		}
		return server;
	}

	/** start() with the key store named by the system properties graph.keyStore and graph.keyStorePassword. */
	public static GraphServer start(String appId) throws IOException, GeneralSecurityException {
		return start(new File(System.getProperty("graph.keyStore")), System.getProperty("graph.keyStorePassword"), appId);
	}

	/** Stops the server and gives the SDK its own domain back. */
	public static void stop(GraphServer server) {
		server.stop();
		Settings.setFacebookDomain("facebook.com");
	}

	static final class Handler extends URLStreamHandler {
		private final URL jdk;

		Handler(URL jdk) {
			this.jdk = jdk;
		}

		@Override protected URLConnection openConnection(URL u) throws IOException {
			return new Connection((HttpsURLConnection) new URL(jdk, u.toString()).openConnection());
		}

		@Override protected URLConnection openConnection(URL u, Proxy p) throws IOException {
			return new Connection((HttpsURLConnection) new URL(jdk, u.toString()).openConnection(p));
		}

		@Override protected int getDefaultPort() {
			return 443;
		}
	}

	/** The JDK's connection; only setChunkedStreamingMode waits for getOutputStream. */
	static final class Connection extends HttpsURLConnection {
		private final HttpsURLConnection c;
		private Integer chunk;

		Connection(HttpsURLConnection c) {
			super(c.getURL());
			this.c = c;
		}

		@Override public void setChunkedStreamingMode(int chunklen) {
			chunk = chunklen;
		}

		@Override public OutputStream getOutputStream() throws IOException {
			if (chunk != null) c.setChunkedStreamingMode(chunk);
			chunk = null;
			return c.getOutputStream();
		}

		@Override public void connect() throws IOException { c.connect(); }
		@Override public void disconnect() { c.disconnect(); }
		@Override public boolean usingProxy() { return c.usingProxy(); }
		@Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
		@Override public InputStream getErrorStream() { return c.getErrorStream(); }
		@Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
		@Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
		@Override public void setRequestMethod(String method) throws java.net.ProtocolException { c.setRequestMethod(method); }
		@Override public String getRequestMethod() { return c.getRequestMethod(); }
		@Override public void setFixedLengthStreamingMode(int n) { c.setFixedLengthStreamingMode(n); }
		@Override public void setFixedLengthStreamingMode(long n) { c.setFixedLengthStreamingMode(n); }
		@Override public void setInstanceFollowRedirects(boolean b) { c.setInstanceFollowRedirects(b); }
		@Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
		@Override public Permission getPermission() throws IOException { return c.getPermission(); }
		@Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
		@Override public String getHeaderField(int n) { return c.getHeaderField(n); }
		@Override public String getHeaderField(String name) { return c.getHeaderField(name); }
		@Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
		@Override public long getHeaderFieldDate(String name, long d) { return c.getHeaderFieldDate(name, d); }
		@Override public int getHeaderFieldInt(String name, int d) { return c.getHeaderFieldInt(name, d); }
		@Override public long getHeaderFieldLong(String name, long d) { return c.getHeaderFieldLong(name, d); }
		@Override public String getContentType() { return c.getContentType(); }
		@Override public String getContentEncoding() { return c.getContentEncoding(); }
		@Override public int getContentLength() { return c.getContentLength(); }
		@Override public long getContentLengthLong() { return c.getContentLengthLong(); }
		@Override public long getDate() { return c.getDate(); }
		@Override public long getExpiration() { return c.getExpiration(); }
		@Override public long getLastModified() { return c.getLastModified(); }
		@Override public Object getContent() throws IOException { return c.getContent(); }
		@SuppressWarnings("rawtypes") @Override public Object getContent(Class[] classes) throws IOException { return c.getContent(classes); }
		@Override public URL getURL() { return c.getURL(); }
		@Override public void setConnectTimeout(int t) { c.setConnectTimeout(t); }
		@Override public int getConnectTimeout() { return c.getConnectTimeout(); }
		@Override public void setReadTimeout(int t) { c.setReadTimeout(t); }
		@Override public int getReadTimeout() { return c.getReadTimeout(); }
		@Override public void setDoInput(boolean b) { c.setDoInput(b); }
		@Override public boolean getDoInput() { return c.getDoInput(); }
		@Override public void setDoOutput(boolean b) { c.setDoOutput(b); }
		@Override public boolean getDoOutput() { return c.getDoOutput(); }
		@Override public void setAllowUserInteraction(boolean b) { c.setAllowUserInteraction(b); }
		@Override public boolean getAllowUserInteraction() { return c.getAllowUserInteraction(); }
		@Override public void setUseCaches(boolean b) { c.setUseCaches(b); }
		@Override public boolean getUseCaches() { return c.getUseCaches(); }
		@Override public void setDefaultUseCaches(boolean b) { c.setDefaultUseCaches(b); }
		@Override public boolean getDefaultUseCaches() { return c.getDefaultUseCaches(); }
		@Override public void setIfModifiedSince(long t) { c.setIfModifiedSince(t); }
		@Override public long getIfModifiedSince() { return c.getIfModifiedSince(); }
		@Override public void setRequestProperty(String k, String v) { c.setRequestProperty(k, v); }
		@Override public void addRequestProperty(String k, String v) { c.addRequestProperty(k, v); }
		@Override public String getRequestProperty(String k) { return c.getRequestProperty(k); }
		@Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
		@Override public String getCipherSuite() { return c.getCipherSuite(); }
		@Override public Certificate[] getLocalCertificates() { return c.getLocalCertificates(); }
		@Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return c.getServerCertificates(); }
		@Override public Principal getPeerPrincipal() throws SSLPeerUnverifiedException { return c.getPeerPrincipal(); }
		@Override public Principal getLocalPrincipal() { return c.getLocalPrincipal(); }
		@Override public void setHostnameVerifier(HostnameVerifier v) { c.setHostnameVerifier(v); }
		@Override public HostnameVerifier getHostnameVerifier() { return c.getHostnameVerifier(); }
		@Override public void setSSLSocketFactory(SSLSocketFactory f) { c.setSSLSocketFactory(f); }
		@Override public SSLSocketFactory getSSLSocketFactory() { return c.getSSLSocketFactory(); }
		@Override public String toString() { return c.toString(); }
	}
}
