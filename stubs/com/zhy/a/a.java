// Replacement for com.zhy.a.a, the photo folder of the image picker (library not served; see README, stubs/).
package com.zhy.a;

/** One folder of pictures: its path, name, first picture, picture count and last change. */
public class a {

    private String dir;
    private String name;
    private String firstImagePath;
    private int count;
    private long lastModified;

    /** Sets the folder path; its name is the last path segment. */
    public void a(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String a() {
        return dir;
    }

    /** Sets the picture shown for the folder. */
    public void b(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String b() {
        return firstImagePath;
    }

    public String c() {
        return name;
    }

    /** Sets the number of pictures in the folder. */
    public void a(int count) {
        this.count = count;
    }

    public int d() {
        return count;
    }

    /** Sets the folder's last change time (ms). */
    public void a(long lastModified) {
        this.lastModified = lastModified;
    }
}
