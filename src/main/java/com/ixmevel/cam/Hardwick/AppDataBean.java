package com.ixmevel.cam.Hardwick;

/**
 * One of the maker's apps: its name and its package name.
 */
public class AppDataBean {

    private final String name;
    private final String packageName;

    public AppDataBean(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
