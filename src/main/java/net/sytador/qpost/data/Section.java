package net.sytador.qpost.data;

/**
 * A section of an indexed list: the position its rows start at, its title and its icon path.
 */
public class Section {
    private int id;
    private String content;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
