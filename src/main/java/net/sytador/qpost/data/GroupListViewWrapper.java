package net.sytador.qpost.data;

/**
 * Base of the list row wrappers: each holds an inflated row and looks its child views up once.
 */
public class GroupListViewWrapper {
    // The name of the group the row shows.
    private String groupName;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
