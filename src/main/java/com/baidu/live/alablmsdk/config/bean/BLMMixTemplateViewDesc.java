/*
 * Describes one view's tag, layer and area in a mix template. It renders the area, scaled, as
 * key:value pairs joined by underscores: x, y, z, w and h for a rectangle, or centre x, y, z and r
 * otherwise.
 */
package com.baidu.live.alablmsdk.config.bean;

import com.baidu.live.alablmsdk.assist.BLMMathUtils;
import com.baidu.live.alablmsdk.config.enums.BLMViewShapeType;

public class BLMMixTemplateViewDesc {

    public String tag;
    public int zIndex;
    public BLMViewPort viewPort;
    public BLMViewShapeType shapeType;

    public BLMMixTemplateViewDesc(String tag, int zIndex, BLMViewShapeType shapeType, BLMViewPort viewPort) {
        this.tag = tag;
        this.zIndex = zIndex;
        this.viewPort = viewPort;
        this.shapeType = shapeType;
    }

    /**
     * @param scale 缩放比例
     * @return 缩放后的视图区域描述，viewPort 为空时返回空串
     */
    public String structureAdaptedViewPort(float scale) {
        if (viewPort == null) {
            return "";
        }
        // A negative layer is clamped to 0 and written back to the field, so the object stays
        // changed after this call.
        if (zIndex < 0) {
            zIndex = 0;
        }
        int x = BLMMathUtils.structureCeilEvenNumbers(viewPort.x * scale);
        int y = BLMMathUtils.structureCeilEvenNumbers(viewPort.y * scale);
        int w = BLMMathUtils.structureCeilEvenNumbers(viewPort.width * scale);
        int h = BLMMathUtils.structureCeilEvenNumbers(viewPort.height * scale);
        StringBuilder viewport = new StringBuilder();
        // Only RECTANGLE takes this branch, so CIRCLE and a null shapeType both fall through to
        // the circle form.
        if (shapeType == BLMViewShapeType.RECTANGLE) {
            /**
             * x,y    :表示视频生成图片在画布的左上角坐标（从画布的左上角开始算的xy,非中心点算的xy）
             * z      :视频生成图片在画布中的图层位置（数据越大越在顶层）
             * w,h    :视频生成图片在画布的宽高
             */
            viewport.append("x:").append(x).append("_");
            viewport.append("y:").append(y).append("_");
            viewport.append("z:").append(zIndex).append("_");
            viewport.append("w:").append(w).append("_");
            viewport.append("h:").append(h);
        } else {
            // The radius is half the shorter side, and 1f forces float division so an odd side is
            // not truncated. For example, width 200, height 101 and scale 0.5 pass 25.25 to the
            // helper.
            int radius = BLMMathUtils.structureCeilEvenNumbers(Math.min(viewPort.width, viewPort.height) * 1f / 2 * scale);
            /**
             * x,y    :表示视频生成图片在画布的圆心坐标（从画布的左上角开始算的xy,非中心点算的xy）
             * z      :视频生成图片在画布中的图层位置（数据越大越在顶层）
             * r      :视频生成图片在画布中的圆形图片半径
             */
            viewport.append("x:").append(x + radius).append("_");
            viewport.append("y:").append(y + radius).append("_");
            viewport.append("z:").append(zIndex).append("_");
            viewport.append("r:").append(radius);
        }
        return viewport.toString();
    }
}
