/*
 * View shapes for mix layouts, each with a one-letter code from getShapeType: r for rectangle and
 * c for circle.
 */
package com.baidu.live.alablmsdk.config.enums;

public enum BLMViewShapeType {

    RECTANGLE("r"), //矩形

    CIRCLE("c"); //圆形

    private String shapeType;
    BLMViewShapeType(String shapeType) {
        this.shapeType = shapeType;
    }

    public String getShapeType() {
        return shapeType;
    }
}
