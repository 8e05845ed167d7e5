package common.album.model;

import java.io.Serializable;

/**
 * What a screen hands the album under the "data" extra; the album passes it on to the publisher
 * the same way, with the chosen path set.
 */
public class RapAlbumSchemeModel implements Serializable {

    /** 0 images, 1 videos. */
    public int from;
    public String launchFrom;
    public boolean supportSingleSelect;
    public boolean noStatistics;
    public int maxSelected;
    public String logPage;
    public boolean groupVideos = true;
    public String typeId;
    public String publishType;
    public String path;
}
