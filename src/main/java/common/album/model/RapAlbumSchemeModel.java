package common.album.model;

import java.io.Serializable;

/**
 * What the album screen is opened for, handed to it as the intent's "data" extra: images (from 0)
 * or videos (from 1), how many may be picked, the page that opened it for the logs, and the
 * publishing details it passes on.
 */
public class RapAlbumSchemeModel implements Serializable {
    public int from;
    public String launchFrom;
    public boolean supportSingleSelect;
    public boolean noStatistics;
    public int maxSelected;
    public String logPage;
    public boolean groupVideos;
    public String typeId;
    public String path;
    public String publishType;
}
