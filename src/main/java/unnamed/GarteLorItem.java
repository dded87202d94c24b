package unnamed;

/**
 * One wallpaper of the theme list: thumbnail and full image URLs, the local file the full image is
 * downloaded to, and its download state.
 */
public final class GarteLorItem {
    public String thumbnailUrl;
    public String name;
    public String fullUrl;
    public String filePath;
    public boolean isDownloaded;
    public boolean isDownloading;
    public int progress;
}
