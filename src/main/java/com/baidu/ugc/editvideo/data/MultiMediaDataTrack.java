package com.baidu.ugc.editvideo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The clips of one track of an edit, in play order.
 */
public class MultiMediaDataTrack implements Serializable {

    public List<MultiMediaData> multiMediaDataList = new ArrayList<>();
}
