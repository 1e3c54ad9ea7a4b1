/*
 * Holds shared HTTP settings: a page size constant and the server base URL.
 */
package cn.bratetra.gansuwaterproject.http;

public class HttpConstans {
    public static final int PAGE_SIZE = 30;
    public final static String TEST_BASE_URL = "http://203.0.113.10:8082";
    public final static String LIVE_BASE_URL = "http://203.0.113.10:8082";
    private static final boolean isLive = true;
    /**
     * The JVM system property gansu.base.url overrides the default live address.
     */
    public final static String BASE_URL = System.getProperty("gansu.base.url", LIVE_BASE_URL);
}
