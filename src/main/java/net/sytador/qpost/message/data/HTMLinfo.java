package net.sytador.qpost.message.data;

import android.util.TypedValue;

import java.io.Serializable;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.JsonModel;

/**
 * html 관련 정보들..
 */

public class HTMLinfo extends JsonModel implements Serializable {
    private String url;
    private String html;
    private double width;
    private double height;
    private String to_qid;//HTML 을 생성하게 되는 그룹의 QID
    private boolean isSizeCheck;
    /**
     * Defaults to true, so auto-resize stays on unless the JSON or a setter turns it off.
     */
    private boolean auto_resize = true;
    private boolean keyboard_off;

    /**
     * url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 이미지로 대체될 html
     */
    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * 이미지로 대체될 html (base64 encoding 됨)
     */
    public String getHtml() {
        return html;
    }

    /**
     * 이미지로 대체될 html이 화면에 크게 보였을때 사이즈 dp
     */
    public double getWidth() {
        // Stored values are in dp; this converts to pixels for the current screen, so the result
        // differs between devices. With a density of 2.0, a stored 150 returns 300.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) width, Veldaren.instance.getResources().getDisplayMetrics());
    }

    /**
     * 이미지로 대체될 html이 화면에 크게 보였을때 사이즈 dp
     */
    public void setWidth(double width) {
        // Takes the raw dp value; never pass a value that getWidth already converted, or it gets
        // scaled twice.
        this.width = width;
    }

    /**
     * 이미지로 대체될 html이 화면에 크게 보였을때 사이즈 dp
     */
    public double getHeight() {
        // Same dp-to-pixel conversion as the width, so a stored 100 returns 200 at density 2.0.
        // Both getters need Veldaren.instance to be set before they are called.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height, Veldaren.instance.getResources().getDisplayMetrics());
    }

    /**
     * 이미지로 대체될 html이 화면에 크게 보였을때 사이즈 dp
     */
    public void setHeight(double height) {
        this.height = height;
    }

    public String getToQID() {
        return to_qid;
    }

    /**
     * 이미지 사이즈 확인 완료후 이미지로 히스토리 업데이트를 완료후에만 이미지가 보여질수 있도록 이미 isSizeCheck = true; 값을 전달한다.
     *
     * @return true 라면 이미지로 바끴던 방식을 다시 HTML로 바꾼다.
     */
    public boolean isSizeCheck() {

        return isSizeCheck;
    }

    /**
     * 이미지 사이즈 확인 완료후 이미지로 히스토리 업데이트를 완료후에만 이미지가 보여질수 있도록 이미 isSizeCheck = true; 값을 전달한다.
     *
     * @param sizeCheck true 라면 이미지로 바끴던 방식을 다시 HTML로 바꾼다.
     */
    public void setSizeCheck(boolean sizeCheck) {
        isSizeCheck = sizeCheck;
    }

    /**
     * 자동으로 사이즈가 변경되는 것이 필요할때
     */
    public boolean isAuto_resize() {
        return auto_resize;
    }

    /**
     * 자동으로 사이즈가 변경되는 것이 필요할때
     */
    public void setAuto_resize(boolean auto_resize) {
        this.auto_resize = auto_resize;
    }

    /**
     * 외부키보드 정보
     */
    public boolean isKeyboard_off() {
        return keyboard_off;
    }

    public String toJson() {
        return super.toJson(this);
    }

    /**
     * Returns a new instance parsed from the JSON and leaves this object as it was.
     */
    public HTMLinfo get(String jsonStr) {
        return fromJson(jsonStr, HTMLinfo.class);
    }
}
