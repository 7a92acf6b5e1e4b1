package model;

/**
 * An app picked from the apps list: its label and package name, stored as JSON.
 */
public class AppInfo {
    public String label;
    public String packageName;

    public AppInfo(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
