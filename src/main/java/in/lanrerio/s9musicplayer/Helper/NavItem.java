package in.lanrerio.s9musicplayer.Helper;

/**
 * A row of the navigation drawer.
 */
public class NavItem {

    private String title;

    public NavItem() {
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
