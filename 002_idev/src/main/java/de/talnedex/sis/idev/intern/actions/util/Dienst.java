/*
 * Sends authenticated HTTPS POST requests to a URL built from host, port and service path, and
 * turns each response into a result chosen by the caller through a ResponseHandler. The
 * constructor resolves host, port and an optional proxy once, from arguments, system properties
 * and defaults. The two protected request builders put the stored credentials first, in either a
 * URL-encoded form or a multipart body, and pass the post to execute(HttpPost), which builds a
 * fresh TLS client for each call. The class is also an X509TrustManager that defers every check to
 * the platform's default trust manager.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Dienst implements X509TrustManager {

    /**
     * Shared by every TLS context that createSslContext creates.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Empty fallback returned by getAcceptedIssuers when no platform trust manager can be
     * obtained.
     */
    private static final X509Certificate[] ACCEPTED_ISSUERS = new X509Certificate[] {};

    public static final String DEFAULT_HOST = "idevi";
    public static final String DEFAULT_PORT = "8050";
    public static final String DEFAULT_SERVICE_WEBAPP = "interneablaeufe";

    public static final String PROPERTY_SERVICE_HOST = "idev.service.host";
    public static final String PROPERTY_SERVICE_PORT = "idev.service.port";
    public static final int DEFAULT_HTTP_PROXY_PORT = 80;
    public static final int DEFAULT_HTTPS_PROXY_PORT = 443;
    public static final String PROPERTY_HTTP_PROXY_HOST = "http.proxyHost";
    public static final String PROPERTY_HTTP_PROXY_PORT = "http.proxyPort";
    public static final String PROPERTY_HTTPS_PROXY_HOST = "https.proxyHost";
    public static final String PROPERTY_HTTPS_PROXY_PORT = "https.proxyPort";
    public static final String PROPERTY_NON_PROXY_HOSTS = "http.nonProxyHosts";

    /**
     * Used when http.nonProxyHosts is unset. Entries are separated by '|' and '*' is a wildcard,
     * so localhost and every host starting with '127.' bypass the proxy.
     */
    private static final String DEFAULT_NON_PROXY_HOSTS_VALUE = "localhost|127.*";

    public static final String DEFAULT_PARAM_NAME_KENNUNG = "kennung";
    public static final String DEFAULT_PARAM_NAME_PASSWORT = "passwort";

    private String url;

    private String host;
    private String port;

    private String proxyHost;
    /**
     * -1 means no proxy; execute reads this only when proxyHost is non-empty.
     */
    private int proxyPort;

    private String kennung;
    private String passwort;

    /**
     * Form field names under which kennung and passwort are sent. They default to the constants,
     * and both request builders read them when a request is built, so a setter must be called
     * before that.
     */
    private String parameterNameKennung;
    private String parameterNamePasswort;

    public Dienst(String host, String port, String service, String kennung, String passwort) {
        super();
        // The checks run in the order service, kennung, passwort, so only the first missing value
        // is reported; an empty string counts as missing.
        if (service == null || service.length() == 0) {
            throw new IllegalArgumentException("Service nicht angegeben.");
        } else if (kennung == null || kennung.length() == 0) {
            throw new IllegalArgumentException("Kennung nicht angegeben.");
        } else if (passwort == null || passwort.length() == 0) {
            throw new IllegalArgumentException("Passwort nicht angegeben.");
        }
        // Host precedence is a non-empty argument, then the idev.service.host system property,
        // then DEFAULT_HOST; the port below follows the same order.
        if (host != null && host.length() > 0) {
            this.host = host;
        } else {
            String hostProperty = System.getProperty(PROPERTY_SERVICE_HOST);
            if (hostProperty != null && hostProperty.length() > 0) {
                this.host = hostProperty;
            } else {
                this.host = DEFAULT_HOST;
            }
        }
        if (port != null && port.length() > 0) {
            this.port = port;
        } else {
            String portProperty = System.getProperty(PROPERTY_SERVICE_PORT);
            if (portProperty != null && portProperty.length() > 0) {
                this.port = portProperty;
            } else {
                this.port = DEFAULT_PORT;
            }
        }
        // The port string is inserted without validation, so a non-numeric port only shows up once
        // a request is built.
        this.url = "https://" + this.host + ":" + this.port + "/" + service;
        this.proxyHost = null;
        this.proxyPort = -1;
        String nonProxyHosts = System.getProperty(PROPERTY_NON_PROXY_HOSTS);
        if (nonProxyHosts == null) {
            nonProxyHosts = DEFAULT_NON_PROXY_HOSTS_VALUE;
        }
        // A proxy is considered only when the target host matches none of the non-proxy patterns.
        // An empty http.nonProxyHosts value yields a single empty pattern, which matches no
        // non-empty host.
        boolean mustSetProxy = Dienst.mustSetProxy(this.host, nonProxyHosts);
        if (mustSetProxy) {
            // The HTTPS proxy settings take precedence; the HTTP ones are read only when
            // https.proxyHost is unset or empty.
            String proxyHostProperty = System.getProperty(PROPERTY_HTTPS_PROXY_HOST);
            if (proxyHostProperty != null && proxyHostProperty.length() > 0) {
                this.proxyHost = proxyHostProperty;
                this.proxyPort = DEFAULT_HTTPS_PROXY_PORT;
                String proxyPortProperty = System.getProperty(PROPERTY_HTTPS_PROXY_PORT);
                if (proxyPortProperty != null && proxyPortProperty.length() > 0) {
                    try {
                        // An unparsable value is ignored and the default set just before stays,
                        // e.g. https.proxyPort=abc leaves 443.
                        this.proxyPort = Integer.parseInt(proxyPortProperty);
                    } catch (Throwable ignored) {
                    }
                }
            } else {
                proxyHostProperty = System.getProperty(PROPERTY_HTTP_PROXY_HOST);
                if (proxyHostProperty != null && proxyHostProperty.length() > 0) {
                    this.proxyHost = proxyHostProperty;
                    this.proxyPort = DEFAULT_HTTP_PROXY_PORT;
                    String proxyPortProperty = System.getProperty(PROPERTY_HTTP_PROXY_PORT);
                    if (proxyPortProperty != null && proxyPortProperty.length() > 0) {
                        try {
                            // Same fallback as for HTTPS: a parse failure keeps port 80.
                            this.proxyPort = Integer.parseInt(proxyPortProperty);
                        } catch (Throwable ignored) {
                        }
                    }

                }
            }
        }
        this.kennung = kennung;
        this.passwort = passwort;
        this.parameterNameKennung = DEFAULT_PARAM_NAME_KENNUNG;
        this.parameterNamePasswort = DEFAULT_PARAM_NAME_PASSWORT;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getKennung() {
        return kennung;
    }

    public String getPasswort() {
        return passwort;
    }

    public String getParameterNameKennung() {
        return parameterNameKennung;
    }

    public void setParameterNameKennung(String parameterNameKennung) {
        this.parameterNameKennung = parameterNameKennung;
    }

    public String getParameterNamePasswort() {
        return parameterNamePasswort;
    }

    public void setParameterNamePasswort(String parameterNamePasswort) {
        this.parameterNamePasswort = parameterNamePasswort;
    }

    /**
     * Sends the credentials plus every parameter as a UTF-8 URL-encoded form, with the credential
     * fields first. A parameter whose name equals a credential field name is added as a second
     * field; it does not replace the first.
     */
    protected <T> T execute(Properties parameter, ResponseHandler<T> responseHandler) throws IOException {
        if (responseHandler == null) {
            throw new IllegalArgumentException("responseHandler ist null.");
        }
        HttpPost post = new HttpPost(this.getUrl());
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        nvps.add(new BasicNameValuePair(this.getParameterNameKennung(), this.getKennung()));
        nvps.add(new BasicNameValuePair(this.getParameterNamePasswort(), this.getPasswort()));

        if (parameter != null && !parameter.isEmpty()) {
            // propertyNames also returns keys from the Properties' defaults, in hash-table order
            // rather than insertion order.
            for (Enumeration<?> parameterNames = parameter.propertyNames(); parameterNames.hasMoreElements();) {
                String parameterName = (String) parameterNames.nextElement();
                String value = parameter.getProperty(parameterName);
                nvps.add(new BasicNameValuePair(parameterName, value));
            }
        }
        post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));

        return this.execute(post, responseHandler);
    }

    /**
     * Builds a multipart body: credentials and parameters become text/plain UTF-8 parts, then each
     * map entry becomes a binary part named by its key and holding that file's contents. A null or
     * empty map or parameter set is skipped.
     */
    protected <T> T executeMultiPart(Map<String, File> dateien, Properties parameter, ResponseHandler<T> responseHandler) throws IOException {
        if (responseHandler == null) {
            throw new IllegalArgumentException("responseHandler ist null.");
        }
        HttpPost post = new HttpPost(this.getUrl());
        MultipartEntityBuilder requestEntityBuilder = MultipartEntityBuilder.create();
        requestEntityBuilder
                .setCharset(StandardCharsets.UTF_8)
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        ContentType contentType = ContentType.create("text/plain", StandardCharsets.UTF_8);
        requestEntityBuilder.addTextBody(this.getParameterNameKennung(), this.getKennung(), contentType);
        requestEntityBuilder.addTextBody(this.getParameterNamePasswort(), this.getPasswort(), contentType);
        if (parameter != null && !parameter.isEmpty()) {
            for (Enumeration<?> parameterNames = parameter.propertyNames(); parameterNames.hasMoreElements();) {
                String parameterName = (String) parameterNames.nextElement();
                String value = parameter.getProperty(parameterName);
                requestEntityBuilder.addTextBody(parameterName, value, contentType);
            }
        }
        if (dateien != null && !dateien.isEmpty()) {
            for (Map.Entry<String, File> entry : dateien.entrySet()) {
                String partName = entry.getKey();
                File file = entry.getValue();
                requestEntityBuilder.addBinaryBody(partName, file);
            }
        }
        HttpEntity requestEntity = requestEntityBuilder.build();
        post.setEntity(requestEntity);
        return this.execute(post, responseHandler);
    }

    /**
     * Creates a new TLS context, connection manager and client on every call, so connections are
     * not reused between requests. Client and response are closed once handleResponse returns, so
     * the handler must read all it needs inside the call.
     */
    protected <T> T execute(HttpPost post, ResponseHandler<T> responseHandler) throws IOException {
        if (post == null) {
            throw new IllegalArgumentException("post ist null.");
        } else if (responseHandler == null) {
            throw new IllegalArgumentException("responseHandler ist null.");
        }

        SSLContext sslContext = this.createSslContext();
        // The server hostname is checked against its certificate by the library's default hostname
        // verifier.
        SSLConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext, SSLConnectionSocketFactory.getDefaultHostnameVerifier());
        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory> create()
                .register("https", sslConnectionFactory)
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();
        HttpClientConnectionManager manager = new BasicHttpClientConnectionManager(socketFactoryRegistry);
        HttpClientBuilder httpClientBuilder = HttpClientBuilder.create();
        RequestConfig.Builder requestConfigBuilder = RequestConfig.custom();
        // 120 * 1000 ms = 120 s each for waiting on data, for opening the connection and for
        // obtaining a connection from the manager.
        requestConfigBuilder.setSocketTimeout(120 * 1000).setConnectTimeout(120 * 1000).setConnectionRequestTimeout(120 * 1000);
        // Set only when the constructor found a proxy; its port is then 80, 443 or the configured
        // value.
        if (proxyHost != null && proxyHost.length() > 0) {
            requestConfigBuilder.setProxy(new HttpHost(proxyHost, proxyPort));
        }
        RequestConfig requestConfig = requestConfigBuilder.build();
        httpClientBuilder.setDefaultRequestConfig(requestConfig);
        httpClientBuilder.setConnectionManager(manager);
        // The nested try-with-resources closes the response before the client, also when the
        // handler throws.
        try (CloseableHttpClient client = httpClientBuilder.build()) {
            try (CloseableHttpResponse response = client.execute(post)) {
                return responseHandler.handleResponse(response);
            }
        }
    }

    /**
     * Returns the value of the first header with that name, or null when there is none; callers
     * handle empty values themselves.
     */
    protected String getResponseHeaderValue(HttpResponse response, String headerName) {
        String responseHeaderValue;
        Header header = response.getFirstHeader(headerName);
        if (header != null) {
            responseHeaderValue = header.getValue();
        } else {
            responseHeaderValue = null;
        }
        return responseHeaderValue;
    }

    /**
     * Copies the body in 4096-byte chunks until read yields no more bytes. The input stream is
     * closed afterwards, the output stream is left open for the caller, and nothing is written
     * when there is no entity.
     */
    protected void writeResponseToOutputStream(HttpResponse response, OutputStream out) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try (InputStream in = entity.getContent()) {
                byte[] bytes = new byte[4096];
                int read;
                while ((read = in.read(bytes)) > 0) {
                    out.write(bytes, 0, read);
                }
            }
        }
    }

    /**
     * Returns null when the response has no entity; otherwise the body is decoded with the charset
     * the entity declares, or UTF-8 when it declares none.
     */
    protected String getResponseBodyAsString(HttpResponse response) throws IOException {
        String result;
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            result = EntityUtils.toString(entity, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Splits the list at '|' and returns false at the first entry whose pattern matches the whole
     * host, ignoring case. With 'localhost|127.*', host 'LOCALHOST' gives false and host 'idevi'
     * gives true.
     */
    private static boolean mustSetProxy(String host, String nonProxyHosts) {
        boolean mustSetProxy = true;
        String[] nonProxyHostsValues = nonProxyHosts.split("\\|");
        for (String nonProxyHost : nonProxyHostsValues) {
            String nonProxyHostRegEx = Dienst.getNonProxyHostRegEx(nonProxyHost);
            Pattern pattern = Pattern.compile(nonProxyHostRegEx, Pattern.CASE_INSENSITIVE);
            if (pattern.matcher(host).matches()) {
                mustSetProxy = false;
                break;
            }
        }
        return mustSetProxy;
    }

    /**
     * Turns one wildcard entry into a regex: runs of literal characters are escaped and each '*'
     * becomes '.*'. For example, '127.*' buffers '127.', flushes it as '127\.' at the star, then
     * appends '.*', giving '127\..*'. An empty entry gives an empty regex.
     */
    private static String getNonProxyHostRegEx(String nonProxyHostValue) {
        StringBuilder regEx = new StringBuilder();
        StringBuilder buffer = new StringBuilder();

        int len = nonProxyHostValue.length();
        for (int i = 0; i < len; i++) {
            char character = nonProxyHostValue.charAt(i);
            switch (character) {
            case '*':
                if (buffer.length() > 0) {
                    String maskedBuffer = Dienst.escapeForRegEx(buffer.toString());
                    regEx.append(maskedBuffer);
                    buffer.setLength(0);
                }
                regEx.append(".*");
                break;
            default:
                buffer.append(character);
                break;
            }
        }
        // Flushes the literal characters after the last '*'; without this, an entry without a
        // wildcard, such as 'localhost', would give an empty regex.
        if (buffer.length() > 0) {
            String maskedBuffer = Dienst.escapeForRegEx(buffer.toString());
            regEx.append(maskedBuffer);
        }

        return regEx.toString();
    }

    /**
     * Puts a backslash before each regex metacharacter so that, for example, '.' matches only
     * itself; the buffer is sized for the worst case, where every character is doubled.
     */
    private static String escapeForRegEx(String literal) {
        StringBuffer result = new StringBuffer(literal.length() * 2);
        int len = literal.length();
        for (int i = 0; i < len; i++) {
            char character = literal.charAt(i);
            switch (character) {
            case '.':
            case '*':
            case '+':
            case '?':
            case '^':
            case '$':
            case '{':
            case '}':
            case '(':
            case ')':
            case '|':
            case '[':
            case ']':
            case '\\':
                result.append('\\');
                result.append(character);
                break;
            default:
                result.append(character);
                break;
            }
        }
        return result.toString();
    }

    // Zertifikate werden mit den Standard-Vertrauensankern der Plattform geprueft
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A new platform trust manager is looked up on every call; if none can be obtained, that
        // failure is thrown as CertificateException.
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Since this method cannot throw CertificateException, a failed lookup falls back to the
        // empty issuer array.
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return ACCEPTED_ISSUERS;
        }
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the JVM's default trust store.
     * The first X509TrustManager found is returned, and lookup errors are wrapped in
     * CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("Kein X509TrustManager verfuegbar.");
    }

    private SSLContext createSslContext() {
        try {
            // Asks for TLSv1.2. With null key managers no client certificate is offered, and with
            // null trust managers the JVM's default trust managers check the server. Setup errors
            // are rethrown unchecked.
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, null, RANDOM);
            return context;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called by execute with the response still open. Its return value becomes the result of the
     * request method, and an IOException it throws propagates out of execute.
     */
    public interface ResponseHandler<T> {
        T handleResponse(HttpResponse response) throws IOException;
    }

}
