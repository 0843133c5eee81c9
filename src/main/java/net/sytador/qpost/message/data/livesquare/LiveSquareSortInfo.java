package net.sytador.qpost.message.data.livesquare;

import java.io.Serializable;

/**
 * One section of the live square list (livesquare_info in UpdateRoomInfo): the key of its rooms in
 * the response data, its title and its place in the list.
 */
public class LiveSquareSortInfo implements Serializable {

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
