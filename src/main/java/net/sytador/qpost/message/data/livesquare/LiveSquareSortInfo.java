package net.sytador.qpost.message.data.livesquare;

/**
 * One group of the square list (QLogLiveSquareExpandableListAdapter): the key of its rooms in the
 * list map, the title shown, and its place among the groups.
 */
public class LiveSquareSortInfo {

    private String id;
    private String name;
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
