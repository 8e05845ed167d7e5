/*
 * Feeds a list view with one row per folder group, inflating the folder row layout only when no
 * recycled view is given. Each row shows the group's folder name and display count as text, and
 * Glide loads the cover into the row's image, centre-cropped.
 */
package common.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.rap.res.R;
import com.baidu.searchbox.ugc.model.GroupFolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The album's folder list: cover, folder name and count of each image or video group.
 */
public class AlbumListAdapter<T extends GroupFolder> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mGroups;

    public AlbumListAdapter(Context context, List<T> groups) {
        mContext = context;
        mGroups = groups;
    }

    @Override
    public int getCount() {
        // A null group list counts as zero rows, so the list view asks for no row.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public T getItem(int position) {
        return mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ugc_album_list_item, parent, false);
        }
        T group = getItem(position);
        ((TextView) view.findViewById(R.id.ugc_album_folder_name)).setText(group.mFolderName);
        ((TextView) view.findViewById(R.id.ugc_album_folder_num)).setText(group.mDisplayNum);
        ImageView cover = view.findViewById(R.id.ugc_album_folder_cover);
        // Glide is tied to the adapter's context, and loading into a reused image view replaces
        // the request of the row it showed before.
        Glide.with(mContext).load(group.mCover).centerCrop().into(cover);
        return view;
    }
}
