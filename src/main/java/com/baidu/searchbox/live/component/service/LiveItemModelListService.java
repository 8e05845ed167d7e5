package com.baidu.searchbox.live.component.service;

import com.baidu.live.arch.api.IService;
import com.baidu.searchbox.live.widget.LiveContainer;

import java.util.List;

/**
 * The rooms of the room list, in list order.
 */
public interface LiveItemModelListService extends IService {
    List<LiveContainer.LiveItemModel> getLiveItemModels();

    /** The position of the room in view, -1 before one is selected. */
    int getCurrentPosition();
}
