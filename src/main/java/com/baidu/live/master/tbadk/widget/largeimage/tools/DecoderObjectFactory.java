/*
 * Pool factory for tiles whose four pool callbacks cast the object to Tile and pass it to a typed
 * method. Making an object builds a new Tile of decoderSize. Destroying one recycles its bitmap
 * when it has one. Passivating and activating return the tile unchanged.
 */
package com.baidu.live.master.tbadk.widget.largeimage.tools;

import com.baidu.live.master.adp.lib.pool.IBdPoolableObjectFactory;
import com.baidu.live.master.tbadk.widget.largeimage.tile.Tile;

public class DecoderObjectFactory implements IBdPoolableObjectFactory {
    /**
     * Used only when a new tile is created, so changing it affects later tiles and not ones
     * already made.
     */
    private int decoderSize;

    public int getDecoderSize() {
        return decoderSize;
    }

    public void setDecoderSize(int decoderSize) {
        this.decoderSize = decoderSize;
    }

    public DecoderObjectFactory(int decoderSize) {
        this.decoderSize = decoderSize;
    }

    @Override
    public Object makeObject() {
        return createDecoder();
    }

    public Tile createDecoder() {
        return new Tile(decoderSize);
    }

    @Override
    public void destroyObject(Object tile) {
        recycleDecoder((Tile) tile);
    }

    /**
     * Null tiles and tiles without a bitmap are ignored, so destroying an empty tile is harmless.
     */
    public void recycleDecoder(Tile t) {
        if (t != null && t.getBitmap() != null) {
            t.getBitmap().recycle();
        }
    }

    @Override
    public Object passivateObject(Object tile) {
        return resetDecoder((Tile) tile);
    }

    public Tile resetDecoder(Tile decoder) {
        return decoder;
    }

    @Override
    public Object activateObject(Object tile) {
        return activateDecoder((Tile) tile);
    }

    public Tile activateDecoder(Tile decoder) {
        return decoder;
    }
}
