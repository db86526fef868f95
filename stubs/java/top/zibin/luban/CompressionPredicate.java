/* Stand-in for the Luban image compression library (top.zibin.luban), not served by any registry: own code written from this app's calls. */
package top.zibin.luban;

/** Says whether the image at a path is compressed; a path it refuses is handed back as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
