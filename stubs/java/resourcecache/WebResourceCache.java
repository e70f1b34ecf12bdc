// Stand-in for the maker's offline page-resource cache (bare package `resourcecache`): nothing is cached here, so every request goes to the network.
package resourcecache;

public class WebResourceCache {
    public static final WebResourceCache INSTANCE = new WebResourceCache();

    public android.webkit.WebResourceResponse interceptRequest(android.webkit.WebResourceRequest request) {
        return null;
    }

    public com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptX5Request(
            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return null;
    }
}
