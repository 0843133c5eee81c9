/*
 * A drawing Path that also records its points as integer pairs, so a stroke can be serialized and
 * sent along with its color, width, owner flag, object number and order. Only the save* methods
 * keep pathPoints in step with the drawn geometry, so strokes meant to be sent have to be built
 * through them rather than through moveTo, lineTo or reset. getPathMessage then turns each point
 * into an x,y string.
 */
package net.sytador.qpost.ui.whiteboard;

import android.graphics.Color;
import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

public class WhiteBoardPen extends Path implements Serializable {
    private int color;
    private int width;
    private boolean owner;
    private String objectNo;
    private int orderNo;
    /**
     * Each entry is one point as {x, y}, truncated from the float coordinates.
     */
    public ArrayList<int[]> pathPoints = new ArrayList<>();


    // Object No
    public String getObjectNo() {
        return objectNo;
    }

    public void setObjectNo(String uid) {
        this.objectNo = uid;
    }


    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getColorString() {
        // Drops alpha and formats the RGB as six uppercase hex digits without the hash; for
        // example, 0xFF00A0FF gives 00A0FF.
        String sColor = String.format("#%06X", (0xFFFFFF & color));
        sColor = sColor.replaceFirst("#", "");

        return sColor;
    }

    public void setColor(String sColor) {
        // Expects hex digits without the hash, as getColorString produces; Color.parseColor throws
        // IllegalArgumentException for an unknown format.
        color = Color.parseColor("#" + sColor);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean getOwner() {
        return owner;
    }


    public void setOrder(int order) {
        orderNo = order;
    }

    public int getOrder() {
        return orderNo;
    }


    public int size() {
        return pathPoints.size();
    }

    public ArrayList<int[]> getPathPoints() {
        return pathPoints;
    }

    /**
     * Replaces the list by reference, and the Path geometry is not rebuilt from it.
     */
    public void setPathPoints(ArrayList<int[]> List) {
        pathPoints = List;
    }

    public void addPathPoints(int[] point) {
        pathPoints.add(point);
    }




    // Path를 실행시키면서 points 같이 저장해주기.
    public void saveMoveTo(float x, float y) {
        super.moveTo(x, y);
        addPathPoints(new int[] {(int) x, (int) y});
    }

    public void saveLineTo(float x, float y) {
        super.lineTo(x, y);
        addPathPoints(new int[] {(int) x, (int) y});
    }

    public void saveReset() {
        super.reset();
        pathPoints.clear();
    }

    // 점 찍기.
    public void savePoint() {
        // A tap leaves one recorded point, so adding a line to that point plus one pixel on each
        // axis gives the dot some length. For example, a first point of (10, 20) adds a line to
        // (11, 21); with no points nothing happens.
        if (pathPoints.size() > 0) {
            int[] Point = pathPoints.get(0);
            saveLineTo(Point[0] + 1, Point[1] + 1);
        }
    }


    // Parsing
    public ArrayList<String> getPathMessage() {
        // For example, the points {10,20} and {11,21} become the strings 10,20 and 11,21.
        ArrayList<String> re = new ArrayList<>();
        for (int[] point : pathPoints) {
            String log = "";
            for (int pp : point) {
                if (log.length() != 0) {
                    log += ",";
                }
                log += pp;
            }
            re.add(log);
        }
        return re;
    }
}
